/*
 * Supplies a list of bitmaps to an adapter view, one padded ImageView per entry, with the list
 * position serving as both item index and item id.
 */
package com.ixsano.sexy.aliabhatt.livewallpaper.app.gallery.lwp;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

public class AdaptorBg extends BaseAdapter {
	private ArrayList<Bitmap> _bg_list;
	private Context _context;

	public AdaptorBg(Context context, ArrayList<Bitmap> bg_list) {
		System.gc();
		_bg_list = bg_list;
		_context = context;
	}

	@Override
	public int getCount() {
		return _bg_list.size();
	}

	@Override
	public Bitmap getItem(int position) {
		return _bg_list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new ImageView is built on every call and convertView is not reused; each side gets 30
		// px padding.
		ImageView image_view = new ImageView(_context);
		image_view.setImageBitmap(_bg_list.get(position));
		image_view.setPadding(30, 30, 30, 30);
		return image_view;
	}

}
