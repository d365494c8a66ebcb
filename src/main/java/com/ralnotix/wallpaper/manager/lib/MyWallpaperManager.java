/*
 * Sets a bitmap as the system wallpaper. When the wallpaper service reports a desired minimum
 * size, the image is first drawn onto a transparent bitmap of that size, centred horizontally and
 * aligned to the top.
 */
package com.ralnotix.wallpaper.manager.lib;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import java.io.IOException;

public class MyWallpaperManager {

	private Context _context;

	public MyWallpaperManager(Context _context) {
		this._context = _context;
	}

	public  void applyWallpaperFromFile(Bitmap bitmapToSet) {
		// An image that failed to decode arrives as null and leaves the wallpaper as it is.
		if (bitmapToSet == null)
			return;
		WallpaperManager wallpaperManager = WallpaperManager.getInstance(_context);

		try {
			// A zero or negative size means there is no size hint, so the image is set unchanged.
			if ((wallpaperManager.getDesiredMinimumWidth()) > 0 && (wallpaperManager.getDesiredMinimumHeight() > 0)) {
				Bitmap blank = createNewBitmap(wallpaperManager.getDesiredMinimumWidth(), wallpaperManager.getDesiredMinimumHeight());
				Bitmap overlay = overlayIntoCentre(blank, bitmapToSet);
				wallpaperManager.setBitmap(overlay);
			} else {
				wallpaperManager.setBitmap(bitmapToSet);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private Bitmap overlayIntoCentre(Bitmap blankBitmap, Bitmap bitmapToDraw) {
		// The copy takes the blank bitmap's size and config, so the result has the desired
		// wallpaper size.
		Bitmap bmOverlay = Bitmap.createBitmap(blankBitmap.getWidth(), blankBitmap.getHeight(), blankBitmap.getConfig());
		Canvas canvas = new Canvas(bmOverlay);
		canvas.drawBitmap(blankBitmap, new Matrix(), null);
		// With a desired width of 2160 and an image width of 1080, x is 540; a wider image gives a
		// negative x and is cropped equally on both sides.
		int _x = (blankBitmap.getWidth() / 2) - (bitmapToDraw.getWidth() / 2);
		canvas.drawBitmap(bitmapToDraw, _x, 0, null);
		return bmOverlay;
	}

	private Bitmap createNewBitmap(int width, int height) {
		// A freshly created ARGB_8888 bitmap is fully transparent, so any area the image does not
		// cover stays transparent.
		return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
	}

	
}
