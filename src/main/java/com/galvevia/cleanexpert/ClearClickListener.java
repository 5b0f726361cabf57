package com.galvevia.cleanexpert;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

/**
 * Opens the clear dialog (328×208 dp) showing sizes[0] as plain digits. Does nothing when sizes is
 * null or sizes[0] is 0.
 */
public final class ClearClickListener implements View.OnClickListener {
  public final FileDetailFragment fragment;

  public ClearClickListener(FileDetailFragment paramFileDetailFragment) {
    this.fragment = paramFileDetailFragment;
  }

  public final void onClick(View paramView) {
  FileDetailFragment fragment2 = this.fragment;
  long[] arrayOfLong = fragment2.sizes;
  if (arrayOfLong == null || arrayOfLong[0] == 0L)
    return;
  View view = View.inflate(fragment2.getContext(), R.layout.w4, null);
  TextView textView1 = view.findViewById(R.id.hk);
  TextView textView2 = view.findViewById(R.id.bs);
  ((TextView)view.findViewById(R.id.j5)).setText(fragment2.getString(R.string.wj, new Object[] { "" + fragment2.sizes[0] }));
  AlertDialog alertDialog = fragment2.showDialog(view, DeviceUtil.dipToPxGlobal(328.0F), DeviceUtil.dipToPxGlobal(208.0F));
  // The confirm listener is given the other button so it can fire that button's click before
  // cleaning.
  textView1.setOnClickListener(new CleanClickListener(fragment2, textView2));
  textView2.setOnClickListener(new DismissDialogListener(alertDialog));
}}
