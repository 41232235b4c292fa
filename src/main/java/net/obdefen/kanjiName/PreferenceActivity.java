/*
 * Settings screen that lists one row, the app's version name, through a two-column SimpleAdapter.
 * Row taps reach onItemClick, which does nothing. onCreate relaxes the thread policy before
 * calling super and then builds the list.
 */
package net.obdefen.kanjiName;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PreferenceActivity extends Activity implements AdapterView.OnItemClickListener{
	private static final String SENDER_ID = "000000000000";
	private String ApiKey = "YOUR_API_KEY";
	String oldregId = "";
	String hashedPassword;
	String email;
	String prefsEmail = "";
	String appName = "kanjiName";
	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

        try {
	        // permitAll turns off thread-policy checks such as disk or network access on the main
	        // thread. Any exception from setting the policy is swallowed.
	        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
	            StrictMode.ThreadPolicy threadPolicy = new StrictMode.ThreadPolicy.Builder()
	            .permitAll().build();
	            StrictMode.setThreadPolicy(threadPolicy);
	        }
        }catch (Exception e) {
        }


		super.onCreate(savedInstanceState);

		// 画面の構築
		this.setContentView(R.layout.preference);
		listView = findViewById(R.id.preferenceListView);

		// 空データリスト作成
		List<Map<String, String>> data = new ArrayList<Map<String, String>>();

		String versionName = "";
		// If the package lookup fails, versionName stays empty and the row shows a blank caption.
		try {
			PackageInfo packageInfo = getPackageManager().getPackageInfo(this.getPackageName(), 0);
			versionName = packageInfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Keys are taken from FROM so that the adapter can map them by index onto the TO views.
		Map<String, String> row = new HashMap<String, String>();
		row.put(FROM[0], "Version");
		row.put(FROM[1], versionName);
		data.add(row);

		// アダプタの設定
		SimpleAdapter adapter = new SimpleAdapter(
				getApplicationContext(), data, R.layout.preference_list, FROM, TO);

		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);

	}

	@Override
	protected void onPause(){
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

    ProgressDialog progressDialog;
	/**
	 * FROM and TO pair up by position, title to preferenceTitle and caption to preferenceCaption,
	 * so both arrays must keep the same length and order.
	 */
	private static final String[] FROM = new String[] {
		"title", "caption"
	};
	private static final int[] TO = new int[] {
		R.id.preferenceTitle, R.id.preferenceCaption
	};
	ListView listView;
	String str;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

}
