/*
 * Implements the base pay screen's progress hooks with a ProgressDialog kept in a field, so
 * dismissProgress closes the dialog showProgress opened.
 */
package com.ixrozo.extralib.actvity;

import android.app.ProgressDialog;

/**
 * Concrete BaseShopPayActivity that shows progress with a ProgressDialog.
 */

public class ShopPayActivity extends BaseShopPayActivity {
    private ProgressDialog progressDialog;

    @Override
    protected final void dismissProgress() {
        // The field stays null until showProgress first runs.
        if(progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected final void showProgress(String msg) {
        progressDialog = ProgressDialog.show(this, null, msg);
        progressDialog.show();
    }
}
