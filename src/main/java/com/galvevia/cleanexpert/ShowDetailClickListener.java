/*
 * Opens the remove-files confirmation dialog unless sizes is null or sizes[0] is zero. Confirm
 * runs ConfirmCleanClickListener, which first clicks the cancel button, so the dialog is dismissed
 * before the clean starts. Cancel only dismisses the dialog.
 */
package com.galvevia.cleanexpert;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

public final class ShowDetailClickListener implements View.OnClickListener {
  public final FileDetailFragment fragment;

  public ShowDetailClickListener(FileDetailFragment fragment) {
    this.fragment = fragment;
  }

  public final void onClick(View v) {
  if (fragment.sizes == null || fragment.sizes[0] == 0L)
    return;
  View view = View.inflate(fragment.getContext(), R.layout.dialog_remove_files, null);
  TextView confirmButton = view.findViewById(R.id.hk);
  TextView cancelButton = view.findViewById(R.id.bs);
  // The dialog is 328 by 180 dp, converted to pixels.
  AlertDialog alertDialog = fragment.showDialog(view, DeviceUtil.dipToPxGlobal(328.0F), DeviceUtil.dipToPxGlobal(180.0F));
  confirmButton.setOnClickListener(new ConfirmCleanClickListener(fragment, cancelButton));
  cancelButton.setOnClickListener(new DismissDialogListener(alertDialog));
}}
