package com.galvevia.cleanexpert;

import java.util.List;

/**
 * The remove dialog's task: deletes the checked files off the main thread, then refreshes the
 * page.
 */
public class RemoveFilesTask extends BaseAsyncTask<Void, Void, Void> {
    public List<FileItem> files;
    public FragmentCallback callback;

    public RemoveFilesTask(List<FileItem> files, FragmentCallback callback) {
        this.files = files;
        this.callback = callback;
    }

    @Override
    public Void doInBackground(Void... voids) {
        CleanFilesTask.deleteChecked(files);
        return null;
    }

    @Override
    public void onPostExecute(Void result) {
        callback.fragment.onFilesDeleted();
    }
}
