package com.galvevia.cleanexpert;

import android.view.View;

public final class DismissClickListener2 implements View.OnClickListener {

    public final UpdateDialog dialog;

    public DismissClickListener2(UpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
