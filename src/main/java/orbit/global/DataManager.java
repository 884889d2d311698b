/*
 * Keeps the catalogue data current and loads it into the shared lists in constant. checkVersion
 * reads a remote version document in the background and compares its Version with the one saved in
 * preferences. When they differ, it downloads the data XML to a .part file, renames it into app
 * storage and saves the new version. After a download attempt, or with no download when the
 * context is a SplashActivity, parseXML reads the saved file or the bundled asset, rebuilds the
 * lists, and either moves the splash screen to MainActivity or refreshes the FActivity and
 * LActivity adapters.
 */
package orbit.global;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.ProgressCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import orbit.entities.F_L_object;
import orbit.lediet.FActivity;
import orbit.lediet.LActivity;
import orbit.lediet.MainActivity;
import orbit.lediet.SplashActivity;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class DataManager {

    private static final String XML_LINK_VERSION = "http://www.fruitdata.example/static/xml/version_courante_dfl.xml";
    private static final String XML_LINK_DATA = "http://www.fruitdata.example/static/xml/data_appli_dfl.xml";
    /**
     * parseXML opens the downloaded file by this name, and the bundled asset has the same name, so
     * the download path built in checkVersion must end in it.
     */
    private static final String FILE_SAVE_NAME = "data_appli_dfl.xml";

    private Context context;
    private ProgressBar progressBar;
    /**
     * An HTML head with CSS, put in front of each of the three rich text fields so they render
     * with one font, colour and background.
     */
    private String style;

    public DataManager(Context context, ProgressBar progressBar) {
        this.context = context;
        this.progressBar = progressBar;
        style = "<head><style>@font-face {font-family: 'verdana';src: url('');}body {font-family: 'verdana'; color:#5c5d60;font-size:16px;background-color:#e7e8ee;}</style></head>";
    }

    /**
     * With no active network, getActiveNetworkInfo returns null and this returns false.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            return true;
        }
        return false;
    }

    private String getPref() {
        SharedPreferences settings = context.getSharedPreferences("PREF_VERSION", Context.MODE_PRIVATE);
        return settings.getString("version", "");
    }

    private void setPref(String newVersion) {
        SharedPreferences settings = context.getSharedPreferences("PREF_VERSION", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("version", newVersion);
        // commit writes synchronously, so the new version is stored before parseXML starts in the
        // same callback.
        editor.commit();
    }

    // Private functions

    private void downloadFile(Context context, String url, final String filename, final String newVersion) {
        // The version is saved only when the download ended without error and the .part file was
        // renamed over the target, so a failed download keeps the old version and the next check
        // retries; parseXML runs either way and reads whichever complete file is present.
        FutureCallback<FileOutputStream> written = new FutureCallback<FileOutputStream>() {
            @Override
            public void onCompleted(Exception e, FileOutputStream out) {
                if (e == null && new File(filename + ".part").renameTo(new File(filename))) {
                    setPref(newVersion);
                }
                new parseXML().execute();
            }
        };
        // Writing to filename + ".part" keeps a partial download from overwriting the last
        // complete file.
        if (progressBar != null) {
            try {
                Ion.with(context, url)
                        .progressBar(progressBar)
                        .progressHandler(new ProgressCallback() {
                            @Override
                            public void onProgress(int downloaded, int total) {
                                progressBar.setVisibility(View.VISIBLE);
                            }
                        })
                        .write(new FileOutputStream(filename + ".part"))
                        .setCallback(written);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            try {
                Ion.with(context, url)
                        .write(new FileOutputStream(filename + ".part"))
                        .setCallback(written);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * Each FruitLegume element goes into items, and also into items_f when Type is "fruit" or into
     * items_l when it is "legume"; elements typed fruit, legume and autre give items of 3, items_f
     * of 1 and items_l of 1.
     */
    private void parseDom(XMLParser parser, String xml) {
        try {
            if (!xml.equals("")) {
                Element e;
                NodeList elements;
                String libelle;
                String type;
                String printemps;
                String ete;
                String automne;
                String hiver;
                String composition;
                String interet;
                String savoir;

                elements = parser.getDomElement(xml).getElementsByTagName("FruitLegume");
                // Clearing first makes each parse a replacement rather than an append; adapters
                // holding these lists see it after notifyDataSetChanged in parseXML.onPostExecute.
                constant.items.clear();
                constant.items_f.clear();
                constant.items_l.clear();

                for (int i = 0; i < elements.getLength(); i++) {
                    e = (Element) elements.item(i);
                    libelle = parser.getValue(e, "Libelle");
                    type = parser.getValue(e, "Type");
                    printemps = parser.getValue(e, "Printemps");
                    ete = parser.getValue(e, "Ete");
                    automne = parser.getValue(e, "Automne");
                    hiver = parser.getValue(e, "Hiver");
                    // For example, an Interet text "A||B" becomes style + " A<br/>B".
                    composition = style + " " + parser.getValue(e, "Composition").replace("||", "<br/>");
                    interet = style + " " + parser.getValue(e, "Interet").replace("||", "<br/>");
                    savoir = style + " " + parser.getValue(e, "Savoir").replace("||", "<br/>");

                    F_L_object item_i = new F_L_object(0, libelle, type, printemps, ete, automne, hiver, composition, interet, savoir);

                    constant.items.add(item_i);

                    if (type.equals("fruit")) {
                        constant.items_f.add(item_i);
                    } else if (item_i.getType().equals("legume")) {
                        constant.items_l.add(item_i);
                    }
                }
            }
        } catch (DOMException de) {

        }
    }

    // Public classes

    public class checkVersion extends AsyncTask<Void, Void, String> {

        XMLParser parser;
        NodeList elements;

        @Override
        protected String doInBackground(Void... params) {
            // Stays empty when offline or when the fetch returns nothing, and onPostExecute treats
            // that as no update.
            String version = "";

            if (isOnline()) {
                parser = new XMLParser();
                String xml = parser.getXmlFromUrl(XML_LINK_VERSION);
                if (!xml.equals("")) {
                    Element e;
                    elements = parser.getDomElement(xml).getElementsByTagName("VersionCourante");
                    // Only the first VersionCourante element is read.
                    e = (Element) elements.item(0);
                    version = parser.getValue(e, "Version");
                }
            }

            return version;
        }

        @Override
        protected void onPostExecute(String newVersion) {
            super.onPostExecute(newVersion);

            String oldVersion = getPref();

            // A download starts only for a non-empty remote version that differs from the saved
            // one.
            if (!oldVersion.equals(newVersion) && !newVersion.equals("")) {
                // The path lies under getFilesDir, the directory that openFileInput reads, so
                // parseXML finds the file there.
                downloadFile(context, XML_LINK_DATA, context.getFilesDir() + File.separator + "data_appli_dfl.xml", newVersion);
            } else {
                // With no download, only a SplashActivity triggers parsing, because it waits for
                // data before moving on; other contexts keep the lists already loaded.
                if (context instanceof SplashActivity) {
                    new parseXML().execute();
                }
            }
        }
    }

    private class parseXML extends AsyncTask<Void, Void, Void> {

        XMLParser parser;

        @Override
        protected Void doInBackground(Void... params) {
            try {
                parser = new XMLParser();
                // A downloaded file takes priority, and the bundled asset is read only when
                // nothing has been saved in app storage yet.
                InputStream is = context.openFileInput(FILE_SAVE_NAME);
                String xml = parser.getXmlFromInputStream(is);
                parseDom(parser, xml);
            } catch (FileNotFoundException fe) {
                try {
                    InputStream input = context.getAssets().open(FILE_SAVE_NAME);
                    String xml = parser.getXmlFromInputStream(input);
                    parseDom(parser, xml);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // The splash screen starts MainActivity and finishes itself, so Back does not return
            // to it; a MainActivity context instead refreshes whichever list adapters exist.
            if (context instanceof SplashActivity) {
                Intent intent = new Intent(context, MainActivity.class);
                context.startActivity(intent);
                ((SplashActivity) context).finish();
            } else if (context instanceof MainActivity) {
                if (FActivity.adapter != null) {
                    FActivity.adapter.notifyDataSetChanged();
                }

                if (LActivity.adapter != null) {
                    LActivity.adapter.notifyDataSetChanged();
                }
            }
        }
    }

}
