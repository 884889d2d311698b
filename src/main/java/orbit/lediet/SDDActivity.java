/*
 * Shows an item's detail like RDActivity, but renders the selected text as HTML in a web view and
 * runs inside the stack manager. onCreate fills the label and picture from the extras, then calls
 * onClick with the first tab so Interet loads first. Each tab highlights itself, clears the other
 * two and loads its extra. Back pops the shared stack manager.
 */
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

public class SDDActivity extends Activity implements View.OnClickListener{
	private Button backBt,interet_N_Bt, valeur_N_Bt, asavoir_Bt;
	private Bundle bundle;
	private TextView libelle; 
	private ImageView imageView;
	
	private WebView webView;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sdd);
		// Every extra lookup reads this bundle, so the pushing screen must supply Libelle,
		// Interet, Composition and Savoir.
		bundle=getIntent().getExtras();
		
		backBt=(Button)findViewById(R.id.backBt);
		interet_N_Bt=(Button)findViewById(R.id.interet_N_Bt);
		valeur_N_Bt=(Button)findViewById(R.id.valeur_N_Bt);
		asavoir_Bt=(Button)findViewById(R.id.asavoir_Bt);
		
		backBt.setOnClickListener(this);
		interet_N_Bt.setOnClickListener(this);
		valeur_N_Bt.setOnClickListener(this);
		asavoir_Bt.setOnClickListener(this);
		
		interet_N_Bt.setTypeface(Typeface.createFromAsset(getAssets(),"MYRIADPRO-BOLDCOND.OTF"));
		valeur_N_Bt.setTypeface(Typeface.createFromAsset(getAssets(),"MYRIADPRO-BOLDCOND.OTF"));
		asavoir_Bt.setTypeface(Typeface.createFromAsset(getAssets(),"MYRIADPRO-BOLDCOND.OTF"));
		
		webView=(WebView)findViewById(R.id.sdd_webview);
		
		libelle=(TextView)findViewById(R.id.libelle);
		libelle.setText(bundle.getString("Libelle"));
		libelle.setTypeface(Typeface.createFromAsset(getAssets(),"MYRIADPRO-BOLDCOND.OTF"));
			
		imageView=(ImageView)findViewById(R.id.detail_imageV);
		// The picture comes from the label through constant.idPic, the same lookup the other
		// detail screen uses.
		imageView.setImageResource(constant.idPic(bundle.getString("Libelle")));
		
		onClick(interet_N_Bt);
	}
	


	@Override
	protected void onResume() {
		super.onResume();
		MainActivity.hideKeyboard(MainActivity.search_text);
	}
	
	
	@Override
	public void onClick(View v) {

		switch(v.getId()){
		case R.id.backBt:
			constant.sStackManager.pop();
			break;
		case R.id.interet_N_Bt:
			interet_N_Bt.setBackgroundResource(R.drawable.saison_d_menu_bg_hover);
			valeur_N_Bt.setBackgroundColor(Color.TRANSPARENT);
			asavoir_Bt.setBackgroundColor(Color.TRANSPARENT);
			// The extra is loaded as HTML with no base URL, so tags in the item texts are rendered
			// rather than shown as text.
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
			break;
		}
		// Runs after every case, so a newly loaded tab starts at the top of the web view.
		webView.scrollTo(0, 0);		
	}
	
}
