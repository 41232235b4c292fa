/*
 * Stub: stands in for the ad service (com.google.android.gms.ads), which no registry serves.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {

	private final int width;

	private AdSize(int width) {
		this.width = width;
	}

	public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
		return new AdSize(width);
	}

	public int getWidth() {
		return width;
	}
}
