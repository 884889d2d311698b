package orbit.lediet;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import orbit.global.constant;

/**
 * Shows one item's label, picture and three HTML texts, switching between the texts with three tab
 * buttons. All of its data come from the extras the list screen put in the Intent. The back button
 * pops the fruit stack manager, returning to the grid.
 */
public class FDActivity extends Activity implements View.OnClickListener {

	private Button interet_N_Bt, valeur_N_Bt, asavoir_Bt,backBt;
	private WebView webView;
	private Bundle bundle;
	private TextView libelle;
	private ImageView imageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fd);

		bundle = getIntent().getExtras();

		backBt = (Button) findViewById(R.id.backBt);
		interet_N_Bt = (Button) findViewById(R.id.interet_N_Bt);
		valeur_N_Bt = (Button) findViewById(R.id.valeur_N_Bt);
		asavoir_Bt = (Button) findViewById(R.id.asavoir_Bt);
		
		backBt.setOnClickListener(this);
		interet_N_Bt.setOnClickListener(this);
		valeur_N_Bt.setOnClickListener(this);
		asavoir_Bt.setOnClickListener(this);
        interet_N_Bt.setTypeface(Typeface.createFromAsset(getAssets(),
                "MYRIADPRO-BOLDCOND.OTF"));
        valeur_N_Bt.setTypeface(Typeface.createFromAsset(getAssets(),
                "MYRIADPRO-BOLDCOND.OTF"));
        asavoir_Bt.setTypeface(Typeface.createFromAsset(getAssets(),
                "MYRIADPRO-BOLDCOND.OTF"));

		webView = (WebView) findViewById(R.id.fd_webview);

		libelle = (TextView) findViewById(R.id.libelle);
		libelle.setText(bundle.getString(constant.XML_KEY_LIBELLE));
        libelle.setTypeface(Typeface.createFromAsset(getAssets(),
                "MYRIADPRO-BOLDCOND.OTF"));
		imageView = (ImageView) findViewById(R.id.detail_imageV);
		// The label doubles as the picture key, so it must match an idPic entry exactly; otherwise
		// idPic gives -1.
		imageView.setImageResource(constant.idPic(bundle.getString(constant.XML_KEY_LIBELLE)));

		// Selects the first tab by default; it must come after webView and the buttons are
		// assigned, because onClick uses them.
		onClick(interet_N_Bt);
	}

	@Override
	public void onClick(View view) {
		// The scroll reset after the switch also runs for the back button, so every branch ends
		// with the web view at its top-left corner.
		switch (view.getId()) {
		case R.id.backBt:
				constant.fStackManager.pop();
		break;
		case R.id.interet_N_Bt:
			// Each tab highlights itself, clears the other two and loads its own string:
			// interet_N_Bt shows the Interet text, valeur_N_Bt the Composition text and asavoir_Bt
			// the Savoir text.
			interet_N_Bt.setBackgroundResource(R.drawable.saison_d_menu_bg_hover);
			valeur_N_Bt.setBackgroundColor(Color.TRANSPARENT);
			asavoir_Bt.setBackgroundColor(Color.TRANSPARENT);
			webView.loadDataWithBaseURL(null, bundle.getString(constant.XML_KEY_INTERET), "text/html", "UTF-8", null);
			break;
		case R.id.valeur_N_Bt:
			valeur_N_Bt.setBackgroundResource(R.drawable.saison_d_menu_bg_hover);

			interet_N_Bt.setBackgroundColor(Color.TRANSPARENT);
			asavoir_Bt.setBackgroundColor(Color.TRANSPARENT);
			
			webView.loadDataWithBaseURL(null, bundle.getString(constant.XML_KEY_COMPOSITION), "text/html", "UTF-8", null);
			break;
		case R.id.asavoir_Bt:
			asavoir_Bt.setBackgroundResource(R.drawable.saison_d_menu_bg_hover);

			valeur_N_Bt.setBackgroundColor(Color.TRANSPARENT);
			interet_N_Bt.setBackgroundColor(Color.TRANSPARENT);
			
			webView.loadDataWithBaseURL(null,bundle.getString(constant.XML_KEY_SAVOIR), "text/html", "UTF-8", null);
			break;
		}
		// scroll to top left
		webView.scrollTo(0, 0);
	}
	
	@Override
    protected void onResume() {

        super.onResume();
        // hideKeyboard is given MainActivity's static search field, so that field must be set
        // before this screen resumes.
        MainActivity.hideKeyboard(MainActivity.search_text);
    }
}
