/*
 * Lists one season's fruits and vegetables in two list views and opens an item's detail screen
 * when a row is tapped. The two static lists must be set before this activity is created, because
 * initUI hands them to the adapters. The season name arrives as the saison_from extra and picks
 * the header image and title. The parent stack manager is kept in a static field so the static
 * onClick(F_L_object) can push the detail screen, while the back button pops through the stack
 * manager held in constant.
 */
package orbit.lediet;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import orbit.adapter.SaisonListAdapter;
import orbit.entities.F_L_object;
import orbit.global.constant;
import orbit.stacksManagers.SStackManager;

public class SDActivity extends Activity implements View.OnClickListener{
	private Button backBt;
	private ListView listFruits, listLegumes;
	/**
	 * Holds the parent set in initUI. The static item handler depends on it, so that handler works
	 * only after an instance has been created.
	 */
	private static Activity activity;
	
	private SaisonListAdapter adapterListF,adapterListL;
	
	private ImageView imageView;
	
	/**
	 * Assigned by the season screen just before it pushes this activity; both start out null.
	 */
	public static List<F_L_object> items_fruits=null;
	public static List<F_L_object> items_legumes=null;
	
	
	private TextView saison_detail_fruits,saison_detail_legumes, saison_detail_titre;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sd);
        initUI();
  			
	}
	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.sd, menu);
		return true;
	}
	
	
	private void initUI(){
		activity=getParent();
		Bundle bundle=getIntent().getExtras();
		
		backBt = (Button) findViewById(R.id.backBt);
		backBt.setOnClickListener(this);
		
		saison_detail_titre=(TextView)findViewById(R.id.saison_detail_titre);
		saison_detail_fruits=(TextView)findViewById(R.id.saison_detail_fruits);
		saison_detail_legumes=(TextView)findViewById(R.id.saison_detail_legumes);
		
		saison_detail_titre.setTypeface(Typeface.createFromAsset(getAssets(),"MYRIADPRO-BOLDCOND.OTF"));
		saison_detail_fruits.setTypeface(Typeface.createFromAsset(getAssets(),"MYRIADPRO-BOLDCOND.OTF"));
		saison_detail_legumes.setTypeface(Typeface.createFromAsset(getAssets(),"MYRIADPRO-BOLDCOND.OTF"));

		listFruits = (ListView) findViewById(R.id.listFruits);
		listLegumes = (ListView) findViewById(R.id.listLegumes);
		
		adapterListF = new SaisonListAdapter(items_fruits);
		adapterListL = new SaisonListAdapter(items_legumes);

		listFruits.setAdapter(adapterListF);
		listLegumes.setAdapter(adapterListL);
			
		listFruits.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	        @Override
	        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	        	// The row position indexes straight into the same list given to the adapter. The
	        	// call resolves to the static F_L_object overload, not the View handler.
	        	onClick(items_fruits.get(position));
	        }
	    });
		
		listLegumes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	        @Override
	        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	        	onClick(items_legumes.get(position));
	        }
	    });
		
		imageView=(ImageView)findViewById(R.id.detail_saison_imageV);
		// Only these four values set the image and title; any other saison_from leaves whatever
		// the layout defines.
		if(bundle.getString("saison_from").equals("printemps")) 	{ imageView.setImageResource(R.drawable.printemps); 	saison_detail_titre.setText(R.string.season_printemps);}
		if(bundle.getString("saison_from").equals("ete")) 			{ imageView.setImageResource(R.drawable.ete); 			saison_detail_titre.setText(R.string.season_ete);}
		if(bundle.getString("saison_from").equals("hiver")) 		{ imageView.setImageResource(R.drawable.hiver); 		saison_detail_titre.setText(R.string.season_hiver);}
		if(bundle.getString("saison_from").equals("automne")) 		{ imageView.setImageResource(R.drawable.automne); 		saison_detail_titre.setText(R.string.season_automne);}
		
	}
	
	public static void onClick(F_L_object object) {
   	 	Intent intent = new Intent(activity, SDDActivity.class);
	    Bundle bundle = new Bundle();
	    // Copies the item's four texts into extras under the keys the detail screen reads: Libelle
	    // for the title and picture, and Composition, Interet and Savoir for the three tabs.
	    bundle.putString("Libelle", object.getLibelle());
	    bundle.putString("Composition", object.getComposition());
	    bundle.putString("Interet", object.getInteret());
	    bundle.putString("Savoir", object.getSavoir());
	    bundle.putInt("from", 0);
	    intent.putExtras(bundle);
	    
	    ((SStackManager) activity).push("SSDActivity", intent);
   }
	    
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.backBt:
			// Back pops the shared stack manager instead of calling finish.
			constant.sStackManager.pop();
			break;
		}
		
		
	}


	@Override
	protected void onResume() {
		super.onResume();
		MainActivity.hideKeyboard(MainActivity.search_text);
	}


	
}
