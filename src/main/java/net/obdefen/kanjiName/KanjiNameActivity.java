package net.obdefen.kanjiName;

import android.app.Activity;
import android.os.Bundle;

/**
 * The main screen. It shows the app's name.
 */
public class KanjiNameActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kanji_name);
	}
}
