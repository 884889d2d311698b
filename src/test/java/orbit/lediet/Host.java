/*
 * Robolectric shadows, each taking over the class named in its @Implements. The ones with empty
 * bodies override nothing, so Android's real methods run for tabs, tab specs, activity groups and
 * filters. The Activity shadow adds only getParent, read from the framework's private mParent
 * field. The sandbox hook always answers false.
 */
package orbit.lediet;

import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's part: Robolectric fakes the tabs and activity groups that the app runs in. These shadows hand them back
 * to Android's own code, so that the tabs start their stack managers and each child screen gets its real parent.
 * Robolectric also runs a Filter on the caller's thread; Android's own runs it on a thread of its own.
 */
public class Host {

    @Implements(android.app.Activity.class)
    public static class Activity extends ShadowActivity {
        @RealObject
        android.app.Activity real;

        @Implementation
        protected android.app.Activity getParent() {
            // mParent is the field Android sets when an activity is attached. Reading it means a
            // child started inside an ActivityGroup sees that group as its parent.
            return ReflectionHelpers.getField(real, "mParent");
        }
    }

    @Implements(android.app.TabActivity.class)
    public static class TabActivity extends Activity {
    }

    @Implements(android.app.ActivityGroup.class)
    public static class ActivityGroup extends Activity {
    }

    @Implements(android.widget.TabHost.class)
    public static class TabHost extends ShadowViewGroup {
    }

    @Implements(android.widget.TabHost.TabSpec.class)
    public static class TabSpec {
    }

    /**
     * An empty shadow leaves Filter's real threading in place, and NavigationTest relies on that.
     */
    @Implements(android.widget.Filter.class)
    public static class Filter {
    }

    /**
     * isInAndroidSdk = false lets the shadow name a class outside the public SDK. Answering false
     * treats every intent as a plain activity intent.
     */
    @Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
    public static class SdkSandboxActivityAuthority {
        @Implementation
        protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
            return false;
        }
    }
}
