package com.galvevia.cleanexpert;

import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

/**
 * The file part of the home junk scan. It walks shared storage for the files of groups 1-3: the
 * apps' cache folders under Android/data (group 1), installation packages (group 2), and log and
 * temporary files (group 3). Each file found is reported on the main thread; the groups are
 * attached to the session when the walk ends or is cancelled, so a cut-short scan keeps what it
 * found.
 */
public class JunkScanTask extends AsyncTask<Void, FileNode, ArrayList<ArrayList<FileNode>>> {
    /**
     * Folder levels below the storage root that are searched for packages, logs and temp files.
     */
    public static final int MAX_DEPTH = 8;

    public final ScanSession session;
    public File dataDir;

    /**
     * Links itself into the session at construction, so session.scanner is set even if the task
     * never runs.
     */
    public JunkScanTask(ScanStateHolder holder) {
        this.session = holder.state;
        session.scanner = this;
    }

    @Override
    protected ArrayList<ArrayList<FileNode>> doInBackground(Void... voids) {
        File root = Environment.getExternalStorageDirectory();
        dataDir = new File(root, "Android/data");
        ArrayList<FileNode> cacheGroup = new ArrayList<>();
        // listFiles gives null when Android/data is missing or unreadable, and the cache group
        // then stays empty.
        File[] packages = dataDir.listFiles();
        if (packages != null) {
            for (File pkg : packages) {
                File cache = new File(pkg, "cache");
                // Checked per package, so a cancel stops the cache pass before the next app.
                // Packages whose cache holds no file of nonzero size are dropped.
                if (cache.isDirectory() && !isCancelled()) {
                    FileNode parent = newNode(pkg.getName());
                    collect(cache, parent);
                    if (!parent.children.isEmpty()) {
                        cacheGroup.add(parent);
                    }
                }
            }
        }
        FileNode apks = newNode("apk");
        FileNode logs = newNode("log");
        FileNode temps = newNode(CleanMasterApp.instance.getString(2131820588));
        // Reached even after a cancel; walk checks isCancelled itself and returns at once.
        walk(root, 0, apks, logs, temps);
        // This order is the index order attach reads: 0 cache, 1 packages, 2 logs and temp files,
        // shown as groups 1-3.
        ArrayList<ArrayList<FileNode>> groups = new ArrayList<>();
        groups.add(sorted(cacheGroup));
        groups.add(sorted(nonEmpty(apks)));
        // Logs and temp files share one group, each under its own parent node.
        groups.add(sorted(nonEmpty(logs, temps)));
        return groups;
    }

    /**
     * Adds every file under an app's cache folder.
     */
    public void collect(File dir, FileNode parent) {
        // Unlike walk, this has no depth limit. An unreadable folder gives null and is skipped.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (isCancelled()) {
                return;
            }
            if (file.isDirectory()) {
                collect(file, parent);
            } else {
                add(parent, file);
            }
        }
    }

    /**
     * Sorts files by name ending; the apps' cache folders are left to the cache group.
     */
    public void walk(File dir, int depth, FileNode apks, FileNode logs, FileNode temps) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (isCancelled()) {
                return;
            }
            if (file.isDirectory()) {
                // Only Android/data/<package>/cache is skipped, because the cache pass already
                // counted it. Other folders under Android/data are still searched.
                boolean appCache = file.getName().equals("cache") && dataDir.equals(file.getParentFile().getParentFile());
                // Depth 0 is the storage root, so files down to eight folder levels below it are
                // examined, and none deeper.
                if (depth < MAX_DEPTH && !appCache) {
                    walk(file, depth + 1, apks, logs, temps);
                }
            } else {
                // Locale.ROOT keeps the match independent of the device language, and lower-casing
                // lets names like .APK or .Log match too.
                String name = file.getName().toLowerCase(Locale.ROOT);
                if (name.endsWith(".apk")) {
                    add(apks, file);
                } else if (name.endsWith(".log")) {
                    add(logs, file);
                } else if (name.endsWith(".tmp") || name.endsWith(".temp")) {
                    add(temps, file);
                }
            }
        }
    }

    public FileNode newNode(String name) {
        FileNode node = new FileNode();
        node.name = name;
        return node;
    }

    /**
     * Empty files are no junk worth listing. label is the absolute path, which the list reads for
     * the thumbnail and the cleaner deletes.
     */
    public void add(FileNode parent, File file) {
        long size = file.length();
        // File.length() is also 0 for a file that has vanished or cannot be read, so such files
        // are skipped as well.
        if (size <= 0L) {
            return;
        }
        FileNode node = newNode(file.getName());
        node.path = file.getAbsolutePath();
        node.label = node.path;
        node.size = size;
        parent.children.add(node);
        parent.size += size;
        // Hands the node to onProgressUpdate on the main thread, where the running total and the
        // list are updated.
        publishProgress(node);
    }

    public ArrayList<FileNode> nonEmpty(FileNode... parents) {
        ArrayList<FileNode> list = new ArrayList<>();
        for (FileNode parent : parents) {
            if (!parent.children.isEmpty()) {
                list.add(parent);
            }
        }
        return list;
    }

    /**
     * Sorts in place by FileNode's own ordering and returns the same list.
     */
    public ArrayList<FileNode> sorted(ArrayList<FileNode> parents) {
        for (FileNode parent : parents) {
            Collections.sort(parent.children);
        }
        Collections.sort(parents);
        return parents;
    }

    @Override
    protected void onProgressUpdate(FileNode... nodes) {
        ScanOrchestrator orchestrator = (ScanOrchestrator) session.callback;
        // Without a callback the node is left out of the running total as well as the list.
        if (orchestrator == null) {
            return;
        }
        for (FileNode node : nodes) {
            if (orchestrator.cache.showItems) {
                orchestrator.progressListener.addItem(node);
            }
            // Counted whether or not the item is shown.
            orchestrator.cache.totalSize += node.size;
        }
        // Running total in MB, half-up to two decimals, as the app-junk step reports it.
        double mb = new BigDecimal(orchestrator.cache.totalSize / 1024.0D / 1024.0D).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        // doubleValue drops trailing zeros, e.g. 1,572,864 bytes gives "1.5" and 1,000,000 bytes
        // gives "0.95".
        orchestrator.progressListener.setSizeText(mb + "");
    }

    @Override
    protected void onPostExecute(ArrayList<ArrayList<FileNode>> groups) {
        attach(groups);
    }

    @Override
    protected void onCancelled(ArrayList<ArrayList<FileNode>> groups) {
        // AsyncTask passes what doInBackground returned, so a cancelled walk still hands over the
        // groups it built. The value is null if the task was cancelled before it ran.
        attach(groups);
    }

    /**
     * Puts groups 1-3 into the session and delivers the result if the app-junk step is done too.
     */
    public void attach(ArrayList<ArrayList<FileNode>> groups) {
        // With null, the session keeps any lists it already holds, and the listener is refilled
        // from those.
        if (groups != null) {
            session.cacheItems = groups.get(0);
            session.appItems = groups.get(1);
            session.systemItems = groups.get(2);
        }
        ScanOrchestrator orchestrator = (ScanOrchestrator) session.callback;
        if (orchestrator != null) {
            ArrayList<ArrayList<FileNode>> lists = new ArrayList<>();
            lists.add(session.cacheItems);
            lists.add(session.appItems);
            lists.add(session.systemItems);
            // Group g takes list g - 1. Each group is cleared before it is refilled, so a second
            // attach does not duplicate rows.
            for (int group = 1; group <= 3; group++) {
                orchestrator.progressListener.clearGroup(group);
                orchestrator.progressListener.setGroupItems(group, session.buildChildren(lists.get(group - 1), group));
            }
        }
        // Marked attached even when groups is null, so the result can still be delivered.
        session.attached = true;
        session.notifyIfReady();
    }
}
