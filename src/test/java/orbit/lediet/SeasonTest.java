/*
 * Tests the Saison tab through constant.sStackManager; current() returns its top activity after
 * each click. The first test opens each season's SDActivity and checks its image, its title, and
 * the fruit and vegetable rows built from the row_saison_d layout. It then opens the first
 * vegetable's detail and backs out twice to the season chooser. The second test replaces
 * constant.items with hand-made entries to pin down how the season lists are filled.
 */
package orbit.lediet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import orbit.entities.F_L_object;
import orbit.global.constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 5: the Saison tab, its season lists and their details. */
@RunWith(RobolectricTestRunner.class)
public class SeasonTest {

    private static Activity current() {
        return constant.sStackManager.getCurrentActivity();
    }

    private static List<String> rows(Activity season, int list) {
        ListView view = (ListView) season.findViewById(list);
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            // getView with a null convertView inflates a fresh row, whose text view holds the
            // item's libelle.
            rows.add(((TextView) view.getAdapter().getView(i, null, view).findViewById(R.id.row_saisonD_txt)).getText().toString());
        }
        return rows;
    }

    @Test
    public void eachSeasonListsItsOwnItemsAndOpensTheirDetail() throws Exception {
        App.start().get().getTabHost().setCurrentTab(2);
        // Each row gives the button to click, the expected header drawable, the title, and the
        // fruit and vegetable names in list order.
        Object[][] seasons = {
            {R.id.printempsClicked, R.drawable.printemps, "Printemps", "[FRAISE, RHUBARBE]", "[ASPERGE, RADIS]"},
            {R.id.eteClicked, R.drawable.ete, "Été", "[FRAISE, ABRICOT]", "[TOMATE, COURGETTE]"},
            {R.id.automneClicked, R.drawable.automne, "Automne", "[POMME, POIRE]", "[POTIRON, POIREAU]"},
            {R.id.hiverClicked, R.drawable.hiver, "Hiver", "[POMME, ORANGE]", "[POIREAU]"},
        };
        for (Object[] season : seasons) {
            current().findViewById((Integer) season[0]).performClick();
            Activity lists = current();
            assertEquals(SDActivity.class, lists.getClass());
            // getCreatedFromResId reports which drawable resource the image was loaded from.
            assertEquals(season[1], shadowOf(((ImageView) lists.findViewById(R.id.detail_saison_imageV)).getDrawable()).getCreatedFromResId());
            assertEquals(season[2], BrowseTest.text(lists, R.id.saison_detail_titre));
            assertEquals(season[3], rows(lists, R.id.listFruits).toString());
            assertEquals(season[4], rows(lists, R.id.listLegumes).toString());

            ((ListView) lists.findViewById(R.id.listLegumes)).performItemClick(null, 0, 0);
            // The row clicked above is the first vegetable. Its item comes from the static
            // SDActivity.items_legumes, and the detail must match it.
            F_L_object item = SDActivity.items_legumes.get(0);
            assertEquals(item.getLibelle(), BrowseTest.text(current(), R.id.libelle));
            assertEquals(item.getInteret(), BrowseTest.webText(current(), R.id.sdd_webview));
            current().findViewById(R.id.backBt).performClick();
            // Back from the detail returns to the same SDActivity instance, not a new one.
            assertEquals(lists, current());
            // A second back returns to the chooser, so the next season's button can be found.
            lists.findViewById(R.id.backBt).performClick();
        }
    }

    @Test
    public void seasonScreenSortsByFlagAndTypeWithoutGrowingOnResume() throws Exception {
        App.start().get().getTabHost().setCurrentTab(2);
        // Only the flag "1" counts, as these entries show. KAKI's "oui" for winter puts it in no
        // list, and SOJA's type, which is not fruit, files it with the vegetables.
        F_L_object both = new F_L_object(0, "FRAISE", "fruit", "1", "1", "0", "0", "", "", "");
        F_L_object other = new F_L_object(0, "SOJA", "graine", "1", "0", "0", "0", "", "", "");
        F_L_object notOne = new F_L_object(0, "KAKI", "fruit", "0", "0", "0", "oui", "", "", "");
        // Cleared and refilled in place, so every holder of this list sees the three test items.
        constant.items.clear();
        constant.items.addAll(Arrays.asList(both, other, notOne));
        // Each round opens winter and backs out, which resumes the chooser twice. If the lists
        // were appended to on resume rather than rebuilt, FRAISE would appear more than once
        // below.
        for (int resume = 0; resume < 2; resume++) {
            current().findViewById(R.id.hiverClicked).performClick();
            current().findViewById(R.id.backBt).performClick();
        }
        assertEquals(Arrays.asList(both), constant.items_f_printemps);
        assertEquals(Arrays.asList(both), constant.items_f_ete);
        assertEquals(Arrays.asList(other), constant.items_l_printemps);
        // Summing the sizes checks three lists for emptiness in one assertion.
        assertEquals(0, constant.items_f_hiver.size() + constant.items_l_hiver.size() + constant.items_l_ete.size());
    }
}
