/*
 * Opens the clear-files confirmation dialog for a FileDetailFragment and puts sizes[0] in the tip
 * text. The confirm button runs the clean through CleanClickListener, which first clicks the
 * cancel button and so dismisses the dialog.
 */
package com.galvevia.cleanexpert;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

public final class ClearClickListener implements View.OnClickListener {
  public final FileDetailFragment fragment;

  public ClearClickListener(FileDetailFragment fragment) {
    this.fragment = fragment;
  }

  public final void onClick(View v) {
  long[] sizes = fragment.sizes;
  // When the sizes array is null or its first entry is zero, no dialog is shown.
  if (sizes == null || sizes[0] == 0L)
    return;
  View view = View.inflate(fragment.getContext(), R.layout.dialog_clean_files, null);
  TextView confirmButton = view.findViewById(R.id.hk);
  TextView cancelButton = view.findViewById(R.id.bs);
  ((TextView)view.findViewById(R.id.j5)).setText(fragment.getString(R.string.files_clean_tip, new Object[] { "" + fragment.sizes[0] }));
  // The dialog is 328 by 208 dp, converted to pixels.
  AlertDialog alertDialog = fragment.showDialog(view, DeviceUtil.dipToPxGlobal(328.0F), DeviceUtil.dipToPxGlobal(208.0F));
  confirmButton.setOnClickListener(new CleanClickListener(fragment, cancelButton));
  cancelButton.setOnClickListener(new DismissDialogListener(alertDialog));
}}
