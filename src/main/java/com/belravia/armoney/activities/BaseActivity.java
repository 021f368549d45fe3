/*
 * Base activity holding one progress dialog that is created on the first show and reused after;
 * hiding dismisses it only while it shows, and generateAdsRandomNumber returns 1, 2 or 3.
 */
package com.belravia.armoney.activities;

import android.app.Activity;
import android.app.ProgressDialog;

import java.util.Random;

public class BaseActivity extends Activity {

    private ProgressDialog progressDialog;

    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.show();
    }

    public void hideProgeressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public int generateAdsRandomNumber() {
        return new Random().nextInt(3) + 1;
    }
}
