package unnamed;

import retrofit2.Call;

/**
 * The users with unread messages to the user; in the "new_messages_button" top-menu slot, a
 * button to that list that sounds when the count rises.
 */
public class NewMessagesFragment extends BaseListFragment<NewMessagesFragment> {
    private int lastCount = -1;

    @Override
    protected Call<UserListResponse> request(UserListApi api) {
        return api.newMessages();
    }

    @Override
    protected ChatStrings buttonTitle(String tag) {
        return "new_messages_button".equals(tag) ? ChatStrings.NEW_MESSAGES : null;
    }

    @Override
    protected void onButtonClick() {
        ((NewMessagesRouter) getActivity()).routeToNewMessages();
    }

    @Override
    protected void onCount(int count) {
        if (button != null && lastCount >= 0 && count > lastCount) {
            MediaModule.play(ResourceProvider.INSTANCE.getNewMessageSound());
        }
        lastCount = count;
    }
}
