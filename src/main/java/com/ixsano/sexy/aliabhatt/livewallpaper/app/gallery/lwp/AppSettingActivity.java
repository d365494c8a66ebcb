/*
 * Settings screen built from R.xml.settings, whose preferences open store pages, show an
 * interstitial ad, start AppGalleryActivity, or reschedule wallpaper shuffling. Changing the
 * "interval" list cancels any repeating broadcast to Alarm and, for a nonzero choice, registers a
 * new one with the chosen period. startSuffle and stopSuffle build the same Intent, so the cancel
 * matches the registration. Back shows a MyExitAlert and finishes only on Yes.
 */
package com.ixsano.sexy.aliabhatt.livewallpaper.app.gallery.lwp;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.velrelor.utils.IHandledTask;
import com.velrelor.utils.TaskHandler;
import com.ralnotix.wallpaper.manager.lib.Alarm;

public class AppSettingActivity extends PreferenceActivity {

	/**
	 * Set from getPackageName in onCreate; the rate link below reads it.
	 */
	private String APP_PNAME;
	private String ACCOUNT_NAME = "Example Publisher";

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			this.setTheme(android.R.style.Theme_Holo_NoActionBar);
		} else {
			this.setTheme(R.style.AppTheme);
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_bg);
		// The SDK is initialised here, before any preference click can request an ad.
		AppLovinSdk.initializeSdk(this);
		APP_PNAME = getPackageName();
		addPreferencesFromResource(R.xml.settings);

		// findPreference returns null for a key missing from the XML, which would make
		// setOnPreferenceClickListener throw, so each key used here must exist in R.xml.settings.
		Preference pref = findPreference("moreApp");
		pref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				// Searches the store for apps listed under ACCOUNT_NAME.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse("market://search?q=pub:" + ACCOUNT_NAME)));
				// Returning true marks the click as handled.
				return true;
			}
		});
		pref = findPreference("rateUs");
		pref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse("market://details?id=" + APP_PNAME)));
				return true;
			}
		});
		pref = findPreference("moreGames");
		pref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				AppLovinInterstitialAd.show(AppSettingActivity.this);
				TaskHandler.perFormSecureTask(getApplicationContext(),
						new IHandledTask() {

							@Override
							public void performHandleTask() {
							}
						});

				return true;
			}
		});

		pref = findPreference("changeBg");
		pref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				startActivity(new Intent(getApplicationContext(),
						AppGalleryActivity.class));
				return true;
			}
		});

		ListPreference listPreference = (ListPreference) findPreference("interval");
		listPreference
				.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
					@Override
					public boolean onPreferenceChange(Preference preference,
							Object newValue) {
						// The stored value is an index into timeInterval and must parse as an
						// integer from 0 to 5. Index 0 stops shuffling. Indexes 1 to 5 give 15
						// min, 30 min, 1 h, 12 h and 24 h.
						String item = (String) newValue;
						int index = Integer.parseInt(item);
						// Shuffle intervals in milliseconds, indexed by the selected value
						long[] timeInterval = { 0, AlarmManager.INTERVAL_FIFTEEN_MINUTES,
								AlarmManager.INTERVAL_HALF_HOUR, AlarmManager.INTERVAL_HOUR,
								AlarmManager.INTERVAL_HALF_DAY, AlarmManager.INTERVAL_DAY };
						// Example: value "3" gives index 3, so the old alarm is cancelled and a
						// new one fires now and then every hour. Cancelling first leaves a single
						// schedule.
						if (index > 0) {
							stopSuffle(getApplicationContext());
							startSuffle(getApplicationContext(),
									timeInterval[index]);
						}else{
							stopSuffle(getApplicationContext());
						}
						// Runs after either branch, so the task that shows an interstitial ad is
						// handed over on every interval change.
						TaskHandler.perFormSecureTask(getApplicationContext(),
								new IHandledTask() {

									@Override
									public void performHandleTask() {

										AppLovinInterstitialAd.show(AppSettingActivity.this);

									}
								});
						// Returning true lets the new value be stored.
						return true;
					}
				});

	}


	@Override
	public void onBackPressed() {
		// A new dialog is built on each back press.
		MyExitAlert _exit_alert = new MyExitAlert(this);
		_exit_alert.registerDialogListner(new MyExitAlert.IExitDialogListner() {

			@Override
			public void onYes() {
				finish();
			}

			@Override
			public void onNo() {
			}
		});
		_exit_alert.showExitDialog();
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			System.gc();
		} catch (Exception e) {
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	public void startSuffle(Context context, long mInterval) {
		AlarmManager mAlarm = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(context, Alarm.class);
		PendingIntent mAlarmSender = PendingIntent.getBroadcast(context, 0,
				intent, 0);
		// RTC_WAKEUP with the current time makes the first broadcast fire at once and wake the
		// device; later ones repeat every mInterval milliseconds.
		mAlarm.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(),
				mInterval, mAlarmSender);
	}

	public void stopSuffle(Context context) {
		Intent intent = new Intent(context, Alarm.class);
		// This uses the same component Intent and request code 0 as startSuffle, so the
		// PendingIntent matches the scheduled one and cancel removes it. If none is scheduled,
		// cancel does nothing.
		PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent, 0);
		AlarmManager alarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		alarmManager.cancel(sender);
	}

}
