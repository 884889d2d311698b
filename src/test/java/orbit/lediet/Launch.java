/*
 * Asserts nothing: it boots the app through App.start and prints each tab's title, then every
 * fruit cell's label. The cells are built by calling the adapter's getView directly, so no layout
 * pass is needed.
 */
package orbit.lediet;

import android.widget.GridView;
import android.widget.TabWidget;
import android.widget.TextView;

import orbit.global.constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starts the app from its launcher and prints what the main screen shows: `mvn -q test -Dtest=Launch`. */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void run() throws Exception {
        MainActivity main = App.start().get();
        StringBuilder out = new StringBuilder("Tabs:");
        TabWidget tabs = main.getTabWidget();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Each tab indicator carries its label in the child view with id R.id.title.
            out.append(" [").append(((TextView) tabs.getChildTabViewAt(i).findViewById(R.id.title)).getText()).append(']');
        }
        out.append("\nFruits:");
        // After start, the fruit grid lives in the current activity of the fruit stack manager,
        // which is the first tab's root screen.
        GridView grid = (GridView) constant.fStackManager.getCurrentActivity().findViewById(R.id.fGrid);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Passing null as convertView inflates a fresh cell for each item.
            out.append(' ').append(((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.row_grid_txt)).getText());
        }
        System.out.println(out);
    }
}
