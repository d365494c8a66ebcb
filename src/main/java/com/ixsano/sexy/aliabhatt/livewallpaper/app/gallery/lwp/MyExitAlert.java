/*
 * Wraps a Yes/No exit confirmation dialog that is built once in the constructor and reports the
 * choice to a registered listener. The listener is read at click time, so it may be registered any
 * time before the user taps a button.
 */
package com.ixsano.sexy.aliabhatt.livewallpaper.app.gallery.lwp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class MyExitAlert {

	private AlertDialog alertDialog;

	public static interface IExitDialogListner {
		public void onYes();

		public void onNo();
	}

	/**
	 * Null until registerDialogListner is called; both buttons skip the callback while it is null.
	 */
	private IExitDialogListner _listner;

	public void registerDialogListner(IExitDialogListner onExitDialogResponse) {
		_listner = onExitDialogResponse;
	}

	public MyExitAlert(Context context) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		alertDialogBuilder.setTitle("Exit");
		// The dialog cannot be dismissed by back or an outside touch, so it closes only through a
		// button.
		alertDialogBuilder
				.setMessage(
						"Do you want to exit from "
								+ context.getResources().getString(
										R.string.app_name)+".!")
				.setCancelable(false)
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// let the listener handle the exit
						if (_listner != null)
							_listner.onYes();

					}
				})
				.setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// close the dialog box and notify the listener
						dialog.cancel();
						if (_listner != null)
							_listner.onNo();
					}
				});
		alertDialog = alertDialogBuilder.create();
	}

	public void showExitDialog() {
		if (alertDialog != null)
			alertDialog.show();
	}
}
