/*
 * Lists the user's friends by giving the base list the friends call of UserListApi.
 */
package unnamed;

import retrofit2.Call;

/**
 * The user's friends.
 */
public class FriendsListFragment extends BaseListFragment<FriendsListFragment> {
    @Override
    protected Call<UserListResponse> request(UserListApi api) {
        return api.friends();
    }
}
