/*
 * Lists the files in the bg asset folder, keeps those that ImageFormatValidator accepts, and
 * decodes and scales each one to the screen size on a background thread. The resulting list goes
 * to the registered listener on the main thread, and a failure anywhere in loading gives the
 * listener null instead. The listener must be registered before execute so that onPreExecute can
 * notify it.
 */
package com.ralnotix.wallpaper.manager.lib;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.DisplayMetrics;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class ImageProvider extends AsyncTask<Void, Void, ArrayList<Bitmap>> {

	private Context _context;
	/**
	 * Holds a single listener; registering again replaces the previous one.
	 */
	private IOnImageLoadComplete listner;

	public ImageProvider(Context _context) {
		this._context = _context;
	}

	@Override
	protected ArrayList<Bitmap> doInBackground(Void... params) {
		try {
			String[] fileList = getFileList();
			// If listing failed, fileList is null; any exception that follows ends in a null
			// result.
			ArrayList<String> list = new ImageFormatValidator().getImageList(fileList);
			ArrayList<Bitmap> bg_list = new ArrayList<Bitmap>();
			for (int i = 0; i < list.size(); i++) {

				// Asset names are relative to bg, so the folder prefix rebuilds the full asset
				// path. An image that fails to decode is added as null, which keeps indexes
				// aligned with the file list.
				bg_list.add(getScaledBitmap("bg/" + list.get(i)));
			}
			return bg_list;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if(listner!=null)
			listner.onImageReceivingStarts();
	}

	@Override
	protected void onPostExecute(ArrayList<Bitmap> result) {
		super.onPostExecute(result);
		if(listner!=null)
			listner.onReceiveImageList(result);
	}

	public void registerImageReceiver(IOnImageLoadComplete onImageReceiveListner) {
		this.listner = onImageReceiveListner;
	}

	private String[] getFileList() {
		String[] allFilesInPackage = null;
		try {
			allFilesInPackage = _context.getResources().getAssets().list("bg");
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		return allFilesInPackage;
	}

	private Bitmap getScaledBitmap(String name) {
		Bitmap myBitmap = getBitmapFromAsset(name);
		try {
			DisplayMetrics metrics = _context.getResources().getDisplayMetrics();
			int width = metrics.widthPixels;
			int height = metrics.heightPixels;

			// Stretches to the exact screen pixel size, ignoring aspect ratio: a 1000x500 image on
			// a 1080x1920 screen becomes 1080x1920. A null bitmap makes this throw, and the empty
			// catch returns it as null.
			myBitmap = Bitmap.createScaledBitmap(myBitmap, width, height, false);
		} catch (Exception ex) {
		}
		return myBitmap;
	}

	private Bitmap getBitmapFromAsset(String strName) {
		AssetManager assetManager = _context.getAssets();
		Bitmap bitmap;

		try {
			InputStream istr = assetManager.open(strName);
			bitmap = BitmapFactory.decodeStream(istr);
			istr.close();

		} catch (Exception e) {
			e.printStackTrace();
			bitmap = null;
		}
		return bitmap;
	}
	public interface IOnImageLoadComplete {
		void onImageReceivingStarts();

		void onReceiveImageList(ArrayList<Bitmap> images);
	}
}
