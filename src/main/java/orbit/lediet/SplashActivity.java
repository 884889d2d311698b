/*
 * The launcher screen only inflates its layout and starts DataManager's checkVersion task, handing
 * it the activity and the progress bar.
 */
package orbit.lediet;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ProgressBar;

import orbit.global.DataManager;

/**
 * Launcher: shows the progress bar while DataManager checks the version and loads the data; DataManager then
 * starts MainActivity and finishes this screen.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        // checkVersion is an inner class, so the qualified new binds the task to this DataManager
        // instance, which holds the activity and the bar. onCreate returns right after execute.
        new DataManager(this, progressBar).new checkVersion().execute();
    }
}
