package orbit.lediet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import orbit.adapter.LListAdapter;
import orbit.entities.F_L_object;
import orbit.global.constant;
import orbit.stacksManagers.LStackManager;

/**
 * Shows the vegetable items in a grid and, on a tap, opens that vegetable's detail screen through
 * the vegetable stack manager. It must run inside an LStackManager parent, which it stores in
 * constant for LDActivity to use.
 */
public class LActivity extends Activity implements AdapterView.OnItemClickListener {

	public static LListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_l);

		// The cast throws ClassCastException if the parent is any other kind of activity.
		constant.lStackManager = (LStackManager) getParent();

		adapter = new LListAdapter(constant.items_l, this);

		GridView mGrid = (GridView) findViewById(R.id.lGrid);
		mGrid.setAdapter(adapter);
		mGrid.setOnItemClickListener(this);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		Intent intent = new Intent(this, LDActivity.class);
		// Positions line up because the adapter was built from this same list; the four strings
		// are copied under the XML tag-name keys used as Bundle keys.
		F_L_object object = constant.items_l.get(position);

		Bundle bundle = new Bundle();
		bundle.putString(constant.XML_KEY_LIBELLE, object.getLibelle());
		bundle.putString(constant.XML_KEY_COMPOSITION, object.getComposition());
		bundle.putString(constant.XML_KEY_INTERET, object.getInteret());
		bundle.putString(constant.XML_KEY_SAVOIR, object.getSavoir());

		intent.putExtras(bundle);
		constant.lStackManager.push("LDActivity", intent);
	}

    @Override
    public void onBackPressed() {
        // back is ignored on this screen
    }

    @Override
    protected void onResume() {

        super.onResume();
        MainActivity.hideKeyboard(MainActivity.search_text);
    }
}
