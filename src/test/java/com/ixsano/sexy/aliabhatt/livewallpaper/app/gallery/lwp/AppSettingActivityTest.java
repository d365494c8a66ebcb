/*
 * Exercises the settings screen under Robolectric, opened with the package's launch intent. Tests
 * act by clicking preference rows by position, so they depend on the order that
 * launchListsTheFivePreferences pins: 0 moreApp, 1 rateUs, 2 moreGames, 3 changeBg, 4 interval.
 * Effects are read from started intents, the alarm shadow, default shared preferences, dialogs and
 * the interstitial log tag; the last test checks TaskHandler's network gate on its own.
 */
package com.ixsano.sexy.aliabhatt.livewallpaper.app.gallery.lwp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.widget.ListView;

import com.ralnotix.wallpaper.manager.lib.Alarm;
import com.velrelor.utils.TaskHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppSettingActivityTest {
	private Context context;
	private AppSettingActivity activity;

	@Before
	public void launch() {
		context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		activity = Robolectric.buildActivity(AppSettingActivity.class, launch).setup().get();
	}

	/** Clicks the preference listed at the given row, as a tap on the screen does. */
	private void click(int row) {
		ListView list = activity.getListView();
		list.performItemClick(null, row, row);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Robolectric clears ShadowLog between tests, so these counts are per test.
	 */
	private int interstitials() {
		return ShadowLog.getLogsForTag("AppLovinInterstitialAd").size();
	}

	@Test
	public void launchListsTheFivePreferences() {
		ListView list = activity.getListView();
		String[] keys = { "moreApp", "rateUs", "moreGames", "changeBg", "interval" };
		assertEquals(keys.length, list.getCount());
		for (int i = 0; i < keys.length; i++)
			assertEquals(keys[i], ((Preference) list.getItemAtPosition(i)).getKey());
	}

	@Test
	public void storeLinksAndGalleryStart() {
		// Row 0 opens a store search, row 1 the app's own store page and row 3 the gallery.
		click(0);
		assertEquals("market://search?q=pub:Example Publisher",
				shadowOf(activity).getNextStartedActivity().getData().toString());
		click(1);
		assertEquals("market://details?id=" + context.getPackageName(),
				shadowOf(activity).getNextStartedActivity().getData().toString());
		click(3);
		assertEquals(AppGalleryActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void moreGamesShowsAnInterstitial() {
		click(2);
		assertEquals(1, interstitials());
	}

	/**
	 * Opens the interval dialog from row 4 and clicks one of its list entries; entry n is stored
	 * as the string n.
	 */
	private void chooseInterval(int entry) {
		click(4);
		ListView items = ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getListView();
		items.performItemClick(null, entry, entry);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void intervalSchedulesOneAlarmAtItsPeriodAndZeroCancels() {
		ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
		// The index is the dialog entry: 0 cancels, and 1 to 5 are 15 minutes, 30 minutes, 1, 12
		// and 24 hours in milliseconds, so entry 3 gives 3,600,000.
		long[] periods = { 0, 15 * 60000L, 30 * 60000L, 60 * 60000L, 12 * 60 * 60000L, 24 * 60 * 60000L };
		for (int entry = 1; entry <= 5; entry++) {
			chooseInterval(entry);
			List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
			// Exactly one alarm after each choice, so a new choice replaces the previous one
			// rather than adding to it.
			assertEquals(1, scheduled.size());
			assertEquals(periods[entry], scheduled.get(0).getIntervalMs());
			assertEquals(AlarmManager.RTC_WAKEUP, scheduled.get(0).getType());
			// The alarm's PendingIntent must target the Alarm receiver.
			assertEquals(Alarm.class.getName(), shadowOf(scheduled.get(0).operation).getSavedIntent()
					.getComponent().getClassName());
			assertEquals(String.valueOf(entry),
					PreferenceManager.getDefaultSharedPreferences(context).getString("interval", null));
		}
		chooseInterval(0);
		assertTrue(alarms.getScheduledAlarms().isEmpty());
		assertEquals("0", PreferenceManager.getDefaultSharedPreferences(context).getString("interval", null));
		// One interstitial per choice: five intervals plus the cancel.
		assertEquals(6, interstitials());
	}

	@Test
	public void backAsksBeforeExiting() {
		// Back shows a confirmation; the negative button keeps the activity, and the positive one
		// finishes it.
		activity.onBackPressed();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("Do you want to exit from Wallpaper Gallery.!",
				shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.isFinishing());

		activity.onBackPressed();
		dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void taskRunsOnceWithSomeNetworkAndNeverWithNone() {
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo[] networks = connectivity.getAllNetworkInfo();
		// Every network is marked connected, so any one of them suffices.
		for (NetworkInfo network : networks)
			shadowOf(network).setConnectionStatus(NetworkInfo.State.CONNECTED);
		// An array lets the lambdas change the count; the asserts right after each call show the
		// task runs synchronously, without idling.
		final int[] runs = { 0 };
		TaskHandler.perFormSecureTask(context, () -> runs[0]++);
		assertEquals(1, runs[0]);

		for (NetworkInfo network : networks)
			shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
		TaskHandler.perFormSecureTask(context, () -> runs[0]++);
		assertEquals(1, runs[0]);
	}
}
