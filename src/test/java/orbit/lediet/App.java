/*
 * Boots the app the way the launcher would and returns the controller of the MainActivity that
 * comes out of it. start finds the launcher activity from the manifest instead of naming a class.
 * It builds and sets that activity up, then handOn uses waitFor to idle the main looper until the
 * splash finishes. Finally it builds MainActivity from the very intent the splash sent, so any
 * extras reach it.
 */
package orbit.lediet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the app as Android does: the manifest's launcher, then the screen that it hands on to. */
class App {

    static ActivityController<MainActivity> start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Resolving the class by name means whichever activity the manifest marks as launcher is
        // the one exercised. asSubclass throws ClassCastException at once if that class is not an
        // Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        return handOn(Robolectric.buildActivity(launcher, launch).setup().get());
    }

    // Lets the splash finish its loading, then starts the activity that it hands on to.
    static ActivityController<MainActivity> handOn(Activity splash) throws Exception {
        waitFor(splash::isFinishing);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Fails unless the splash handed on to MainActivity. If the splash started nothing, next
        // is null and getComponent throws NullPointerException here first.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next).setup();
    }

    // AsyncTask results reach the main looper: idle it until the condition holds, for 20 s at most.
    static void waitFor(BooleanSupplier done) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Idling runs the callbacks posted to the main looper, such as task results. The 10 ms
            // sleep gives background threads time to post them.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
