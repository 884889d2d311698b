/*
 * Checks startup loading with no server reachable. Before App.start a test may write XML into app
 * storage as data_appli_dfl.xml; afterwards it reads the lists that loading filled in constant.
 * names maps items to their libelle in list order, so every comparison also checks the order.
 */
package orbit.lediet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import orbit.entities.F_L_object;
import orbit.global.constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 1, with no server reachable: the data comes from the saved download, else the bundled asset. */
@RunWith(RobolectricTestRunner.class)
public class LoadingTest {

    static List<String> names(List<F_L_object> items) {
        List<String> names = new ArrayList<String>();
        for (F_L_object item : items) {
            names.add(item.getLibelle());
        }
        return names;
    }

    private static void saveDownload(String xml) throws Exception {
        // Mode 0 is MODE_PRIVATE, which replaces any earlier file with that name.
        FileOutputStream out = RuntimeEnvironment.getApplication().openFileOutput("data_appli_dfl.xml", 0);
        out.write(xml.getBytes("UTF-8"));
        out.close();
    }

    @Test
    public void launcherLoadsTheBundledDataAndStartsTheMainScreen() throws Exception {
        App.start();
        // Twelve items in all, split six and six between fruits and vegetables, with the source
        // order kept in each list.
        assertEquals(12, constant.items.size());
        assertEquals(Arrays.asList("FRAISE", "ABRICOT", "POMME", "POIRE", "ORANGE", "RHUBARBE"), names(constant.items_f));
        assertEquals(Arrays.asList("ASPERGE", "RADIS", "TOMATE", "COURGETTE", "POTIRON", "POIREAU"), names(constant.items_l));
    }

    @Test
    public void savedDownloadIsReadBeforeTheAssetWithItsTextsAndMissingTags() throws Exception {
        // KAKI carries every tag. NAVET lacks Type, the four season flags, Composition and Savoir,
        // to show how absent tags are read.
        saveDownload("<FruitsLegumes><FruitLegume><Libelle>KAKI</Libelle><Type>fruit</Type><Printemps>0</Printemps>"
                + "<Ete>0</Ete><Automne>1</Automne><Hiver>1</Hiver><Composition>c</Composition>"
                + "<Interet>un||deux</Interet><Savoir>s</Savoir></FruitLegume>"
                + "<FruitLegume><Libelle>NAVET</Libelle><Interet>i</Interet></FruitLegume></FruitsLegumes>");
        App.start();
        assertEquals(Arrays.asList("KAKI", "NAVET"), names(constant.items));
        // Loaded texts are wrapped in HTML, with || turned into <br/> after a leading space. The
        // check therefore looks only at the end of the text.
        assertTrue(constant.items.get(0).getInteret().endsWith(" un<br/>deux"));
        // NAVET has no Type and no Savoir: both read as "", so it is in neither list.
        assertTrue(constant.items.get(1).getSavoir().endsWith("</head> "));
        assertEquals(Arrays.asList("KAKI"), names(constant.items_f));
        assertEquals(0, constant.items_l.size());
    }

    @Test
    public void aDownloadThatDoesNotParseStillReachesTheMainScreen() throws Exception {
        // The XML is cut short, so parsing fails. The test passes only if that failure is caught,
        // because App.start itself asserts the hand-on to MainActivity.
        saveDownload("<FruitsLegumes><FruitLegume>");
        App.start();
    }

    @Test
    public void earlierSplashLoadsTheAssetAndHandsOnToo() throws Exception {
        // CopyOfSplashActivity is built directly, not found as the launcher, and must also hand on
        // to MainActivity.
        App.handOn(Robolectric.buildActivity(CopyOfSplashActivity.class).setup().get());
        assertEquals(12, constant.items.size());
        // This loader yields plain text with a newline between the two points and no HTML wrapper,
        // unlike the one checked above.
        assertEquals("Riche en vitamine C.\nPeu calorique.", constant.items.get(0).getInteret());
    }
}
