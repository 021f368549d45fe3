/*
 * Shows a one-button alert that uses the message as its title and the formatted points as its
 * body, and hands the OK tap to a View.OnClickListener.
 */
package com.belravia.armoney.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.belravia.armoney.R;

public class DialogUtils {

    public static void showRewardPointDialog(Activity activity, int points, String message,
                                             final View.OnClickListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle(message)
                .setMessage(activity.getString(R.string.label_points, points))
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the positive-button constant, so getButton gives the listener
                        // the OK button view; a null listener throws here on the tap.
                        listener.onClick(((AlertDialog) dialog).getButton(which));
                    }
                })
                .show();
    }
}
