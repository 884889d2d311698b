/*
 * Runs a stack of child activities inside one ActivityGroup, starting with LActivity, and tracks
 * their LocalActivityManager ids in stack_L. push starts a child and displays its window; pop,
 * from Back or a finishing child, destroys the top child and shows the one beneath again.
 */
package orbit.stacksManagers;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import java.util.Stack;

import orbit.lediet.LActivity;

public class LStackManager extends ActivityGroup{

	private Stack<String> stack_L;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if(stack_L == null) stack_L = new Stack<String>();

		Intent LIntent = new Intent(this, LActivity.class);
		
		push("LegumesActivity", LIntent);

	}

	public void finishFromChild (Activity child) {
		pop();  
	}

	@Override
	public void onBackPressed() {
		pop();
	}

	public void push(String id, Intent intent) {

		// Unique id so the same activity can be stacked more than once
		id = id + System.currentTimeMillis();

		Window window = this.getLocalActivityManager().startActivity(id, intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

		// A null window means nothing was started, so the id is not recorded and the current view
		// stays.
		if(window != null) {
			stack_L.push(id);
			this.setContentView(window.getDecorView());
		}
	}
	
	public void pop() {

		if(stack_L.size() == 1) this.finish();

		LocalActivityManager manager = this.getLocalActivityManager();
		manager.destroyActivity(stack_L.pop(), true);

		if(stack_L.size() > 0) {
			// The child below is started again under its own id with its stored intent, so its
			// window can be displayed again.
			Intent i = manager.getActivity(stack_L.peek()).getIntent();
			Window newActivityView = manager.startActivity(stack_L.peek(), i);
			this.setContentView(newActivityView.getDecorView());
		}
	}

	public Stack<String> getStack_l() {
		return stack_L;
	}
}
