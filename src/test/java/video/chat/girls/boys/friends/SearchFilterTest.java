/*
 * Drives the search filter dialog of the main screen by clicks, seek bar and spinner changes, then
 * checks three things: the record in SearchFilterCache, the copy ChatDataStore keeps under
 * "search_filter_setting", and the sorted names in the user list. open presses btn_filter, waits
 * for the fragment tagged "filter" to have a view, settles, and waits for the country options to
 * load. click and selectCountry settle after each change, so work they start has run before the
 * next assertion. The cache and the stored record outlive a dialog, which is how a reopened dialog
 * and a later test see what an earlier step saved.
 */
package video.chat.girls.boys.friends;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.BackgroundExecutor;
import unnamed.ChatDataStore;
import unnamed.ChatRecord;
import unnamed.ChatStrings;
import unnamed.CountrySpinnerItem;
import unnamed.SearchFilterCache;
import unnamed.SearchFilterDialog;
import video.chat.girls.boys.friends.screens.MainScreenActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The search filter dialog: options, apply, reset, cancel, and the user list following it. */
public class SearchFilterTest extends AppTest {

    /** Runs what the background thread has queued, then what it posted to the main thread. */
    private static void settle() {
        AtomicBoolean done = new AtomicBoolean();
        // The marker task is queued behind whatever the dialog already handed to the background
        // thread, so done turning true means that earlier work has been taken off the queue.
        BackgroundExecutor.INSTANCE.execute(() -> done.set(true));
        waitFor("background work", done::get);
        // Comes after the background wait because that work may post its results to the main
        // thread.
        waitFor("main thread", () -> true);
    }

    private static View open(MainScreenActivity main) {
        main.findViewById(R.id.btn_filter).performClick();
        // Both checks are needed: the fragment can be found by its tag before its view exists, and
        // getView is null until then.
        waitFor("the dialog", () -> dialog(main) != null && dialog(main).getView() != null);
        settle();
        View view = dialog(main).getView();
        // Waits for more than one entry, so that country and selectCountry work on the loaded
        // countries rather than on a lone first item.
        waitFor("the options", () -> ((Spinner) view.findViewById(R.id.actv_country_list)).getCount() > 1);
        return view;
    }

    private static SearchFilterDialog dialog(MainScreenActivity main) {
        // Gives null once the dialog has been removed, which closed and the third test use to see
        // it gone.
        return (SearchFilterDialog) main.getSupportFragmentManager().findFragmentByTag("filter");
    }

    private static void click(View dialog, int id) {
        dialog.findViewById(id).performClick();
        settle();
    }

    private static void closed(MainScreenActivity main, View dialog, int button) {
        click(dialog, button);
        waitFor("the dialog to close", () -> dialog(main) == null);
    }

    private static boolean checked(View dialog, int id) {
        return ((ToggleButton) dialog.findViewById(id)).isChecked();
    }

    private static SeekBar bar(View dialog, int id) {
        return (SeekBar) dialog.findViewById(id);
    }

    private static String text(View dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * The spinner shows country names, while the record keeps codes: "Germany" here is "DE" in the
     * record.
     */
    private static String country(View dialog) {
        return ((CountrySpinnerItem) ((Spinner) dialog.findViewById(R.id.actv_country_list)).getSelectedItem()).getName();
    }

    private static void selectCountry(View dialog, String name) {
        Spinner spinner = dialog.findViewById(R.id.actv_country_list);
        // The loop does not stop at a match, so with duplicate names the last one is selected;
        // with no match the selection is left as it was.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (((CountrySpinnerItem) spinner.getItemAtPosition(i)).getName().equals(name)) {
                spinner.setSelection(i);
            }
        }
        settle();
    }

    private static ChatRecord stored() {
        // A fresh ChatDataStore reads what was persisted, so this checks storage separately from
        // the in-memory SearchFilterCache.
        return (ChatRecord) new ChatDataStore(RuntimeEnvironment.getApplication()).get("search_filter_setting");
    }

    private static List<String> shownUsers(MainScreenActivity main) {
        RecyclerView list = main.findViewById(R.id.rv_users);
        List<String> names = new ArrayList<>();
        // RecyclerView children are only the rows currently laid out, and a missing list gives an
        // empty result.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        // Sorted so the comparisons do not depend on the order the server or adapter returns.
        Collections.sort(names);
        return names;
    }

    @Test
    public void applyStoresFilterAndUserListFollowsIt() {
        MainScreenActivity main = launch().get();
        // The full list is seen first so the later single name is the filter's effect, not a list
        // still loading.
        waitFor("the full user list", () -> shownUsers(main).size() > 1);
        View dialog = open(main);
        // The defaults of a fresh dialog: no gender chosen and the stop age at 100.
        assertFalse(checked(dialog, R.id.tb_female));
        assertEquals(100, bar(dialog, R.id.sb_stop_age).getProgress());

        click(dialog, R.id.tb_female);
        bar(dialog, R.id.sb_start_age).setProgress(18);
        bar(dialog, R.id.sb_stop_age).setProgress(40);
        selectCountry(dialog, "Germany");
        ((EditText) dialog.findViewById(R.id.tv_search_string)).setText(" nn ");
        // The search text was typed as " nn "; it is expected back trimmed to "nn" in both records
        // and in the reopened dialog.
        closed(main, dialog, R.id.btn_apply);

        waitFor("the filtered list", () -> shownUsers(main).equals(Arrays.asList("Anna")));
        // Cache and storage must hold the same values; gender 1 is what the female toggle saves.
        for (ChatRecord record : Arrays.asList(SearchFilterCache.INSTANCE.getRecord(), stored())) {
            assertEquals(1, record.getGender());
            assertEquals(Integer.valueOf(18), record.getFromAge());
            assertEquals(Integer.valueOf(40), record.getToAge());
            assertEquals("DE", record.getCountry());
            assertEquals("nn", record.getSearchString());
        }

        dialog = open(main);
        assertTrue(checked(dialog, R.id.tb_female));
        assertFalse(checked(dialog, R.id.tb_male));
        assertEquals(18, bar(dialog, R.id.sb_start_age).getProgress());
        // The stop age is read from its label rather than from the seek bar.
        assertEquals("40", text(dialog, R.id.tv_to_age));
        assertEquals("Germany", country(dialog));
        assertEquals("nn", text(dialog, R.id.tv_search_string));
    }

    @Test
    public void cancelKeepsAndResetClearsTheSavedFilter() {
        // Written to storage before launch; gender 2 is male, as the reopened dialog's male toggle
        // shows.
        ChatRecord saved = new ChatRecord();
        saved.setGender(2);
        saved.setFromAge(25);
        saved.setToAge(50);
        saved.setCountry("ES");
        new ChatDataStore(RuntimeEnvironment.getApplication()).put("search_filter_setting", saved);
        // as at the next app start
        SearchFilterCache.INSTANCE.load(RuntimeEnvironment.getApplication());
        MainScreenActivity main = launch().get();
        waitFor("the saved filter's list", () -> shownUsers(main).equals(Arrays.asList("Hugo")));

        View dialog = open(main);
        assertTrue(checked(dialog, R.id.tb_male));
        assertEquals(25, bar(dialog, R.id.sb_start_age).getProgress());
        assertEquals("Spain", country(dialog));
        // The gender toggles exclude each other: turning female on turns male off.
        click(dialog, R.id.tb_female);
        assertFalse(checked(dialog, R.id.tb_male));
        // Cancel drops the change: storage and cache both keep gender 2.
        closed(main, dialog, R.id.btn_cancel);
        assertEquals(2, stored().getGender());
        assertEquals(2, SearchFilterCache.INSTANCE.getRecord().getGender());

        dialog = open(main);
        assertTrue(checked(dialog, R.id.tb_male));
        // Clear resets the controls, writes the empty filter to storage and cache at once, widens
        // the list, and leaves the dialog open.
        click(dialog, R.id.btn_clear);
        assertFalse(checked(dialog, R.id.tb_male));
        assertEquals(0, bar(dialog, R.id.sb_start_age).getProgress());
        assertEquals(100, bar(dialog, R.id.sb_stop_age).getProgress());
        assertEquals(ChatStrings.ANY_COUNTRY.getValue(), country(dialog));
        assertEquals(0, stored().getGender());
        assertNull(stored().getCountry());
        assertNull(SearchFilterCache.INSTANCE.getRecord().getCountry());
        waitFor("the whole list again", () -> shownUsers(main).size() > 1);
        assertTrue(dialog(main).isAdded());
    }

    @Test
    public void reopenedWhileTheLastOneClosesShowsTheAppliedFilter() {
        MainScreenActivity main = launch().get();
        // closed with back, the dialog leaves its controller to the next one
        open(main);
        // Closed by back rather than by a button.
        dialog(main).getDialog().onBackPressed();
        waitFor("the dialog to close", () -> dialog(main) == null);
        View dialog = open(main);
        click(dialog, R.id.tb_female);

        // the background thread is busy while the dialog closes and a new one opens
        CountDownLatch busy = new CountDownLatch(1);
        AtomicBoolean saved = new AtomicBoolean();
        // Apply is pressed without settling, so its work is still queued when the blocking task
        // below is added behind it.
        dialog.findViewById(R.id.btn_apply).performClick();
        BackgroundExecutor.INSTANCE.execute(() -> {
            saved.set(true);
            try {
                busy.await();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });
        // saved turns true only when the blocking task has started, so the background thread is
        // held while the next dialog opens.
        waitFor("the dialog to close", () -> saved.get() && dialog(main) == null);
        main.findViewById(R.id.btn_filter).performClick();
        waitFor("the new dialog", () -> dialog(main) != null && dialog(main).getView() != null);
        // Released only after the new dialog has its view, so that dialog loads behind the held
        // work yet must still show female.
        busy.countDown();
        settle();
        dialog = dialog(main).getView();
        assertTrue(checked(dialog, R.id.tb_female));
        // cancel lets the next test start from a fresh controller
        closed(main, dialog, R.id.btn_cancel);
    }

    @Test
    public void stopBelowStartGivesStartPlusOne() {
        MainScreenActivity main = launch().get();
        View dialog = open(main);
        bar(dialog, R.id.sb_start_age).setProgress(30);
        // A stop below the start is corrected on apply: start 30 and stop 20 give a record of 30
        // to 31, and the stop bar of the closed dialog's view reads 30.
        bar(dialog, R.id.sb_stop_age).setProgress(20);
        closed(main, dialog, R.id.btn_apply);
        assertEquals(Integer.valueOf(30), SearchFilterCache.INSTANCE.getRecord().getFromAge());
        assertEquals(Integer.valueOf(31), SearchFilterCache.INSTANCE.getRecord().getToAge());
        assertEquals(30, bar(dialog, R.id.sb_stop_age).getProgress());
    }
}
