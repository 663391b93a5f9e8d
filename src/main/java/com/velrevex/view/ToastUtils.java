/*
 * Shows a short-duration toast with the given text in one call.
 */
package com.velrevex.view;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtils {

    public final static void showToast(Context context, String text) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.show();
    }
}
