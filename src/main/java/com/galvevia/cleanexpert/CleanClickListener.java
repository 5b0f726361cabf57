package com.galvevia.cleanexpert;

import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

/**
 * Clear-dialog confirm action. It fires the paired button's click first, then runs CleanFilesTask
 * over fileList on ThreadPoolHolder.executor.
 */
public final class CleanClickListener implements View.OnClickListener {
  public final FileDetailFragment fragment;

  public final TextView button;
  public CleanClickListener(FileDetailFragment fragment, TextView button) {
    this.fragment = fragment;
    this.button = button;
  }
  public final void onClick(View view) {
    // performClick runs the paired button's own listener before the task starts.
    button.performClick();
    AsyncTask<Void, Void, Void> cleanTask = new CleanFilesTask(fragment.fileList, new FragmentRef(fragment));
    cleanTask.executeOnExecutor(ThreadPoolHolder.executor, new Void[0]);
}}
