/*
 * On each received broadcast, loads every image under the bg asset folder, advances the stored
 * wallpaper index by one and applies the image at the new index. Repeated broadcasts therefore
 * cycle through the images in order and wrap back to the first.
 */
package com.ralnotix.wallpaper.manager.lib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;

import java.util.ArrayList;

public class Alarm extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		// Only failures while creating and launching the task are swallowed here; the callback
		// runs later on the main thread, outside this try.
		try {
			start(context);
		} catch (Exception e) {
		}
	}

	private void start(final Context context) {
		ImageProvider _image_provider = new ImageProvider(context);
		_image_provider.registerImageReceiver(new ImageProvider.IOnImageLoadComplete() {
			
			@Override
			public void onReceiveImageList(ArrayList<Bitmap> bg_list) {
				if (bg_list != null && !bg_list.isEmpty()) {
					int bg_id = PreferenceManager.getDefaultSharedPreferences(context).getInt(Utils.PREFRENCE_BG_ID, 0);
					// With 3 images, a stored 1 becomes 2 and a stored 2 becomes 0; a stored index
					// past the end, as when images were removed, also resets to 0.
					if (bg_id < bg_list.size()-1)
						++bg_id;
					else
						bg_id = 0;
					
					PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(Utils.PREFRENCE_BG_ID, bg_id).commit();
					
					new MyWallpaperManager(context).applyWallpaperFromFile(bg_list.get(bg_id));
				}
			}
			
			@Override
			public void onImageReceivingStarts() {
			}
		});
		_image_provider.execute();
	}
}
