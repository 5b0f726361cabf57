/*
 * Sets every FileItem's checked flag in the fragment's list to the state of the select-all box. It
 * then rebinds all adapter rows so their ticks redraw.
 */
package com.galvevia.cleanexpert;

import android.view.View;

import java.util.Iterator;

public final class DialogClickListener implements View.OnClickListener {
  public final FileDetailFragment fragment;
  
  public DialogClickListener(FileDetailFragment fragment) {
    this.fragment = fragment;
  }
  
  public final void onClick(View v) {
    FileDetailFragment fileDetailFragment = this.fragment;
    if (fileDetailFragment.selectAllBox.isChecked()) {
      Iterator<FileItem> iterator = fileDetailFragment.fileList.iterator();
      while (iterator.hasNext())
        ((FileItem)iterator.next()).checked = true; 
    } else {
      Iterator<FileItem> iterator = fileDetailFragment.fileList.iterator();
      while (iterator.hasNext())
        ((FileItem)iterator.next()).checked = false; 
    } 
    FileDetailAdapter fileDetailAdapter = fileDetailFragment.adapter;
    // The range from 0 to getItemCount covers every row; an empty list gives a count of 0, so
    // nothing is rebound.
    fileDetailAdapter.notifyItemRangeChanged(0, fileDetailAdapter.getItemCount());
  }
}
