/*
 * Stub: stands in for the ad service (com.google.android.gms.ads), which no registry serves.
 */
package com.google.android.gms.ads;

import java.util.List;

public class RequestConfiguration {

	public static class Builder {

		public Builder setTestDeviceIds(List<String> testDeviceIds) {
			return this;
		}

		public RequestConfiguration build() {
			return new RequestConfiguration();
		}
	}
}
