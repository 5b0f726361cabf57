package com.galvevia.cleanexpert;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

/**
 * Opens the remove dialog (328×180 dp); skipped when sizes is null or sizes[0] is 0. Confirm runs
 * removal and the other button dismisses.
 */
public final class ShowDetailClickListener implements View.OnClickListener {
  public final FileDetailFragment fragment;

  public ShowDetailClickListener(FileDetailFragment paramFileDetailFragment) {
    this.fragment = paramFileDetailFragment;
  }

  public final void onClick(View paramView) {
  FileDetailFragment fragment2 = this.fragment;
  if (fragment2.sizes == null || fragment2.sizes[0] == 0L)
    return;
  View view = View.inflate(fragment2.getContext(), R.layout.w5, null);
  TextView textView1 = view.findViewById(R.id.hk);
  TextView textView2 = view.findViewById(R.id.bs);
  AlertDialog alertDialog = fragment2.showDialog(view, DeviceUtil.dipToPxGlobal(328.0F), DeviceUtil.dipToPxGlobal(180.0F));
  textView1.setOnClickListener(new ConfirmCleanClickListener(fragment2, textView2));
  textView2.setOnClickListener(new DismissDialogListener(alertDialog));
}}
