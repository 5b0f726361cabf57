/*
 * Cancel handler for a dialog: it dismisses the dialog and stores key_auto_start as false, the
 * opposite of AutoStartConfirmListener.
 */
package com.galvevia.cleanexpert;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
        DeviceUtil.putBooleanPref("key_auto_start", false);
    }
}
