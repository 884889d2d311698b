/*
 * Shows a detail page for one item passed in the intent extras: a title, an image chosen from that
 * title, and a web view that switches among three HTML texts. Each of the three text buttons loads
 * one extra into the web view, highlights itself and clears the other two, while the back button
 * pops the vegetable-tab stack held in constant. onCreate selects the first button itself, so a
 * text is shown as soon as the page opens.
 */
package orbit.lediet;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import orbit.global.constant;

public class LDActivity extends Activity implements  OnClickListener{
	
    /**
     * Filled in onCreate and read again on every onClick, so the button handlers rely on onCreate
     * having run first.
     */
    private Bundle bundle;
    private WebView webView;
    private TextView libelle;
	private Button backBt,interet_N_Bt,valeur_N_Bt,asavoir_Bt;
	private ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ld);
        bundle = getIntent().getExtras();
        
        backBt = (Button)findViewById(R.id.backBt);
        interet_N_Bt = (Button)findViewById(R.id.interet_N_Bt);
        valeur_N_Bt = (Button)findViewById(R.id.valeur_N_Bt);
        asavoir_Bt = (Button)findViewById(R.id.asavoir_Bt);
        
        backBt.setOnClickListener(this);
        interet_N_Bt.setOnClickListener(this);
        valeur_N_Bt.setOnClickListener(this);
        asavoir_Bt.setOnClickListener(this);
        
        interet_N_Bt.setTypeface(Typeface.createFromAsset(getAssets(),"MYRIADPRO-BOLDCOND.OTF"));
        valeur_N_Bt.setTypeface(Typeface.createFromAsset(getAssets(),"MYRIADPRO-BOLDCOND.OTF"));
        asavoir_Bt.setTypeface(Typeface.createFromAsset(getAssets(),"MYRIADPRO-BOLDCOND.OTF"));
        
        webView=(WebView) findViewById(R.id.ld_webview);
        
        libelle = (TextView)findViewById(R.id.libelle);
        libelle.setText(bundle.getString("Libelle"));
        libelle.setTypeface(Typeface.createFromAsset(getAssets(),"MYRIADPRO-BOLDCOND.OTF"));
        
        imageView = (ImageView)findViewById(R.id.detail_imageV);
        // The image resource id is looked up from the same "Libelle" string shown as the title.
        imageView.setImageResource(constant.idPic(bundle.getString("Libelle")));
        
        // Runs the click handler directly to start on the "Interet" text with its button
        // highlighted.
        onClick(interet_N_Bt);
        
        
    }// fin onCreate

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.backBt:
			// Pops the vegetable-tab stack, which is where MainActivity pushes this activity from
			// a search.
			constant.lStackManager.pop();
			break;
		case R.id.interet_N_Bt:
			interet_N_Bt.setBackgroundResource(R.drawable.saison_d_menu_bg_hover);
			valeur_N_Bt.setBackgroundColor(Color.TRANSPARENT);
			asavoir_Bt.setBackgroundColor(Color.TRANSPARENT);
			// The HTML string comes straight from the extras, loaded with no base URL and no
			// history URL.
			webView.loadDataWithBaseURL(null, bundle.getString("Interet"), "text/html", "UTF-8", null);
			break;
		case R.id.valeur_N_Bt:
			valeur_N_Bt.setBackgroundResource(R.drawable.saison_d_menu_bg_hover);
			interet_N_Bt.setBackgroundColor(Color.TRANSPARENT);
			asavoir_Bt.setBackgroundColor(Color.TRANSPARENT);
			webView.loadDataWithBaseURL(null, bundle.getString("Composition"), "text/html", "UTF-8", null);
			break;
		case R.id.asavoir_Bt:
			asavoir_Bt.setBackgroundResource(R.drawable.saison_d_menu_bg_hover);
			valeur_N_Bt.setBackgroundColor(Color.TRANSPARENT);
			interet_N_Bt.setBackgroundColor(Color.TRANSPARENT);
			webView.loadDataWithBaseURL(null, bundle.getString("Savoir"), "text/html", "UTF-8", null);
    	default:
    		break;
		}// fin switch-case
    	// Runs after every click, including back, so each newly loaded text starts at the top.
    	webView.scrollTo(0, 0);
	}

}// fin class
