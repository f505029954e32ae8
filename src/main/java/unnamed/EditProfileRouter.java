package unnamed;

/**
 * Host route to edit the own profile.
 */
public interface EditProfileRouter {
    void routeToEditProfile();
}
