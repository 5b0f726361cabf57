package com.galvevia.cleanexpert;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Deletes the junk the user kept selected, off the main thread: for an app (type 0) only the
 * contents of its cache folder on shared storage, less the files of unselected items, for a file
 * (types 1-3) the file or folder itself.
 */
public class JunkCleaner {
    public static JunkCleaner instance;

    /**
     * synchronized so that two first callers cannot each create an instance.
     */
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
        // The lists are built here, so later edits to the groups' lists do not change what the
        // worker deletes. The SelectableItem objects are still shared.
        final ArrayList<SelectableItem> selected = new ArrayList<>();
        final Set<String> kept = new HashSet<>();
        if (groups != null) {
            for (ListHolder group : groups) {
                if (group.list == null) {
                    continue;
                }
                for (Object child : group.list) {
                    SelectableItem item = (SelectableItem) child;
                    if (item.selected && item.item != null) {
                        selected.add(item);
                    } else if (item.item != null && item.item.label != null) {
                        // delete compares kept entries with absolute paths, so only labels that
                        // are absolute paths protect anything.
                        kept.add(item.item.label);
                    }
                }
            }
        }
        ThreadPoolHolder.executor.execute(new Runnable() {
            @Override
            public void run() {
                for (SelectableItem item : selected) {
                    // For an app, item.item.path names its folder under Android/data. Only the
                    // contents of the cache folder are deleted; the cache folder itself stays.
                    if (item.index == 0) {
                        File cache = new File(Environment.getExternalStorageDirectory(), "Android/data/" + item.item.path + "/cache");
                        File[] files = cache.listFiles();
                        // listFiles returns null for a missing or unreadable folder, and that item
                        // is skipped.
                        if (files != null) {
                            for (File file : files) {
                                delete(file, kept);
                            }
                        }
                    } else {
                        DeviceUtil.deleteRecursively(item.item.label);
                    }
                }
            }
        });
    }

    /** Deletes the file or folder, leaving the kept paths (and the folders that hold them). */
    public static void delete(File file, Set<String> kept) {
        // Checked before recursing, so a kept folder's whole subtree is left alone.
        if (kept.contains(file.getAbsolutePath())) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child, kept);
            }
        }
        // A folder that still holds a kept file is not empty, so this delete fails and the folder
        // stays.
        file.delete();
    }
}
