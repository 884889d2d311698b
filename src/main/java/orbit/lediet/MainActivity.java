/*
 * Hosts three tabs, each running its own stack-manager activity, under a header and a search box
 * shared by all tabs. Choosing a search suggestion finds the matching item in constant.items,
 * copies its four texts into a bundle and pushes a detail activity onto the stack of the tab in
 * view. Switching tabs trims the other two stacks to their root, and back pops the current stack
 * unless it is at its root. The item lists in constant are saved and restored with instance state,
 * and each resume starts a version check, returns to the first tab and runs the back logic once.
 */
package orbit.lediet;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import orbit.adapter.SearchAutoCompleteAdapter;
import orbit.entities.F_L_object;
import orbit.global.DataManager;
import orbit.global.constant;
import orbit.stacksManagers.FStackManager;
import orbit.stacksManagers.LStackManager;
import orbit.stacksManagers.SStackManager;

public class MainActivity extends TabActivity implements OnClickListener,OnItemClickListener,
																OnTabChangeListener{
	
	private  static Activity activity; // used by the static hideKeyboard()
	private LinearLayout header_L;
	/**
	 * Static so other classes can reach it; it stays null until onCreate calls getTabHost().
	 */
	public static TabHost tabHost = null;
	public static AutoCompleteTextView search_text;
	
	 @Override
     public void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
         setContentView(R.layout.tab);
         
         activity = this;
         initUI();
         
         tabHost = getTabHost();
         tabHost.setOnTabChangedListener(this);
         setTabs();
         
     }
	 
	 private void initUI(){
		 this.header_L = (LinearLayout) findViewById(R.id.header);
		 header_L.setOnClickListener(this);
		 
		 TextView txt_logo = (TextView )findViewById(R.id.txt_logo);
		 TextView txt_subLogo = (TextView )findViewById(R.id.txt_subLogo);
		 txt_logo.setTypeface(Typeface.createFromAsset(getAssets(),"MYRIADPRO-COND.OTF"));
		 txt_subLogo.setTypeface(Typeface.createFromAsset(getAssets(),"MYRIADPRO-BOLDCOND.OTF"));
		 
		 search_text = (AutoCompleteTextView) findViewById(R.id.main_search);
		 search_text.setAdapter(new SearchAutoCompleteAdapter(this, android.R.layout.simple_list_item_1,
				 constant.items));
		 search_text.setTypeface(Typeface.createFromAsset(getAssets(),"MYRIADPRO-BOLDCOND.OTF"));
		 search_text.setHint("Recherche");
		 search_text.setOnItemClickListener(this);

	 }

	 /**
	  * The order here fixes the tab indices used elsewhere: 0 for fruits, 1 for vegetables, 2 for
	  * the season tab.
	  */
	 private void setTabs(){
		 addTab(" Fruits ",R.drawable.tab_blog,FStackManager.class);
		 addTab("L\u00e9gumes",R.drawable.tab_blog, LStackManager.class);
		 addTab(" Saison ",R.drawable.tab_blog, SStackManager.class);
	
	 }
	 
	 private void addTab(String label,int drawableId, Class<?> c){
		 
		 Intent intent = new Intent().setClass(this, c);
		 
		 // The tag keeps the label's spaces, for example "tab Fruits ".
		 TabHost.TabSpec spec = tabHost.newTabSpec("tab" +label);
		
		View tabIndicator = LayoutInflater.from(this).inflate(R.layout.tab_indicator, getTabWidget(), false);
		TextView title = (TextView) tabIndicator.findViewById(R.id.title);
		title.setBackgroundResource(drawableId);
		title.setText(label);
		
		spec.setIndicator(tabIndicator);
		spec.setContent(intent);
		tabHost.addTab(spec);
		// Called after every added tab, so the first tab stays selected once all three exist.
		tabHost.setCurrentTab(0);
	 }

	 public void	onItemClick(AdapterView<?> parent, View view, int position, long id){
		 F_L_object item = null;
		
		 // The chosen suggestion string; the "Aucun résultat" entry is treated as no match and
		 // only clears the box.
		 String choice = (String) search_text.getAdapter().getItem(position);
		 
		 if(!choice.equals("Aucun r\u00e9sultat")){
			 // Takes the first item whose label equals the choice exactly; with no match nothing
			 // is pushed and the typed text stays.
			 for(F_L_object object : constant.items){
				 if(object.getLibelle().equals(choice)){
					 item = object;
					 break; 
				 }
			 }
			 
			 if(item != null){
				 Bundle bundle = new Bundle();
					bundle.putString("Libelle",item.getLibelle());
					bundle.putString("Composition",item.getComposition());
					bundle.putString("Interet",item.getInteret());
					bundle.putString("Savoir",item.getSavoir());
					
					switch(tabHost.getCurrentTab()){
					case 0:
						Intent fintent = new Intent(this,FDActivity.class);
						fintent.putExtras(bundle);
						// The push key joins the activity name with the choice, for example
						// "FDActivitySearch" followed by the item label.
						constant.fStackManager.push("FDActivitySearch"+choice,fintent);
						break;
					case 1:
						Intent lintent = new Intent(this,LDActivity.class);
						lintent.putExtras(bundle);
						constant.lStackManager.push("LDActivitySearch"+choice,lintent);
						break;
					case 2:
						Intent sdintent = new Intent(this,SDDActivity.class);
						sdintent.putExtras(bundle);
						constant.sStackManager.push("SDDActivitySearch"+choice,sdintent);
						break;
					default:
						break;
					}
					
					
					
					hideKeyboard(search_text);
					search_text.setText("");
			 }
			 
		 }else{
			 search_text.setText("");
		 }
		 
	 }// fin onItemClick
	 
	 	
	 public static void hideKeyboard (AutoCompleteTextView  searchTxt){

             // Uses the activity saved in onCreate, because a static method has no instance of its
             // own.
             InputMethodManager imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
             imm.hideSoftInputFromWindow(searchTxt.getWindowToken(), 0);

	}

	@Override
	public void onClick(View v) {
		// A header tap drops one fruit detail page if it is on top, then shows the fruits tab.
		if(v.getId() == R.id.header){
			Activity a = constant.fStackManager.getCurrentActivity();
			if(a instanceof FDActivity){
				constant.fStackManager.pop();
			}
				tabHost.setCurrentTab(0);
		}
		
	}//fin on onClick()
	
	public void onBackPressed(){
		/* The root activity of each tab is never popped, so that its stack never becomes empty
		 */
		switch(tabHost.getCurrentTab()){
		case 0:
			// Each tab's root activity is recognised by its class, so back never pops below it.
			if(!(constant.fStackManager.getCurrentActivity() instanceof FActivity)){
				constant.fStackManager.pop();
			}
			break;
		case 1:
			if(!(constant.lStackManager.getCurrentActivity() instanceof LActivity))
				constant.lStackManager.pop();
			break;
		case 2:
			if(!(constant.sStackManager.getCurrentActivity() instanceof SActivity))
				constant.sStackManager.pop();
			break;
		default:
			break;
		}
		}
	
	@Override
	public void onTabChanged(String tabId) {
		// The tab just selected keeps its stack; the other two are trimmed.
		int index = tabHost.getCurrentTab();
		switch(index){
		case 0:
			refreshTabTwo(index);
			refreshTabThree(index);
			break;
		case 1:
			refreshTabOne(index);
			refreshTabThree(index);
			break;
		case 2:	
			refreshTabOne(index);
			refreshTabTwo(index);
		break;
		default:
			break;
		}

}
	
	private void refreshTabOne(int index){
		if(constant.fStackManager != null){
			// Number of entries above the root: with three entries, two pops leave only the root;
			// with one entry nothing is popped.
			int TabOneSize = constant.fStackManager.getStack_f().size()-1;
			if(index != 0)
				if(TabOneSize != 0){
					for(int i=0;i<TabOneSize;i++){
						constant.fStackManager.pop();
					}// fin for
				}
		}
	}
	private void refreshTabTwo(int index){
		if(constant.lStackManager != null){
			int TabTwoSize = constant.lStackManager.getStack_l().size()-1;
			if(index != 1)
				if(TabTwoSize != 0){
					for(int i=0;i<TabTwoSize;i++){
						constant.lStackManager.pop();
					}// fin for
				}
		}
	}
	private void refreshTabThree(int index){
		if(constant.sStackManager != null){
			int TabThreeSize = constant.sStackManager.getStack_s().size()-1;
			if(index != 2)
				if(TabThreeSize != 0){
					for(int i=0;i<TabThreeSize;i++){
						constant.sStackManager.pop();
					}// fin for
				}
		}
	}
	
	 @Override
	protected void onSaveInstanceState(Bundle outState) {
	   	 // Copies: onRestoreInstanceState clears the lists before it refills them from these.
	   	 outState.putSerializable("items", new ArrayList<F_L_object>(constant.items));
	   	 outState.putSerializable("items_f", new ArrayList<F_L_object>(constant.items_f));
	   	 outState.putSerializable("items_l", new ArrayList<F_L_object>(constant.items_l));	 
	   		
		super.onSaveInstanceState(outState);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onRestoreInstanceState(Bundle state) {
		super.onRestoreInstanceState(state);
	   	 // Each list is cleared first, so restoring does not add a second copy of items already in
	   	 // memory.
	   	 constant.items.clear();
	   	 constant.items.addAll((List<F_L_object>) state.getSerializable("items"));
	   	 
	   	 constant.items_f.clear();
	   	 constant.items_f.addAll((List<F_L_object>) state.getSerializable("items_f"));
	   	 
	   	 constant.items_l.clear();
	   	 constant.items_l.addAll((List<F_L_object>) state.getSerializable("items_l"));
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// A fresh DataManager is made on every resume and its version check is started with
		// execute().
		DataManager dataManager = new DataManager(this, null);
		dataManager.new checkVersion().execute();
		
		// Selecting tab 0 before calling onBackPressed makes that call pop one fruit entry unless
		// the fruit stack is at its root.
		tabHost.setCurrentTab(0);
		onBackPressed();
	}

	
	
	
}
