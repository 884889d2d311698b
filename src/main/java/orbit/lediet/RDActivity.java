/*
 * Shows the detail of one item from the launching intent's extras: its label and picture at the
 * top, and one of three texts (Interet, Composition, Savoir) in a scrolling text view chosen by
 * three tab buttons. onCreate wires every button to the shared onClick, then calls onClick with
 * the first tab so the screen opens on the Interet text. The back button clears MainActivity's
 * search field before finishing, and onResume hides the keyboard tied to that same field.
 */
package orbit.lediet;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import orbit.global.constant;

public class RDActivity extends Activity implements View.OnClickListener{
	private Button backBt,interet_N_Bt, valeur_N_Bt, asavoir_Bt;
	private Bundle bundle;
	private TextView libelle; 
	private ImageView imageView;
	private ScrollView scroll_content;
	private TextView saison_content_view_txt1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rd);
		// The launching intent must carry extras, at least Libelle; getExtras returns null when
		// there are none, and every lookup below reads from this bundle.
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
		
		saison_content_view_txt1=(TextView)findViewById(R.id.saison_content_view_txt1);
		
		libelle=(TextView)findViewById(R.id.libelle);
		libelle.setText(bundle.getString("Libelle"));
		libelle.setTypeface(Typeface.createFromAsset(getAssets(),"MYRIADPRO-BOLDCOND.OTF"));
		
		
		imageView=(ImageView)findViewById(R.id.detail_imageV);
		// The picture is looked up from the label text through constant.idPic, so the image
		// follows the Libelle extra, not a key of its own.
		imageView.setImageResource(constant.idPic(bundle.getString("Libelle")));
		
		scroll_content=(ScrollView)findViewById(R.id.scroll_content);
		// Runs the tab handler directly so the first tab is highlighted and its text shown before
		// the user taps anything.
		onClick(interet_N_Bt);
	}
	

	@Override
	protected void onResume() {
		super.onResume();
		MainActivity.hideKeyboard(MainActivity.search_text);
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.rd, menu);
		return true;
	}
	
	
	
	@Override
	public void onClick(View v) {
		// Scrolls back to the top before swapping text, so a new tab never opens at the previous
		// tab's scroll position.
		scroll_content.fullScroll(ScrollView.FOCUS_UP);
		switch(v.getId()){
		case R.id.backBt:
			// Emptying the main search field before finishing resets the caller's search when this
			// screen closes.
			MainActivity.search_text.setText("");
			finish();
			break;
		case R.id.interet_N_Bt:
			interet_N_Bt.setBackgroundResource(R.drawable.saison_d_menu_bg_hover);
			// Only the chosen tab keeps the highlight drawable.
			valeur_N_Bt.setBackgroundColor(Color.TRANSPARENT);
			asavoir_Bt.setBackgroundColor(Color.TRANSPARENT);
			// Each tab maps to one extra: this one Interet, the next Composition, the last Savoir.
			// The typeface is set again along with the text.
			saison_content_view_txt1.setText(bundle.getString("Interet"));
			saison_content_view_txt1.setTypeface(Typeface.createFromAsset(getAssets(),"MYRIADPRO-BOLDCOND.OTF"));
			break;
		case R.id.valeur_N_Bt:
			valeur_N_Bt.setBackgroundResource(R.drawable.saison_d_menu_bg_hover);
			interet_N_Bt.setBackgroundColor(Color.TRANSPARENT);
			asavoir_Bt.setBackgroundColor(Color.TRANSPARENT);
			saison_content_view_txt1.setText(bundle.getString("Composition"));
			saison_content_view_txt1.setTypeface(Typeface.createFromAsset(getAssets(),"MYRIADPRO-BOLDCOND.OTF"));
			break;

		case R.id.asavoir_Bt:
			asavoir_Bt.setBackgroundResource(R.drawable.saison_d_menu_bg_hover);
			valeur_N_Bt.setBackgroundColor(Color.TRANSPARENT);
			interet_N_Bt.setBackgroundColor(Color.TRANSPARENT);
			saison_content_view_txt1.setText(bundle.getString("Savoir"));
			saison_content_view_txt1.setTypeface(Typeface.createFromAsset(getAssets(),"MYRIADPRO-BOLDCOND.OTF"));
			break;
		}
				
	}
	
}
