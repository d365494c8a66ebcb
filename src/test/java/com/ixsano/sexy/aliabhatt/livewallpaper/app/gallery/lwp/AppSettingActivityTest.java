package com.ixsano.sexy.aliabhatt.livewallpaper.app.gallery.lwp;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.preference.Preference;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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

	@Test
	public void launchListsTheFivePreferences() {
		ListView list = activity.getListView();
		String[] keys = { "moreApp", "rateUs", "moreGames", "changeBg", "interval" };
		assertEquals(keys.length, list.getCount());
		for (int i = 0; i < keys.length; i++)
			assertEquals(keys[i], ((Preference) list.getItemAtPosition(i)).getKey());
	}
}
