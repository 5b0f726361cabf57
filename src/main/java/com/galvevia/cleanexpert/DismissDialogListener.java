/*
 * On click, dismisses the dialog it was built with; a null dialog makes the click do nothing.
 */
package com.galvevia.cleanexpert;

import android.app.AlertDialog;
import android.view.View;

public final class DismissDialogListener implements View.OnClickListener {
  public final AlertDialog dialog;
  
  public DismissDialogListener(AlertDialog dialog) {
    this.dialog = dialog;
  }
  
  public final void onClick(View v) {
    if (dialog != null)
      dialog.dismiss(); 
  }
}
