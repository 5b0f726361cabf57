package com.galvevia.cleanexpert;

import android.app.Dialog;
import android.view.View;

public final class DialogConfirmListener implements View.OnClickListener {
    public final ConfirmDialog manager;
    public final Dialog dialog;
    @Override
    public final void onClick(View v) {
        ConfirmDialog confirmDialog = this.manager;
        Dialog dialog1 = this.dialog;
        // The callback runs before dismiss. A null callback throws, and the dialog stays open.
        confirmDialog.callback.onConfirm();
        dialog1.dismiss();
    }

    public DialogConfirmListener(ConfirmDialog manager, Dialog dialog) {
        this.manager = manager;
        this.dialog = dialog;
    }
}
