/*
 * Stub: stands in for the ad service (com.google.android.gms.ads), which no registry serves.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

	public static void initialize(Context context, OnInitializationCompleteListener listener) {
		listener.onInitializationComplete(new InitializationStatus() {
		});
	}

	public static void setRequestConfiguration(RequestConfiguration configuration) {
	}
}
