/*
 * Shows the kanji strings passed in the launching intent as a list, and opens a Wiktionary page
 * for the row the user taps. The screen also carries an action bar that links to other screens,
 * and an adaptive banner ad. onCreate checks the intent first and then builds the list, the action
 * bar and the ad in that order. The pause, resume and destroy callbacks all act on the single
 * adView field that onCreate creates.
 */
package net.obdefen.kanjiName;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.markupartist.android.widget.ActionBar;

import java.util.ArrayList;

public class MeaningActivity extends Activity {

	private AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //タイトルを非表示にする
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 画面の構築
        setContentView(R.layout.meaning);

        // The list and its click handler are set up on every start, a restored one included.


        	String kana = null;
        	// Without a "kana" extra (or any extras), the user is sent to KanjiNameActivity, this
        	// screen finishes and onCreate returns early. The action bar and ad setup below are then
        	// never reached, and adView stays null.
        	if (getIntent().getStringExtra("kana") == null ){
        		Intent intent = new Intent(MeaningActivity.this, KanjiNameActivity.class);
        		startActivity(intent);
        		finish();
        		return;
        	}else{
        		kana = getIntent().getExtras().getString("kana");
        	}
    		// The "kanji" list is handed to the adapter unchanged as its backing data, and each
    		// entry is drawn with the meaning_list row layout.
    		ArrayList<String> kanjiList = getIntent().getExtras().getStringArrayList("kanji");

    		// データ設定
    		ListView listView = findViewById(R.id.listView);
	        listView.setAdapter(new ArrayAdapter<String>(
					this,
					R.layout.meaning_list, kanjiList ));

	        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

	        	@Override
	        	public void onItemClick(AdapterView<?> parent, View view,
	        			int position, long id) {

	        		// The row layout must hold a TextView with id col. Its text is appended as is
	        		// to the Wiktionary wiki path, so a row reading X opens the page titled X in
	        		// whatever app handles ACTION_VIEW.
	        		TextView textView = view.findViewById(R.id.col);
	                //テキストを参照する場合は「textView.getText()」とする。
		        	Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://en.wiktionary.org/wiki/"+ textView.getText()));
		        	startActivity(intent);

	        	        			}
	        	        		});


    	// After the home action come four more actions. Each inner Action class below supplies the
    	// icon for its button and the screen it opens.
    	ActionBar actionBar = findViewById(R.id.actionbar);
    	actionBar.setHomeAction(new HomeAction());
        actionBar.setTitle(getText(R.string.app_name));
        actionBar.addAction(new AccessRankingAction());
        actionBar.addAction(new HowToUseAction());
        actionBar.addAction(new AboutAction());
        actionBar.addAction(new PreferenceAction());

		adView = findViewById(R.id.adView);
        // Requests from the two listed test device IDs are marked as test requests.
        AdRequest adRequest = new AdRequest.Builder()
        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
        .addTestDevice("B51E16706BC2A4CEC17B9566E584EF9A")
        .build();

        // レイアウト上の広告ビューを、ユニットIDとサイズを設定した新しいビューに差し替える
        ViewGroup viewGroup = (ViewGroup)adView.getParent();
        // addView without an index appends the new view as the parent's last child. If the parent
        // holds other children, the replacement may not take the old view's position.
        viewGroup.removeView(adView);

        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        // The size must be set before loadAd. It is computed from the current screen width and
        // orientation.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        viewGroup.addView(adView);

        adView.loadAd(adRequest);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.meaning, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent intent = null;
		// Any other item id falls through and still returns true, so the item counts as handled.
		// menu_info opens a new MeaningActivity with no extras, and that instance's onCreate then
		// forwards to KanjiNameActivity.
		switch (item.getItemId()) {
		case R.id.menu_info:
			intent = new Intent(this, MeaningActivity.class);
			startActivity(intent);
			break;
		case R.id.menu_howtouse:
			intent = new Intent(this, HowToUseActivity.class);
			startActivity(intent);
			break;
		}
		return true;
	}

	@Override
	protected void onPause() {
		// The null checks here and in onDestroy and onResume cover the early-return path, where no
		// ad view was created.
		if (adView != null) adView.pause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (adView != null) adView.destroy();
		super.onDestroy();
	}

	@Override
	public void onResume(){
		super.onResume();
		if (adView != null) adView.resume();
	}

	/**
	 * Returns an anchored adaptive banner size whose width is the screen width in
	 * density-independent pixels.
	 */
	private AdSize getAdSize() {
		// Determine the screen width (less decorations) to use for the ad width.
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		float widthPixels = outMetrics.widthPixels;
		float density = outMetrics.density;

		// The width is truncated toward zero. For example, 1080 px at density 2.625 gives 411.43,
		// which becomes 411.
		int adWidth = (int) (widthPixels / density);

		// Get adaptive ad size and return for setting on the ad view.
		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
				this, adWidth);
	}
	/**
	 * Opens the main screen on top of this one without finishing it, so Back returns here.
	 */
	private class HomeAction implements ActionBar.Action{

		@Override
		public void performAction(View view) {
			final Intent intent = new Intent(MeaningActivity.this, KanjiNameActivity.class);
			startActivity(intent);
		}

		@Override
		public int getDrawable() {
			return R.drawable.ic_launcher;
		}

	}
	/**
	 * Like the other actions, this one returns a drawable id for its button and opens its screen
	 * above this one.
	 */
	private class AccessRankingAction implements ActionBar.Action{

		@Override
		public void performAction(View view) {
			final Intent intent = new Intent(MeaningActivity.this, KanjiNameAccessRankingActivity.class);
			startActivity(intent);
		}

		@Override
		public int getDrawable() {
			return R.drawable.ic_menu_access;
		}

	}
	private class HowToUseAction implements ActionBar.Action{

		@Override
		public void performAction(View view) {
			final Intent intent = new Intent(MeaningActivity.this, HowToUseActivity.class);
			startActivity(intent);
		}

		@Override
		public int getDrawable() {
			return R.drawable.ic_menu_help;
		}

	}
	private class AboutAction implements ActionBar.Action{

		@Override
		public void performAction(View view) {
			final Intent intent = new Intent(MeaningActivity.this, AboutActivity.class);
			startActivity(intent);
		}

		@Override
		public int getDrawable() {
			return R.drawable.ic_menu_info_details;
		}

	}
	private class PreferenceAction implements ActionBar.Action{

		@Override
		public void performAction(View view) {
			final Intent intent = new Intent(MeaningActivity.this, PreferenceActivity.class);
			startActivity(intent);
		}

		@Override
		public int getDrawable() {
			return R.drawable.ic_menu_setting;
		}

	}
}
