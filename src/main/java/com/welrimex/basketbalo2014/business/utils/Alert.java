/*
 * Builds and shows the one-button dialogs of the screens. The error and notice dialogs differ only
 * in the title text and icon they hand to one private builder, and their accept button just
 * dismisses the dialog.
 */
package com.welrimex.basketbalo2014.business.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.welrimex.basketbalo2014.R;

/**
 * Dialogs shared by the screens.
 */
public class Alert {

	/**
	 * Both dialogs below start from this builder, so a change here reaches both.
	 */
	public static AlertDialog.Builder getBuilder(Activity activity) {
		return new AlertDialog.Builder(activity);
	}

	public static void showErrorDialog(Activity activity, String message) {
		showDialog(activity, R.string.warning_title, R.drawable.ic_warning, message);
	}

	public static void showNoticeDialog(Activity activity, String message) {
		showDialog(activity, R.string.notice_title, R.drawable.ic_notice, message);
	}

	private static void showDialog(Activity activity, int titleId, int iconId, String message) {
		// The dialog is created and shown at once and nothing is returned, so a caller keeps no
		// handle on it.
		getBuilder(activity).setTitle(activity.getString(titleId)).setIcon(iconId).setMessage(message)
				.setPositiveButton(activity.getString(R.string.button_accept), new DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog, final int id) {
						dialog.dismiss();
					}
				}).create().show();
	}
}
