/*
 * Loads users through the shared list fragment with the saved search filter, and reloads when that
 * filter changes while the list is showing.
 */
package unnamed;

import retrofit2.Call;

/**
 * The users matching the saved search filter; reloads when the filter changes.
 */
public class UserListFragment extends BaseListFragment<UserListFragment> {
    @Override
    protected Call<UserListResponse> request(UserListApi api) {
        ChatRecord record = SearchFilterCache.INSTANCE.getRecord();
        // A gender of 0 and an unset video or popularity flag become null, which drops them from
        // the request.
        return api.users(record.getGender() == 0 ? null : record.getGender(), record.getFromAge(), record.getToAge(),
                record.isVideo() ? 1 : null, record.isPopularity() ? 1 : null, record.getSearchString(),
                record.getChatItemValue(), record.getCountry(), record.getLanguage());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The refresh is posted to the main thread whatever thread the listener fires on; onPause
        // removes the listener so a hidden list does not reload.
        SearchFilterCache.INSTANCE.setRecordListener(() -> BackgroundExecutor.INSTANCE.runOnUiThread(this::refresh));
    }

    @Override
    public void onPause() {
        SearchFilterCache.INSTANCE.setRecordListener(null);
        super.onPause();
    }
}
