package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * The User call's answer, {"User":{...}}.
 */
public class UserResponse {
    @SerializedName("User")
    User user;
}
