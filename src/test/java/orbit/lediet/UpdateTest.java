package orbit.lediet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.GridView;

import java.io.File;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Arrays;

import orbit.global.constant;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Job 2, against the data server's stand-in in stubs/, which serves version 2 and one more fruit, CERISE. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    private static Process server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ProcessBuilder("python3", "-m", "http.server", "80", "--bind", "127.0.0.1", "--directory", "stubs/server")
                .redirectErrorStream(true).redirectOutput(new File("target/stub-server.log")).start();
        for (int i = 0; ; i++) {
            try (Socket socket = new Socket("127.0.0.1", 80)) {
                return;
            } catch (Exception e) {
                if (i == 100) throw e;
                Thread.sleep(100);
            }
        }
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.destroy();
        server.waitFor();
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    private static String savedVersion() {
        return context().getSharedPreferences("PREF_VERSION", 0).getString("version", "");
    }

    private static void saveVersion(String version) {
        context().getSharedPreferences("PREF_VERSION", 0).edit().putString("version", version).commit();
    }

    private static String downloaded() throws Exception {
        return new String(Files.readAllBytes(new File(context().getFilesDir(), "data_appli_dfl.xml").toPath()), "UTF-8");
    }

    private static String served() throws Exception {
        return new String(Files.readAllBytes(new File("stubs/server/static/xml/data_appli_dfl.xml").toPath()), "UTF-8");
    }

    @Test
    public void launcherDownloadsANewVersionAndShowsItsItems() throws Exception {
        App.start();
        assertEquals("2", savedVersion());
        assertEquals(served(), downloaded());
        GridView grid = (GridView) constant.fStackManager.getCurrentActivity().findViewById(R.id.fGrid);
        assertEquals(7, grid.getCount());
        assertEquals("CERISE", constant.items_f.get(6).getLibelle());
    }

    @Test
    public void savedVersionDownloadsNothingAndReadsTheSavedFile() throws Exception {
        saveVersion("2");
        String saved = "<FruitsLegumes><FruitLegume><Libelle>KAKI</Libelle><Type>fruit</Type></FruitLegume></FruitsLegumes>";
        Files.write(new File(context().getFilesDir(), "data_appli_dfl.xml").toPath(), saved.getBytes("UTF-8"));
        App.start();
        assertEquals(Arrays.asList("KAKI"), LoadingTest.names(constant.items));
        assertEquals(saved, downloaded());
    }

    @Test
    public void mainScreenChecksOnResumeAndRefreshesTheGrids() throws Exception {
        saveVersion("2");
        ActivityController<MainActivity> main = App.start();
        GridView grid = (GridView) constant.fStackManager.getCurrentActivity().findViewById(R.id.fGrid);
        assertEquals(6, grid.getCount());

        saveVersion("1");
        main.pause().resume();
        App.waitFor(() -> grid.getCount() == 7);
        assertEquals("2", savedVersion());
    }

    @Test
    public void earlierSplashDownloadsAndHandsOnToo() throws Exception {
        App.handOn(Robolectric.buildActivity(CopyOfSplashActivity.class).setup().get());
        assertEquals("2", savedVersion());
        assertEquals(served(), downloaded());
        assertEquals("CERISE", constant.items_f.get(6).getLibelle());
    }
}
