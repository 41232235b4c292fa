/*
 * Shows the access-ranking screen by inflating its layout when the activity is created; it keeps
 * no state.
 */
package net.obdefen.kanjiName;

import android.app.Activity;
import android.os.Bundle;

/**
 * The access-ranking screen.
 */
public class KanjiNameAccessRankingActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kanji_name_access_ranking);
	}
}
