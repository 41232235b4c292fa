/*
 * Stub: replaces com.markupartist.android.widget.ActionBar, a library that no registry serves.
 * A working bar built in code: home button, title, one button per action in the order added.
 */
package com.markupartist.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ActionBar extends LinearLayout {

	private final TextView title;

	public ActionBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		title = new TextView(context);
		addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
	}

	public void setHomeAction(Action action) {
		addView(newButton(action), 0);
	}

	public void setTitle(CharSequence text) {
		title.setText(text);
	}

	public void addAction(Action action) {
		addView(newButton(action));
	}

	/** Shows the action's drawable and, as a word, its resource name. */
	private Button newButton(final Action action) {
		Button button = new Button(getContext());
		button.setText(getResources().getResourceEntryName(action.getDrawable()).replace("ic_menu_", ""));
		button.setCompoundDrawablesWithIntrinsicBounds(action.getDrawable(), 0, 0, 0);
		button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				action.performAction(view);
			}
		});
		return button;
	}

	public interface Action {
		int getDrawable();

		void performAction(View view);
	}
}
