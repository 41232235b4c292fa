/*
 * Shows the splash layout for one second, then opens KanjiNameActivity and finishes itself, so
 * Back from the main screen does not come back here. During that wait it starts Mobile Ads
 * initialization and sets the test device IDs for later ad requests.
 */
package net.obdefen.kanjiName;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Arrays;
import java.util.List;

public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //タイトルを非表示にする
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        //スプラッシュ画面の呼び出し
        setContentView(R.layout.splash);

        // The Handler is created on the UI thread, so splashHandler runs there after 1000 ms.
        // Nothing removes the runnable if the user leaves first.
        new Handler().postDelayed(new splashHandler(), 1000);


        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        List<String> testDeviceIds = Arrays.asList("B51E16706BC2A4CEC17B9566E584EF9A", "A1FF1F4D492EF4EA539E43442701BBD2");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        // This configuration applies to ad requests made afterward in the same process, such as
        // MeaningActivity's banner.
        MobileAds.setRequestConfiguration(configuration);

    }

    class splashHandler implements Runnable {
        @Override
        public void run() {

            //スプラッシュ画面の終了
            //メイン画面の生成
            Intent intent = new Intent(getApplication(), KanjiNameActivity.class);
            startActivity(intent);
            SplashActivity.this.finish();

        }
    }
}
