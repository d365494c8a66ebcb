/*
 * Drives the gallery screen, the Alarm receiver and MyWallpaperManager under Robolectric against
 * the app's bundled background images. pauseLoading swaps AsyncTask's executor for a paused one,
 * so nothing loads until load() drains it and idles the main looper. Results are read from the
 * shadow WallpaperManager's home-screen bitmap, the default preference under Utils.PREFRENCE_BG_ID
 * and the AppLovinInterstitialAd log tag.
 */
package com.ixsano.sexy.aliabhatt.livewallpaper.app.gallery.lwp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Gallery;

import com.ralnotix.wallpaper.manager.lib.Alarm;
import com.ralnotix.wallpaper.manager.lib.MyWallpaperManager;
import com.ralnotix.wallpaper.manager.lib.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowWallpaperManager;

import java.util.ArrayList;

/**
 * Native graphics gives decoded and drawn bitmaps real pixels, which every getPixel check relies
 * on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppGalleryActivityTest {
	/** The solid colours of assets/bg/bg1.png, bg2.png and bg3.png. */
	private static final int[] COLOURS = { 0xFFC62828, 0xFF2E7D32, 0xFF1565C0 };

	/**
	 * Holds every AsyncTask the app starts until load() runs them.
	 */
	private final PausedExecutorService loader = new PausedExecutorService();
	private Context context;

	@Before
	public void pauseLoading() {
		// Must come before any activity or receiver is built, so that their tasks queue here.
		ShadowPausedAsyncTask.overrideExecutor(loader);
		context = RuntimeEnvironment.getApplication();
	}

	/**
	 * Background work runs first, then the main looper, which delivers what that work posted;
	 * idling first would find nothing posted yet.
	 */
	private void load() {
		loader.runAll();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The home-screen bitmap last set, or null when none was.
	 */
	private Bitmap wallpaper() {
		return shadowOf(WallpaperManager.getInstance(context)).getBitmap(WallpaperManager.FLAG_SYSTEM);
	}

	/** Opens the gallery from the settings screen's "Change background" and loads the images. */
	private AppGalleryActivity openGallery() {
		AppSettingActivity settings = Robolectric.buildActivity(AppSettingActivity.class).setup().get();
		// Row 3 is the changeBg preference; the row number serves as both position and id, with no
		// view.
		settings.getListView().performItemClick(null, 3, 3);
		Intent started = shadowOf(settings).getNextStartedActivity();
		AppGalleryActivity gallery = Robolectric.buildActivity(AppGalleryActivity.class, started).setup().get();
		// Still visible, since the paused executor has not run the loading yet.
		assertEquals(View.VISIBLE, gallery.findViewById(R.id.prb_loading).getVisibility());
		load();
		return gallery;
	}

	/**
	 * Clicks the first view whose text equals the given string, so labels must be unique on
	 * screen.
	 */
	private void press(AppGalleryActivity gallery, int label) {
		ArrayList<View> found = new ArrayList<View>();
		gallery.getWindow().getDecorView().findViewsWithText(found, gallery.getString(label),
				View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void galleryLoadsEveryImageThenHidesTheSpinner() {
		AppGalleryActivity gallery = openGallery();
		assertEquals(View.GONE, gallery.findViewById(R.id.prb_loading).getVisibility());
		AdaptorBg images = (AdaptorBg) ((Gallery) gallery.findViewById(R.id.jazzy_pager)).getAdapter();
		assertEquals(3, images.getCount());
		for (int i = 0; i < 3; i++)
			assertEquals(COLOURS[i], images.getItem(i).getPixel(0, 0));
	}

	@Test
	public void setAppliesTheSelectedImageStoresItAndCloses() {
		AppGalleryActivity gallery = openGallery();
		((Gallery) gallery.findViewById(R.id.jazzy_pager)).setSelection(1);
		// Idles so the new selection is delivered before Set reads it.
		shadowOf(Looper.getMainLooper()).idle();
		press(gallery, R.string.set);
		// Set applies image 1, stores index 1, finishes the activity and shows exactly one
		// interstitial.
		assertEquals(COLOURS[1], wallpaper().getPixel(0, 0));
		assertEquals(1, PreferenceManager.getDefaultSharedPreferences(context).getInt(Utils.PREFRENCE_BG_ID, -1));
		assertTrue(gallery.isFinishing());
		assertEquals(1, ShadowLog.getLogsForTag("AppLovinInterstitialAd").size());
	}

	@Test
	public void cancelCloses() {
		AppGalleryActivity gallery = openGallery();
		press(gallery, R.string.cancel);
		assertTrue(gallery.isFinishing());
	}

	@Test
	public void alarmMovesTheWallpaperOnAndWraps() {
		// Stored 0 moves on to 1; stored 2, the last of three images, wraps to 0.
		for (int stored : new int[] { 0, 2 }) {
			PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(Utils.PREFRENCE_BG_ID, stored).commit();
			context.sendBroadcast(new Intent(context, Alarm.class));
			// Idling delivers the broadcast, which starts the loading task; only then can load()
			// run it.
			shadowOf(Looper.getMainLooper()).idle();
			load();
			int next = stored == 0 ? 1 : 0;
			assertEquals(next, PreferenceManager.getDefaultSharedPreferences(context).getInt(Utils.PREFRENCE_BG_ID, -1));
			assertEquals(COLOURS[next], wallpaper().getPixel(0, 0));
		}
	}

	@Test
	public void alarmWithNoImagesChangesNothing() {
		// System resources and assets hold none of the app's images, so the receiver's image list
		// is empty.
		Context noImages = new ContextWrapper(context) {
			@Override
			public Resources getResources() {
				return Resources.getSystem();
			}

			@Override
			public AssetManager getAssets() {
				return Resources.getSystem().getAssets();
			}
		};
		// Called directly so the receiver gets this wrapper rather than the application context.
		new Alarm().onReceive(noImages, new Intent());
		load();
		assertEquals(-1, PreferenceManager.getDefaultSharedPreferences(context).getInt(Utils.PREFRENCE_BG_ID, -1));
		assertNull(wallpaper());
	}

	/** A wallpaper service that reports a minimum size of 180 x 160. */
	@Implements(WallpaperManager.class)
	public static class ShadowSizedWallpaperManager extends ShadowWallpaperManager {
		@Implementation
		protected int getDesiredMinimumWidth() {
			return 180;
		}

		@Implementation
		protected int getDesiredMinimumHeight() {
			return 160;
		}
	}

	@Test
	@Config(shadows = ShadowSizedWallpaperManager.class)
	public void imageIsCentredOnTheReportedMinimumSize() {
		// A 90 x 160 image on a 180 x 160 target is offset by (180 - 90) / 2 = 45, so columns 45
		// to 134 take the colour over all 160 rows, and columns 44 and 135 stay transparent.
		Bitmap image = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888);
		image.eraseColor(COLOURS[0]);
		new MyWallpaperManager(context).applyWallpaperFromFile(image);
		Bitmap wallpaper = wallpaper();
		assertEquals(180, wallpaper.getWidth());
		assertEquals(160, wallpaper.getHeight());
		assertEquals(0, wallpaper.getPixel(44, 0));
		assertEquals(COLOURS[0], wallpaper.getPixel(45, 0));
		assertEquals(COLOURS[0], wallpaper.getPixel(134, 159));
		assertEquals(0, wallpaper.getPixel(135, 0));

		// An image that failed to decode reaches the manager as null and leaves the wallpaper.
		new MyWallpaperManager(context).applyWallpaperFromFile(null);
		assertEquals(COLOURS[0], wallpaper().getPixel(45, 0));
	}
}
