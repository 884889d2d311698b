package orbit.lediet;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.database.DataSetObserver;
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
        boolean[] published = {false};
        DataSetObserver observer = new DataSetObserver() {
            public void onChanged() { published[0] = true; }
            public void onInvalidated() { published[0] = true; }
        };
        adapter.registerDataSetObserver(observer);
        box.setText(text);
        App.waitFor(() -> published[0]);
        adapter.unregisterDataSetObserver(observer);
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add((String) adapter.getItem(i));
        }
        return names;
    }

    private static void pick(int position) {
        MainActivity.search_text.getOnItemClickListener().onItemClick(null, null, position, position);
    }

    private static void openFirst(Activity grid, int id) {
        ((GridView) grid.findViewById(id)).performItemClick(null, 0, 0);
    }

    @Test
    public void searchSuggestsAndOpensTheDetailOnTheCurrentTab() throws Exception {
        MainActivity main = App.start().get();
        assertEquals(Arrays.asList("Aucun résultat"), type("zz"));
        pick(0);
        assertEquals("", MainActivity.search_text.getText().toString());
        assertEquals(FActivity.class, constant.fStackManager.getCurrentActivity().getClass());

        Object[][] tabs = {{0, FDActivity.class}, {1, LDActivity.class}, {2, SDDActivity.class}};
        for (Object[] tab : tabs) {
            main.getTabHost().setCurrentTab((Integer) tab[0]);
            assertEquals(Arrays.asList("RADIS", "FRAISE", "ORANGE"), type("rA"));
            pick(1);
            Activity detail = ((android.app.ActivityGroup) main.getCurrentActivity()).getCurrentActivity();
            assertEquals(tab[1], detail.getClass());
            assertEquals("FRAISE", BrowseTest.text(detail, R.id.libelle));
            assertEquals("", MainActivity.search_text.getText().toString());
        }
    }

    @Test
    public void backPopsOneLevelTabsResetAndTheHeaderShowsFruits() throws Exception {
        MainActivity main = App.start().get();
        main.onBackPressed();
        assertEquals(1, constant.fStackManager.getStack_f().size());
        openFirst(constant.fStackManager.getCurrentActivity(), R.id.fGrid);
        main.onBackPressed();
        assertEquals(FActivity.class, constant.fStackManager.getCurrentActivity().getClass());
        openFirst(constant.fStackManager.getCurrentActivity(), R.id.fGrid);

        main.getTabHost().setCurrentTab(1);
        assertEquals(1, constant.fStackManager.getStack_f().size());
        openFirst(constant.lStackManager.getCurrentActivity(), R.id.lGrid);
        main.getTabHost().setCurrentTab(2);
        assertEquals(1, constant.lStackManager.getStack_l().size());
        constant.sStackManager.getCurrentActivity().findViewById(R.id.eteClicked).performClick();
        main.onBackPressed();
        main.onBackPressed();
        assertEquals(SActivity.class, constant.sStackManager.getCurrentActivity().getClass());

        main.getTabHost().setCurrentTab(0);
        openFirst(constant.fStackManager.getCurrentActivity(), R.id.fGrid);
        main.findViewById(R.id.header).performClick();
        assertEquals(FActivity.class, constant.fStackManager.getCurrentActivity().getClass());
        main.getTabHost().setCurrentTab(1);
        main.findViewById(R.id.header).performClick();
        assertEquals(0, main.getTabHost().getCurrentTab());
    }

    @Test
    public void recreatedMainScreenKeepsTheListsAndItsSearch() throws Exception {
        ActivityController<MainActivity> controller = App.start();
        controller.recreate();
        assertEquals(12, constant.items.size());
        assertEquals(6, constant.items_f.size());
        assertEquals(6, constant.items_l.size());
        assertEquals(Arrays.asList("POMME", "POIRE", "POTIRON", "POIREAU"), type("po"));
    }
}
