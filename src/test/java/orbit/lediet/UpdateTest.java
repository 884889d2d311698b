/*
 * Tests the update check against a local HTTP server on port 80 that serves files from
 * stubs/server. The last fetched version is kept in the PREF_VERSION preferences under "version",
 * and the data in app storage as data_appli_dfl.xml. Tests seed both before starting the app and
 * compare them afterwards. The server process is started once for the class. The last test swaps
 * it for a socket server of its own and restarts it in finally, so later tests still find it.
 */
package orbit.lediet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.GridView;

import com.koushikdutta.async.http.ResponseCacheMiddleware;
import com.koushikdutta.ion.Ion;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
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

    /**
     * Shared by all tests. startServer and stopServer run once around the class, and the last test
     * also calls them.
     */
    private static Process server;
    /**
     * A one-item file that matches no served file, so a test can tell whether a download replaced
     * it.
     */
    private static final String SAVED = "<FruitsLegumes><FruitLegume><Libelle>KAKI</Libelle><Type>fruit</Type></FruitLegume></FruitsLegumes>";

    @BeforeClass
    public static void startServer() throws Exception {
        // Binds the loopback address on port 80, where the app's requests must arrive. Output goes
        // to a log file, so the process never blocks on a full pipe.
        server = new ProcessBuilder("python3", "-m", "http.server", "80", "--bind", "127.0.0.1", "--directory", "stubs/server")
                .redirectErrorStream(true).redirectOutput(new File("target/stub-server.log")).start();
        // Tries to connect every 100 ms until the server accepts. After 101 failed tries (about 10
        // s) it rethrows the last error.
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
        // Waiting for the process to exit frees the port before anything binds it again.
        server.waitFor();
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    private static String savedVersion() {
        // Mode 0 is private. "" means no version has been saved yet.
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
        // The server's version is 2. With none saved, the launcher downloads the data and records
        // that version.
        assertEquals("2", savedVersion());
        assertEquals(served(), downloaded());
        GridView grid = (GridView) constant.fStackManager.getCurrentActivity().findViewById(R.id.fGrid);
        // Seven fruits now, with CERISE the seventh at index 6.
        assertEquals(7, grid.getCount());
        assertEquals("CERISE", constant.items_f.get(6).getLibelle());
    }

    @Test
    public void savedVersionDownloadsNothingAndReadsTheSavedFile() throws Exception {
        // A saved version equal to the server's skips the download, so the seeded file is read as
        // it is and left untouched.
        saveVersion("2");
        Files.write(new File(context().getFilesDir(), "data_appli_dfl.xml").toPath(), SAVED.getBytes("UTF-8"));
        App.start();
        assertEquals(Arrays.asList("KAKI"), LoadingTest.names(constant.items));
        assertEquals(SAVED, downloaded());
    }

    @Test
    public void mainScreenChecksOnResumeAndRefreshesTheGrids() throws Exception {
        saveVersion("2");
        ActivityController<MainActivity> main = App.start();
        GridView grid = (GridView) constant.fStackManager.getCurrentActivity().findViewById(R.id.fGrid);
        assertEquals(6, grid.getCount());

        // Lowering the saved version makes the check on resume treat version 2 as new. The grid
        // refreshes asynchronously, so the test waits for the new count instead of checking at
        // once.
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

    // A server that answers the version check and cuts the data download short.
    private static void serveVersionOnly(ServerSocket socket) {
        // Runs on its own thread. accept blocks until a client connects. Closing the ServerSocket
        // makes it throw, which ends the loop quietly.
        new Thread(() -> {
            try {
                while (true) {
                    try (Socket client = socket.accept()) {
                        BufferedReader request = new BufferedReader(new InputStreamReader(client.getInputStream()));
                        // A request line that contains "version" gets the version file; any other
                        // request is treated as the data download.
                        boolean version = request.readLine().contains("version");
                        // Reads headers up to the blank line that ends them before answering.
                        while (!request.readLine().isEmpty()) { }
                        byte[] body = version ? Files.readAllBytes(new File("stubs/server/static/xml/version_courante_dfl.xml").toPath())
                                : "<FruitsLegumes><FruitLegume>".getBytes("UTF-8");
                        // For the data, the header promises 5000 bytes but the body is much
                        // shorter and the socket closes right after it. The client therefore sees
                        // a truncated response and the download fails.
                        client.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Length: " + (version ? body.length : 5000) + "\r\n\r\n").getBytes("UTF-8"));
                        client.getOutputStream().write(body);
                    }
                }
            } catch (IOException closed) {
            }
        }).start();
    }

    // The next start must download again, and the last download stays until then (Ion's cache, which would answer
    // with an earlier test's download, is off meanwhile).
    @Test
    public void failedDownloadKeepsTheSavedVersionAndFile() throws Exception {
        // Ion's default instance for this context. Its response cache is off for this test and
        // turned back on in finally.
        ResponseCacheMiddleware cache = Ion.getDefault(context()).configure().getResponseCache();
        cache.setCaching(false);
        // Frees port 80 so the ServerSocket below can bind it.
        stopServer();
        try (ServerSocket socket = new ServerSocket(80, 50, InetAddress.getByName("127.0.0.1"))) {
            serveVersionOnly(socket);
            // Both splash variants must keep the old state when the download fails. Each round
            // first reseeds version 1 and the saved file.
            for (Class<? extends Activity> splash : Arrays.asList(SplashActivity.class, CopyOfSplashActivity.class)) {
                saveVersion("1");
                Files.write(new File(context().getFilesDir(), "data_appli_dfl.xml").toPath(), SAVED.getBytes("UTF-8"));
                App.handOn(Robolectric.buildActivity(splash).setup().get());
                // The version stays 1, so the next start retries, and the saved file and the lists
                // still hold only KAKI.
                assertEquals("1", savedVersion());
                assertEquals(SAVED, downloaded());
                assertEquals(Arrays.asList("KAKI"), LoadingTest.names(constant.items));
            }
        } finally {
            cache.setCaching(true);
            // Restarts the class's server so the tests that follow can reach it.
            startServer();
        }
    }
}
