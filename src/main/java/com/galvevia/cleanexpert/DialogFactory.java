/*
 * A lazily created singleton that builds dialogs with a transparent window background, no cancel
 * on outside touch, and the given layout as content.
 */
package com.galvevia.cleanexpert;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;

public class DialogFactory {
    public static DialogFactory instance;

    public static DialogFactory getInstance() {
        if (instance == null) {
            synchronized (DialogFactory.class) {
                if (instance == null) {
                    instance = new DialogFactory();
                }
            }
        }
        return instance;
    }

    public Dialog createDialog(Context context, int layoutId) {
        Dialog dialog = new Dialog(context);
        // Color 0 is fully transparent, so only the layout's own background is visible behind the
        // content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(layoutId);
        return dialog;
    }
}
