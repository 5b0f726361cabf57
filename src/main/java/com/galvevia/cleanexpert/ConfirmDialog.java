/*
 * Shows a confirmation dialog through one shared instance. showDialog builds the dialog from
 * DialogFactory, makes cancel dismiss it and makes confirm go through DialogConfirmListener, which
 * runs callback. callback must be assigned before confirm is tapped. messageView is replaced on
 * each show, so it points at the most recently shown dialog.
 */
package com.galvevia.cleanexpert;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

public class ConfirmDialog {
    public static ConfirmDialog instance;
    public ConfirmCallback callback;
    public TextView messageView;

    /**
     * Creates the single instance lazily, locking only while it does not yet exist.
     */
    public static ConfirmDialog getInstance() {
        if (instance == null) {
            synchronized (ConfirmDialog.class) {
                if (instance == null) {
                    instance = new ConfirmDialog();
                }
            }
        }
        return instance;
    }

    public void showDialog(Context context) {
        DialogFactory factory = DialogFactory.getInstance();
        Dialog dialog = factory.createDialog(context, R.layout.dialog_cleaned);
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new DismissClickListener(dialog));
        messageView = dialog.findViewById(R.id.tv_message);
        dialog.findViewById(R.id.btn_confirm).setOnClickListener(new DialogConfirmListener(
                this, dialog
        ));
        dialog.show();
    }

    public interface ConfirmCallback {
        void onConfirm();
    }
}
