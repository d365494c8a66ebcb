/*
 * Shows a gallery of bitmaps loaded by ImageProvider and lets the user set the selected one as the
 * wallpaper. onCreate registers load callbacks that toggle the progress bar and install an
 * AdaptorBg, then starts loading. onSetClick reads the selected bitmap back from that adapter,
 * applies it, stores its position in default shared preferences, and closes through onFinish,
 * which also hands over a task that shows an interstitial ad.
 */
package com.ixsano.sexy.aliabhatt.livewallpaper.app.gallery.lwp;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Gallery;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.applovin.adview.AppLovinInterstitialAd;
import com.velrelor.utils.IHandledTask;
import com.velrelor.utils.TaskHandler;
import com.ralnotix.wallpaper.manager.lib.ImageProvider;
import com.ralnotix.wallpaper.manager.lib.MyWallpaperManager;
import com.ralnotix.wallpaper.manager.lib.Utils;

import java.util.ArrayList;

public class AppGalleryActivity extends Activity {
	private ImageProvider _image_provider;
	private Gallery _gallery;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme is chosen before super.onCreate and setContentView, so the views are inflated
		// with it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			this.setTheme(android.R.style.Theme_Holo_NoActionBar);
		} else {
			this.setTheme(R.style.AppTheme);
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery);

		try {
			System.gc();
		} catch (Exception e) {
		}
		prb_loading = findViewById(R.id.prb_loading);
		_gallery = findViewById(R.id.jazzy_pager);

		_image_provider = new ImageProvider(getApplicationContext());
		// The receiver is registered before execute, so both callbacks are in place when loading
		// begins.
		_image_provider
				.registerImageReceiver(new ImageProvider.IOnImageLoadComplete() {

					@Override
					public void onReceiveImageList(ArrayList<Bitmap> bg_list) {
						prb_loading.setVisibility(View.GONE);
						// A null list leaves the gallery without an adapter, so onSetClick does
						// nothing afterwards.
						if (bg_list != null) {
							try {
								_gallery.setAdapter(new AdaptorBg(
										getApplicationContext(), bg_list));
							} catch (Exception e) {
								Toast.makeText(
										getApplicationContext(),
										"Sorry you do not have enough memory on RAM.",
										Toast.LENGTH_SHORT).show();
							}
						}
					}

					@Override
					public void onImageReceivingStarts() {
						prb_loading.setVisibility(View.VISIBLE);
					}
				});
		_image_provider.execute();

	}


	ProgressBar prb_loading;

	public void onSetClick(View v) {
		try {
			// Nothing happens until the gallery holds child views and an adapter. The selected
			// position is saved even if its bitmap is null.
			if (_gallery != null)
				if (_gallery.getChildCount() > 0) {
					AdaptorBg adapter = (AdaptorBg) _gallery.getAdapter();
					if (adapter != null) {
						Bitmap bitmap = adapter.getItem(_gallery
								.getSelectedItemPosition());
						if (bitmap != null) {
							new MyWallpaperManager(this).applyWallpaperFromFile(bitmap);
						}
						PreferenceManager
								.getDefaultSharedPreferences(
										getApplicationContext()).edit()
								.putInt(Utils.PREFRENCE_BG_ID,
										_gallery.getSelectedItemPosition())
								.commit();
						onFinish(null);
					}
				}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	public void onFinish(View v) {
		TaskHandler.perFormSecureTask(getApplicationContext(),
				new IHandledTask() {

					@Override
					public void performHandleTask() {
						AppLovinInterstitialAd.show(AppGalleryActivity.this);

					}
				});

		if (_gallery != null)
			_gallery.destroyDrawingCache();
		// Calls the superclass back handling directly, which closes the activity.
		super.onBackPressed();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
