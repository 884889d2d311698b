/*
 * Shows a progress bar while it makes sure the fruit and vegetable data are loaded, then opens the
 * main screen. A first background task fetches the remote version number. If that number matches
 * the stored one or could not be fetched, the existing data file is parsed; otherwise the full
 * file is downloaded first and the stored version is updated. Parsing refills the shared lists in
 * constant before MainActivity starts.
 */
package orbit.lediet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.ProgressCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import orbit.entities.F_L_object;
import orbit.global.XMLParser;
import orbit.global.constant;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class CopyOfSplashActivity extends Activity {
	private ProgressBar progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		progressBar = (ProgressBar) findViewById(R.id.progressBar1);
		new checkVersion().execute();
	}

	private class checkVersion extends AsyncTask<Void, Void, String> {
		XMLParser parser;
		NodeList elements;

		@Override
		protected String doInBackground(Void... params) {
			String version = "";
			// When offline, or when the version document comes back empty, the empty string is
			// returned, which onPostExecute treats as nothing newer.
			if (isOnline()) {
				parser = new XMLParser();
				String xml = parser.getXmlFromUrl(constant.XML_URL_VERSION);
                if(!xml.equals("")){
                    Document doc = parser.getDomElement(xml);
                    elements = doc.getElementsByTagName(constant.XML_KEY_VERSION_PARENT);

					Element e = (Element) elements.item(0);
					version = parser.getValue(e, constant.XML_KEY_VERSION);
                }

			}
			return version;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			String oldVersion = getPref();
			// Example: stored 3 and remote 3 parses the current file; stored 3 and remote 4
			// downloads and then saves 4; an empty result never triggers a download. On first run
			// the stored value is empty, so any non-empty remote version causes a download.
			if (oldVersion.equals(result) || result.equals("")) {
				new parseXML().execute();
			} else {
				downloadFile(CopyOfSplashActivity.this, constant.XML_URL,
						getFilesDir() + File.separator + constant.XML_FILENAME, result);

			}
		}
	}

	public boolean isOnline() {
		ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		return (networkInfo != null && networkInfo.isConnected());
	}

	private String getPref() {
		SharedPreferences settings = getSharedPreferences(
				constant.XML_PREF_VERSION, Context.MODE_PRIVATE);
		return settings.getString("version", "");
	}

	private void setPref(String version) {
		SharedPreferences settings = getSharedPreferences(
				constant.XML_PREF_VERSION, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("version", version);
		editor.commit();
	}

	private void downloadFile(Context c, String dwnLoadUrl, String outputFile, final String version) {
		// The download is written to a .part file and renamed to the real name only on success, so
		// an interrupted download leaves the previous data file and stored version in place;
		// parsing starts whatever the outcome.
		Ion.with(c, dwnLoadUrl).progressBar(progressBar)
				.progressHandler(new ProgressCallback() {
					@Override
					public void onProgress(int downloaded, int total) {
						progressBar.setVisibility(View.VISIBLE);
					}
				}).write(getFileStreamPath(constant.XML_FILENAME + ".part"))
				.setCallback(new FutureCallback<File>() {
					@Override
					public void onCompleted(Exception e, File file) {
						// Save preference once the download is whole
						if (e == null && file.renameTo(getFileStreamPath(constant.XML_FILENAME))) {
							setPref(version);
						}
						new parseXML().execute();
					}
				});
	}

	private class parseXML extends AsyncTask<Void, Void, Void> {
		XMLParser parser;

		@Override
		protected Void doInBackground(Void... params) {
			try {
				parser = new XMLParser();
				// openFileInput reads from the app's files directory, the same place the finished
				// download is renamed into.
				InputStream inputStream = openFileInput(constant.XML_FILENAME);
                String xml = parser.getXmlFromInputStream(inputStream);
                parseDom(parser, xml);
			} catch (FileNotFoundException e) {
                // no downloaded copy yet, fall back to the bundled asset
                try {
                    InputStream inputStream = getAssets().open(
                            constant.XML_FILENAME);
                    String xml = parser.getXmlFromInputStream(inputStream);
                    parseDom(parser, xml);

                } catch (IOException io) {
                    io.printStackTrace();
                }
            }
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Start the main activity
            Intent i = new Intent(CopyOfSplashActivity.this, MainActivity.class);
			// Runs whether parsing succeeded or not, so the main screen may start with empty
			// lists.
			startActivity(i);
			// close this activity
			finish();
		}
	}

	/**
	 * Rebuilds constant.items, items_f and items_l from the XML string, clearing them first so
	 * each parse replaces rather than appends. Every item gets id 0, and in the three long text
	 * fields each || becomes a newline, so a||b shows as two lines. An empty string leaves the
	 * lists untouched, and a DOMException is swallowed, keeping whatever had been added before it.
	 */
	private void parseDom(XMLParser parser, String xml) {
		try{
			if(!xml.equals("")){
				Document doc = parser.getDomElement(xml);
				NodeList elements = doc.getElementsByTagName(constant.XML_KEY_PARENT);
				constant.items.clear();
				constant.items_f.clear();
				constant.items_l.clear();

				Element e;
				int i;

				String libelle;
				String type;
				String printemps;
				String ete;
				String automne;
				String hiver;
				String composition;
				String interet;
				String savoir;

				for (i = 0; i < elements.getLength(); i++) {
					e = (Element) elements.item(i);
					libelle = parser.getValue(e, constant.XML_KEY_LIBELLE);
					type = parser.getValue(e, constant.XML_KEY_TYPE);
					printemps = parser.getValue(e, constant.XML_KEY_PRINTEMTS);
					ete = parser.getValue(e, constant.XML_KEY_ETE);
					automne = parser.getValue(e, constant.XML_KEY_AUTOMNE);
					hiver = parser.getValue(e, constant.XML_KEY_HIVER);
					composition = parser.getValue(e,constant.XML_KEY_COMPOSITION).replace("||", "\n");
					interet = parser.getValue(e, constant.XML_KEY_INTERET).replace("||", "\n");
					savoir = parser.getValue(e, constant.XML_KEY_SAVOIR).replace("||","\n");

					F_L_object item = new F_L_object(0, libelle, type, printemps,ete, automne, hiver, composition, interet, savoir);
					constant.items.add(item);
					if (type.equals("fruit")) {
						constant.items_f.add(item);
					} else if (item.getType().equals("legume")) {
						constant.items_l.add(item);
					}
				}
			}else{
				//empty xml, nothing to parse
			}
		}catch(DOMException e){
			//xml has data but could not be parsed
		}
	}
}
