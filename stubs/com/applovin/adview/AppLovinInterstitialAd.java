/*
 * Stand-in for the AppLovin interstitial ad, an outside ad service: only the member the app calls,
 * no network. It logs each interstitial it is asked to show, so a run can see it.
 */
package com.applovin.adview;

import android.app.Activity;
import android.util.Log;

public class AppLovinInterstitialAd {
	public static void show(Activity activity) {
		// Logs only; AppLovin's displays an ad.
		Log.i("AppLovinInterstitialAd", "interstitial shown over " + activity.getLocalClassName());
	}
}
