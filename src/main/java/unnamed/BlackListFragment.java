package unnamed;

import retrofit2.Call;

/**
 * The users the user blocked.
 */
public class BlackListFragment extends BaseListFragment<BlackListFragment> {
    @Override
    protected Call<UserListResponse> request(UserListApi api) {
        return api.blackList();
    }
}
