package com.galvevia.cleanexpert;

import android.content.DialogInterface;
import android.view.Window;
import android.view.WindowManager;

/**
 * Widens the protection prompt to most of the screen when it shows; a bare dialog window only
 * wraps its content.
 */
public class ProtectDialogShowListener implements DialogInterface.OnShowListener {
    public final HomeFragment fragment;

    public ProtectDialogShowListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        Window window = fragment.protectDialog.getWindow();
        int width = fragment.getResources().getDisplayMetrics().widthPixels;
        // 85% of the display width, so 1080 px gives 918 px, while the height still wraps. It
        // reads fragment.protectDialog rather than the dialog argument, so that field must hold
        // the shown dialog.
        window.setLayout(width * 85 / 100, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
