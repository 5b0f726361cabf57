/*
 * Runs the owning dialog's callback on a tap, then dismisses the dialog; the callback must be set,
 * or the tap fails before dismissing.
 */
package com.galvevia.cleanexpert;

import android.app.Dialog;
import android.view.View;

public final class DialogConfirmListener implements View.OnClickListener {
    public final ConfirmDialog confirmDialog;
    public final Dialog dialog;
    @Override
    public final void onClick(View v) {
        confirmDialog.callback.onConfirm();
        dialog.dismiss();
    }

    public DialogConfirmListener(ConfirmDialog confirmDialog, Dialog dialog) {
        this.confirmDialog = confirmDialog;
        this.dialog = dialog;
    }
}
