package com.galvevia.cleanexpert;

import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

/**
 * Fires the paired button's click first, then runs CleanFilesTask over fileList on
 * ThreadPoolHolder.executor with a FragmentRef.
 */
public final class ConfirmCleanClickListener implements View.OnClickListener {
  public final FileDetailFragment fragment;

  public final TextView button;

  public ConfirmCleanClickListener(FileDetailFragment fragment, TextView button) {
    this.fragment = fragment;
    this.button = button;
  }

  public final void onClick(View view) {
    button.performClick();
    AsyncTask<Void, Void, Void> removeTask = new CleanFilesTask(fragment.fileList, new FragmentRef(fragment));
    removeTask.executeOnExecutor(ThreadPoolHolder.executor, new Void[0]);
}}
