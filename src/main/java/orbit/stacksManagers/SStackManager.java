/*
 * Runs a stack of child activities inside one ActivityGroup, starting with SActivity, and tracks
 * their LocalActivityManager ids in stack_S. push starts a child and displays its window; pop
 * destroys the top child and shows the one beneath again. Back presses and finishing children pop
 * through constant.sStackManager, and only when that manager's current activity is not an
 * SActivity.
 */
package orbit.stacksManagers;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import java.util.Stack;

import orbit.global.constant;
import orbit.lediet.SActivity;

public class SStackManager extends ActivityGroup{

	private Stack<String> stack_S;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if(stack_S == null) stack_S = new Stack<String>();
		
		Intent SIntent = new Intent(this, SActivity.class);
		
		push("SaisonActivity", SIntent);

	}

	public void finishFromChild (Activity child) {
		
		// The root SActivity is never popped
		if(!(constant.sStackManager.getCurrentActivity() instanceof SActivity)) {
			
			constant.sStackManager.pop();
			
		}
	}

	@Override
	public void onBackPressed() {
		
		// This is the same guard as in finishFromChild, so Back does nothing while an SActivity is
		// showing.
		if(!(constant.sStackManager.getCurrentActivity() instanceof SActivity)) {
			
			constant.sStackManager.pop();
			
		}
	}

	public void push(String id, Intent intent) {

		// Unique id so the same activity can be stacked more than once
		id = id + System.currentTimeMillis();

		Window window = this.getLocalActivityManager().startActivity(id, intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

		if(window != null) {
			stack_S.push(id);
			this.setContentView(window.getDecorView());
		}
	}
	
	public void pop() {

		// With one id left, the group finishes before that last child is destroyed.
		if(stack_S.size() == 1) {
			this.finish();
		}

		LocalActivityManager manager = this.getLocalActivityManager();
		manager.destroyActivity(stack_S.pop(), true);
		
		if (stack_S.size() > 0) {
			Intent i = manager.getActivity(stack_S.peek()).getIntent();
			Window newActivityView = manager.startActivity(stack_S.peek(), i);
			this.setContentView(newActivityView.getDecorView());
		}
	}


	public Stack<String> getStack_s() {
		return stack_S;
	}
}
