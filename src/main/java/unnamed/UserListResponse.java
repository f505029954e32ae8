package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * {"Users":{"users":[...]}}, and the same under Friends, BlackList, Followers, NewMessages.
 */
public class UserListResponse {
    @SerializedName(value = "Users", alternate = {"Friends", "BlackList", "Followers", "NewMessages"})
    private Body body;

    public List<User> getUsers() {
        return body.users;
    }

    static class Body {
        List<User> users;
    }
}
