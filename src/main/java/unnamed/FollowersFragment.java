package unnamed;

import retrofit2.Call;

/**
 * The users who wrote to the user; in the "followers" top-menu slot, a button to that list.
 */
public class FollowersFragment extends BaseListFragment<FollowersFragment> {
    @Override
    protected Call<UserListResponse> request(UserListApi api) {
        return api.followers();
    }

    @Override
    protected ChatStrings buttonTitle(String tag) {
        return "followers".equals(tag) ? ChatStrings.NOW_CHATTING_WITH_YOU : null;
    }

    @Override
    protected void onButtonClick() {
        ((FollowersRouter) getActivity()).routeToFollowers();
    }
}
