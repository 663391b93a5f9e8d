/*
 * Shared click handler for ActionDialog buttons; it closes the dialog before reporting which
 * button was pressed.
 */
package com.velrevex.view;

import android.view.View;

final class DialogButtonListener implements View.OnClickListener {
    final ActionDialog dialog;

    DialogButtonListener(ActionDialog actionDialog) {
        dialog = actionDialog;
    }

    @Override
    public final void onClick(View view) {

        dialog.dismiss();

        if (dialog.buttonClickListener != null) {
            // An id not found in buttonIds reports nothing. With no listener set, a click only
            // dismisses the dialog.
            for (int i = 0; i < ActionDialog.buttonIds.length; i++) {
                if (ActionDialog.buttonIds[i] == view.getId()) {
                    dialog.buttonClickListener.onButtonClick(i);
                }
            }
        }
    }
}
