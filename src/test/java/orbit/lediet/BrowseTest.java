/*
 * Drives the fruit and vegetable tabs end to end and checks each detail screen against the lists
 * in constant. browse selects a tab and clicks a grid cell through the tab's stack manager. It
 * then compares the detail's name, the web content behind each of the three text buttons, and
 * where back leads. The helpers text, webText and choose are reused by the other test classes.
 */
package orbit.lediet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import java.util.List;
import java.util.function.Supplier;

import orbit.entities.F_L_object;
import orbit.global.constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Jobs 3, 4 and 9: a grid's item opens its tabbed detail, and RDActivity shows an item's extras. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String webText(Activity activity, int id) {
        // Reads what the shadow recorded from the last loadDataWithBaseURL call. Content loaded
        // through loadUrl or loadData would not show up here.
        return shadowOf((WebView) activity.findViewById(id)).getLastLoadDataWithBaseURL().data;
    }

    // Taps one of the three text buttons; only that one keeps the highlight.
    static void choose(Activity detail, int button) {
        detail.findViewById(button).performClick();
        for (int id : new int[] {R.id.interet_N_Bt, R.id.valeur_N_Bt, R.id.asavoir_Bt}) {
            if (id == button) {
                // The chosen button must have a bitmap background.
                assertTrue(detail.findViewById(id).getBackground() instanceof BitmapDrawable);
            } else {
                // Every other button must have a ColorDrawable of colour 0 (fully transparent).
                // Any other drawable type fails with ClassCastException instead of an assertion.
                assertEquals(0, ((ColorDrawable) detail.findViewById(id).getBackground()).getColor());
            }
        }
    }

    private void browse(int tab, Supplier<ActivityGroup> stack, int grid, List<F_L_object> items, int webView, Class<?> root)
            throws Exception {
        // Selects the tab, then clicks position 1 with id 1 in its grid, which is the second item.
        // That is why items.get(1) is checked below.
        App.start().get().getTabHost().setCurrentTab(tab);
        ((GridView) stack.get().getCurrentActivity().findViewById(grid)).performItemClick(null, 1, 1);

        // The detail replaced the grid inside the same ActivityGroup, so the supplier is asked
        // again for the current activity.
        Activity detail = stack.get().getCurrentActivity();
        F_L_object item = items.get(1);
        assertEquals(item.getLibelle(), text(detail, R.id.libelle));
        // Interet is what the detail shows first, before any button has been pressed.
        assertEquals(item.getInteret(), webText(detail, webView));
        choose(detail, R.id.valeur_N_Bt);
        assertEquals(item.getComposition(), webText(detail, webView));
        choose(detail, R.id.asavoir_Bt);
        assertEquals(item.getSavoir(), webText(detail, webView));

        // Back must pop the detail and leave the tab's root grid activity on top of its stack.
        detail.findViewById(R.id.backBt).performClick();
        assertEquals(root, stack.get().getCurrentActivity().getClass());
    }

    @Test
    public void fruitGridOpensTheDetailAndBackReturns() throws Exception {
        // Tab 0 holds the fruits. The stack manager is read through a Supplier because browse
        // starts the app first, and only then is the field read.
        browse(0, () -> constant.fStackManager, R.id.fGrid, constant.items_f, R.id.fd_webview, FActivity.class);
    }

    @Test
    public void vegetableGridOpensTheDetailAndBackReturns() throws Exception {
        browse(1, () -> constant.lStackManager, R.id.lGrid, constant.items_l, R.id.ld_webview, LActivity.class);
    }

    @Test
    public void detailStartedWithExtrasShowsThemAndBackClearsTheSearch() throws Exception {
        // Starting the app fills constant.items and creates MainActivity.search_text, which the
        // back button is expected to clear below.
        App.start();
        F_L_object item = constant.items.get(0);
        Intent intent = new Intent().putExtra("Libelle", item.getLibelle()).putExtra("Interet", item.getInteret())
                .putExtra("Composition", item.getComposition()).putExtra("Savoir", item.getSavoir());
        Activity detail = Robolectric.buildActivity(RDActivity.class, intent).setup().get();
        // The first loaded item is FRAISE.
        assertEquals("FRAISE", text(detail, R.id.libelle));
        // Unlike the tab details, RDActivity shows its texts in a TextView, not a WebView.
        assertEquals(item.getInteret(), text(detail, R.id.saison_content_view_txt1));
        choose(detail, R.id.asavoir_Bt);
        assertEquals(item.getSavoir(), text(detail, R.id.saison_content_view_txt1));

        MainActivity.search_text.setText("fr");
        // Back here both empties the main search box and finishes RDActivity, instead of popping a
        // tab's stack.
        detail.findViewById(R.id.backBt).performClick();
        assertEquals("", MainActivity.search_text.getText().toString());
        assertTrue(detail.isFinishing());
    }
}
