package com.galvevia.cleanexpert;

import android.view.View;

public final class UpdateDialogDismissListener implements View.OnClickListener {

    public final UpdateDialog dialog;

    public UpdateDialogDismissListener(UpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
