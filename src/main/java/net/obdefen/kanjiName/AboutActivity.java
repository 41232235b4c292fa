/*
 * Shows the about screen by inflating its layout when the activity is created.
 */
package net.obdefen.kanjiName;

import android.app.Activity;
import android.os.Bundle;

/**
 * The about screen.
 */
public class AboutActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
	}
}
