/*
 * Shows the how-to-use screen by inflating its layout when the activity is created.
 */
package net.obdefen.kanjiName;

import android.app.Activity;
import android.os.Bundle;

/**
 * The how-to-use screen.
 */
public class HowToUseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.how_to_use);
	}
}
