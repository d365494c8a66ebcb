/*
 * Stand-in for the AppLovin ad SDK, which is an outside ad service: only the member the app calls,
 * no network. It logs the call so a run can see it.
 */
package com.applovin.sdk;

import android.content.Context;
import android.util.Log;

public class AppLovinSdk {
	public static void initializeSdk(Context context) {
		// Logs only; AppLovin's initializes the SDK.
		Log.i("AppLovinSdk", "initialized for " + context.getPackageName());
	}
}
