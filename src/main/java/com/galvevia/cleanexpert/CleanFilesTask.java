package com.galvevia.cleanexpert;

import java.io.File;
import java.util.List;

/**
 * Deletes the checked files of a WeChat page off the main thread, then refreshes the page.
 */
public class CleanFilesTask extends BaseAsyncTask<Void, Void, Void> {
    public List<FileItem> files;
    public FragmentRef ref;

    public CleanFilesTask(List<FileItem> files, FragmentRef ref) {
        this.files = files;
        this.ref = ref;
    }

    public static void deleteChecked(List<FileItem> files) {
        // A null list deletes nothing; unchecked items are left in place, and the result of each
        // delete is not checked.
        if (files == null) {
            return;
        }
        for (FileItem item : files) {
            if (item.checked) {
                new File(item.path).delete();
            }
        }
    }

    @Override
    public Void doInBackground(Void... voids) {
        deleteChecked(files);
        return null;
    }

    @Override
    public void onPostExecute(Void result) {
        // Runs on the main thread after every delete attempt has finished.
        ref.fragment.onFilesDeleted();
    }
}
