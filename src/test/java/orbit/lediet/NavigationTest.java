/*
 * Tests the main screen's search box, tab switching, back handling and recreation. type and pick
 * drive MainActivity.search_text through its adapter and its item-click listener. tap sends real
 * touch events to a tab indicator, so the laid-out TabWidget is exercised rather than
 * setCurrentTab. State lives in the static stack managers in constant, so each step checks which
 * activity sits on top of a tab's stack.
 */
package orbit.lediet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.DataSetObserver;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import orbit.global.constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Jobs 6, 7 and 8: search, moving between tabs and levels, and the saved state. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    // Types into the header box and returns what it suggests once its filter has published.
    private static List<String> type(String text) throws Exception {
        AutoCompleteTextView box = MainActivity.search_text;
        ListAdapter adapter = box.getAdapter();
        // A one-element array lets the anonymous observer set the flag. Either callback counts as
        // a publish, since a filter result may be reported as a change or as an invalidation.
        boolean[] published = {false};
        DataSetObserver observer = new DataSetObserver() {
            public void onChanged() { published[0] = true; }
            public void onInvalidated() { published[0] = true; }
        };
        // Registered before setText, so a publish that happens quickly is not missed.
        adapter.registerDataSetObserver(observer);
        box.setText(text);
        App.waitFor(() -> published[0]);
        // Unregistered afterwards so observers from earlier calls do not pile up on the adapter.
        adapter.unregisterDataSetObserver(observer);
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add((String) adapter.getItem(i));
        }
        return names;
    }

    private static void pick(int position) {
        // Calls the listener directly, bypassing the dropdown. Parent and view are null, and the
        // same value is passed as both position and id.
        MainActivity.search_text.getOnItemClickListener().onItemClick(null, null, position, position);
    }

    // Taps the middle of a tab indicator on the laid-out main screen, as the user does.
    private static void tap(MainActivity main, int tab) {
        View indicator = main.getTabWidget().getChildTabViewAt(tab);
        // A zero width would mean the tab bar was never measured, and the touch would land on
        // nothing.
        assertTrue("tab " + tab + " has no width", indicator.getWidth() > 0);
        assertEquals(main.getTabWidget().getHeight(), indicator.getHeight());
        int[] at = new int[2];
        indicator.getLocationInWindow(at);
        // Aims at the centre of the indicator in window coordinates, which is the space the decor
        // view dispatches in.
        float x = at[0] + indicator.getWidth() / 2f, y = at[1] + indicator.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same point and time make a click. Both go through the decor
        // view, so the whole touch dispatch path runs.
        main.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        main.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        // Idles the looper so the posted click and the tab change have run before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(tab, main.getTabHost().getCurrentTab());
    }

    private static void openFirst(Activity grid, int id) {
        ((GridView) grid.findViewById(id)).performItemClick(null, 0, 0);
    }

    @Test
    public void searchSuggestsAndOpensTheDetailOnTheCurrentTab() throws Exception {
        MainActivity main = App.start().get();
        // An unmatched query yields one placeholder row. Picking it clears the box and opens
        // nothing, so the fruit tab stays on its grid.
        assertEquals(Arrays.asList("Aucun résultat"), type("zz"));
        pick(0);
        assertEquals("", MainActivity.search_text.getText().toString());
        assertEquals(FActivity.class, constant.fStackManager.getCurrentActivity().getClass());

        // Each row pairs a tab index with the detail activity that search opens on that tab.
        Object[][] tabs = {{0, FDActivity.class}, {1, LDActivity.class}, {2, SDDActivity.class}};
        for (Object[] tab : tabs) {
            tap(main, (Integer) tab[0]);
            // Matching ignores case and looks anywhere in the name: all three names contain "ra",
            // but only RADIS starts with it.
            assertEquals(Arrays.asList("RADIS", "FRAISE", "ORANGE"), type("rA"));
            // Position 1 is FRAISE in that list.
            pick(1);
            // The opened detail sits on top of the current tab's ActivityGroup, so search opens it
            // on whichever tab is showing.
            Activity detail = ((android.app.ActivityGroup) main.getCurrentActivity()).getCurrentActivity();
            assertEquals(tab[1], detail.getClass());
            assertEquals("FRAISE", BrowseTest.text(detail, R.id.libelle));
            assertEquals("", MainActivity.search_text.getText().toString());
        }
    }

    @Test
    public void backPopsOneLevelTabsResetAndTheHeaderShowsFruits() throws Exception {
        MainActivity main = App.start().get();
        // Back on a root screen does nothing: the fruit stack keeps its single entry.
        main.onBackPressed();
        assertEquals(1, constant.fStackManager.getStack_f().size());
        openFirst(constant.fStackManager.getCurrentActivity(), R.id.fGrid);
        main.onBackPressed();
        assertEquals(FActivity.class, constant.fStackManager.getCurrentActivity().getClass());
        openFirst(constant.fStackManager.getCurrentActivity(), R.id.fGrid);

        // Leaving a tab resets it, so the fruit stack drops back to its root.
        tap(main, 1);
        assertEquals(1, constant.fStackManager.getStack_f().size());
        openFirst(constant.lStackManager.getCurrentActivity(), R.id.lGrid);
        tap(main, 2);
        assertEquals(1, constant.lStackManager.getStack_l().size());
        constant.sStackManager.getCurrentActivity().findViewById(R.id.eteClicked).performClick();
        // Two backs from the season list: the first returns to SActivity, and the second finds the
        // root and leaves it current.
        main.onBackPressed();
        main.onBackPressed();
        assertEquals(SActivity.class, constant.sStackManager.getCurrentActivity().getClass());

        tap(main, 0);
        openFirst(constant.fStackManager.getCurrentActivity(), R.id.fGrid);
        // The header pops the current tab back to its root.
        main.findViewById(R.id.header).performClick();
        assertEquals(FActivity.class, constant.fStackManager.getCurrentActivity().getClass());
        tap(main, 1);
        // From another tab, the header switches back to the fruit tab, tab 0.
        main.findViewById(R.id.header).performClick();
        assertEquals(0, main.getTabHost().getCurrentTab());
    }

    @Test
    public void recreatedMainScreenKeepsTheListsAndItsSearch() throws Exception {
        ActivityController<MainActivity> controller = App.start();
        // recreate destroys and rebuilds MainActivity. The lists must stay filled, and the new
        // search box must still be wired to a working filter.
        controller.recreate();
        assertEquals(12, constant.items.size());
        assertEquals(6, constant.items_f.size());
        assertEquals(6, constant.items_l.size());
        assertEquals(Arrays.asList("POMME", "POIRE", "POTIRON", "POIREAU"), type("po"));
    }

    // The filter works on its own thread: what the box shows may change only when it publishes.
    @Test
    public void suggestionsChangeOnlyWhenTheFilterPublishes() throws Exception {
        App.start();
        List<String> shown = type("po");
        ListAdapter adapter = MainActivity.search_text.getAdapter();
        MainActivity.search_text.setText("zz");
        // Loops while the looper has nothing queued, that is, until the filter's worker posts its
        // result. 2000 rounds of 10 ms gives the same 20 s bound as App.waitFor.
        for (int i = 0; shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            assertTrue("not filtered", i < 2000);
            Thread.sleep(10);
        }
        // Nothing has idled the looper, so the result posted for "zz" is still queued and the
        // adapter still holds the "po" suggestions.
        assertEquals(shown.size(), adapter.getCount());
        assertEquals(shown.get(0), adapter.getItem(0));
    }
}
