package com.galvevia.cleanexpert;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Deletes the junk the user kept selected, off the main thread: for an app (type 0) only the
 * contents of its cache folder on shared storage, for a file (types 1-3) the file or folder itself.
 */
public class JunkCleaner {
    public static JunkCleaner instance;

    public static synchronized JunkCleaner getInstance() {
        if (instance == null) {
            instance = new JunkCleaner();
        }
        return instance;
    }

    /**
     * The selection is read at once on the caller's thread; the files go on the shared executor.
     */
    public void clean(List<ListHolder> groups) {
        final ArrayList<SelectableItem> selected = new ArrayList<>();
        if (groups != null) {
            for (ListHolder group : groups) {
                if (group.list == null) {
                    continue;
                }
                for (Object child : group.list) {
                    SelectableItem item = (SelectableItem) child;
                    if (item.selected && item.item != null) {
                        selected.add(item);
                    }
                }
            }
        }
        ExecutorHolder2.executor.execute(new Runnable() {
            @Override
            public void run() {
                for (SelectableItem item : selected) {
                    if (item.index == 0) {
                        File cache = new File(Environment.getExternalStorageDirectory(), "Android/data/" + item.item.path + "/cache");
                        File[] files = cache.listFiles();
                        if (files != null) {
                            for (File file : files) {
                                delete(file);
                            }
                        }
                    } else {
                        String path = item.item.label != null && !item.item.label.isEmpty() ? item.item.label : item.item.path;
                        if (path != null) {
                            delete(new File(path));
                        }
                    }
                }
            }
        });
    }

    public static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
