/*
 * Shows the four season pictures inside a parent stack manager and opens the season detail screen
 * for the one tapped. On every resume it rebuilds eight shared lists in constant from
 * constant.items: fruits and non-fruits for each season. A tap points SDActivity's static fruit
 * and vegetable lists at that season's pair, puts the season name in the extras and pushes
 * SDActivity through the stack manager saved in onCreate.
 */
package orbit.lediet;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import orbit.entities.F_L_object;
import orbit.global.constant;
import orbit.stacksManagers.SStackManager;

public class SActivity extends Activity implements View.OnClickListener{
	private ImageView printempsClicked,eteClicked,automneClicked,hiverClicked;
	private TextView printemps_txt,ete_txt,automne_txt,hiver_txt;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_s);
		// Stores the hosting SStackManager globally so this screen and the screens it pushes can
		// push and pop through it. The cast fails unless the parent is an SStackManager.
		constant.sStackManager=(SStackManager) getParent();	
		initUI();
	}
	
	private void initUI(){
		printempsClicked=(ImageView)findViewById(R.id.printempsClicked);
		eteClicked=(ImageView)findViewById(R.id.eteClicked);
		automneClicked=(ImageView)findViewById(R.id.automneClicked);
		hiverClicked=(ImageView)findViewById(R.id.hiverClicked);
		printempsClicked.setOnClickListener(this);
		eteClicked.setOnClickListener(this);
		automneClicked.setOnClickListener(this);
		hiverClicked.setOnClickListener(this);
		
		printemps_txt=(TextView)findViewById(R.id.printemps_txt);
		ete_txt=(TextView)findViewById(R.id.ete_txt);
		automne_txt=(TextView)findViewById(R.id.automne_txt);
		hiver_txt=(TextView)findViewById(R.id.hiver_txt);
		printemps_txt.setTypeface(Typeface.createFromAsset(getAssets(),"MYRIADPRO-BOLDCOND.OTF"));
		ete_txt.setTypeface(Typeface.createFromAsset(getAssets(),"MYRIADPRO-BOLDCOND.OTF"));
		automne_txt.setTypeface(Typeface.createFromAsset(getAssets(),"MYRIADPRO-BOLDCOND.OTF"));
		hiver_txt.setTypeface(Typeface.createFromAsset(getAssets(),"MYRIADPRO-BOLDCOND.OTF"));
		
	}
	

	@Override
	protected void onResume() {
		super.onResume();
		MainActivity.hideKeyboard(MainActivity.search_text);
		// Rebuilding on each resume picks up any change to constant.items made while another
		// screen was in front.
		loadSaisonL();	
		
	}
	
	// Sorts all items into per-season fruit and vegetable lists
	private void loadSaisonL(){	
		// Clearing first is required because this runs on every resume. Without it, items would be
		// appended again and appear twice.
		constant.items_f_printemps.clear();
    	constant.items_f_ete.clear();
    	constant.items_f_automne.clear();
    	constant.items_f_hiver.clear();
    	constant.items_l_printemps.clear();
    	constant.items_l_ete.clear();
    	constant.items_l_automne.clear();
    	constant.items_l_hiver.clear();

    	// An item lands in one list for each season whose flag is the string "1". For example, a
    	// fruit with printemps and ete both "1" goes into items_f_printemps and items_f_ete. Any
    	// type other than "fruit" goes to the vegetable lists.
    	for(F_L_object object:constant.items){
    		if(object.getPrintemps().equals("1")){
    			if(object.getType().equals("fruit")) constant.items_f_printemps.add(object);
    			else 							constant.items_l_printemps.add(object);    				
    		}	
    			
    		if(object.getAutomne().equals("1")){
    			if(object.getType().equals("fruit")) constant.items_f_automne.add(object);
    			else 							constant.items_l_automne.add(object);   				
    		}
    			
    		if(object.getEte().equals("1")){
    			if(object.getType().equals("fruit")) constant.items_f_ete.add(object);
    			else 							constant.items_l_ete.add(object);   				
    		}
    			
    		if(object.getHiver().equals("1")){
    			if(object.getType().equals("fruit")) constant.items_f_hiver.add(object);
    			else 							constant.items_l_hiver.add(object);   				
    		}
    	}
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this, SDActivity.class);
	    Bundle bundle = new Bundle();
		switch(v.getId()){
		case R.id.printempsClicked:
			bundle.putString("saison_from", "printemps");
			// These assignments share the constant lists by reference instead of copying them, so
			// a later rebuild in loadSaisonL changes what SDActivity's lists hold.
			SDActivity.items_fruits=constant.items_f_printemps;
			SDActivity.items_legumes=constant.items_l_printemps;
			break;
		case R.id.eteClicked:
			bundle.putString("saison_from", "ete");
			SDActivity.items_fruits=constant.items_f_ete;
			SDActivity.items_legumes=constant.items_l_ete;
			break;
		case R.id.automneClicked:
			bundle.putString("saison_from", "automne");
			SDActivity.items_fruits=constant.items_f_automne;
			SDActivity.items_legumes=constant.items_l_automne;
			break;
		case R.id.hiverClicked:
			bundle.putString("saison_from", "hiver");
			SDActivity.items_fruits=constant.items_f_hiver;
			SDActivity.items_legumes=constant.items_l_hiver;
			break;
		}
		 intent.putExtras(bundle);
		// The static lists are set before the push because SDActivity reads them while it is being
		// created.
		constant.sStackManager.push("SDActivity", intent);
	}
	
	/**
	 * Left empty, so the system back key does nothing on this screen.
	 */
	@Override
	public void onBackPressed() {
		 
	}

	
}
