package orbit.lediet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import orbit.adapter.FListAdapter;
import orbit.entities.F_L_object;
import orbit.global.constant;
import orbit.stacksManagers.FStackManager;

/**
 * Shows the fruit items in a grid and, on a tap, opens that fruit's detail screen through the
 * fruit stack manager. It must run inside an FStackManager parent, which it stores in constant so
 * the detail screen can pop back later.
 */
public class FActivity extends Activity implements AdapterView.OnItemClickListener {

	public static FListAdapter adapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_f);

		// The cast throws ClassCastException if the parent is any other kind of activity.
		constant.fStackManager = (FStackManager) getParent();

		adapter = new FListAdapter(constant.items_f, this);

		GridView mGrid = (GridView) findViewById(R.id.fGrid);
		mGrid.setAdapter(adapter);
		mGrid.setOnItemClickListener(this);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		Intent intent = new Intent(this, FDActivity.class);
		// Positions line up because the adapter was built from this same list; the four strings
		// are copied under the XML tag-name keys that FDActivity reads back.
		F_L_object object = constant.items_f.get(position);

		Bundle bundle = new Bundle();
		bundle.putString(constant.XML_KEY_LIBELLE, object.getLibelle());
		bundle.putString(constant.XML_KEY_COMPOSITION, object.getComposition());
		bundle.putString(constant.XML_KEY_INTERET, object.getInteret());
		bundle.putString(constant.XML_KEY_SAVOIR, object.getSavoir());

		intent.putExtras(bundle);
		constant.fStackManager.push("FDActivity", intent);
	}

    @Override
    public void onBackPressed() {
        // back is ignored on this screen
    }
	
	@Override
    protected void onResume() {

        super.onResume();
        // hideKeyboard is given MainActivity's static search field, so that field must be set
        // before this screen resumes.
        MainActivity.hideKeyboard(MainActivity.search_text);
    }

}
