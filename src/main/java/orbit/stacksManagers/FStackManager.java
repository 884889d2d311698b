/*
 * Runs a stack of child activities inside one ActivityGroup, starting with FActivity, and keeps
 * their LocalActivityManager ids in stack_F. push starts a child and shows its window; pop,
 * reached from Back or from a finishing child, destroys the top child and shows the one beneath
 * again.
 */
package orbit.stacksManagers;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import java.util.Stack;

import orbit.lediet.FActivity;

public class FStackManager extends ActivityGroup{

	/**
	 * Ids of the running children, newest on top; an id is added only when starting its activity
	 * returned a window.
	 */
	private Stack<String> stack_F;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if(stack_F == null) stack_F = new Stack<String>();
		
		Intent FIntent = new Intent(this, FActivity.class);
		
		push("FruitsActivity", FIntent);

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

		if(window != null) {
			stack_F.push(id);
			this.setContentView(window.getDecorView());
		}
	}
	
	public void pop() {

		// With only the root left, the group finishes, and the root is still destroyed below,
		// which leaves the stack empty.
		if(stack_F.size() == 1) this.finish();

		LocalActivityManager manager = this.getLocalActivityManager();
		manager.destroyActivity(stack_F.pop(), true);

		if(stack_F.size() > 0) {
			Intent i = manager.getActivity(stack_F.peek()).getIntent();
			Window newActivityView = manager.startActivity(stack_F.peek(), i);
			this.setContentView(newActivityView.getDecorView());
		}
	}


	public Stack<String> getStack_f() {
		return stack_F;
	}
}
