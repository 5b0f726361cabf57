package com.galvevia.cleanexpert;

/**
 * Callbacks for file events: item selection, deletion, opening a folder, choosing a path, refresh,
 * typed results and position changes.
 */
public interface FileOperationListener {
    void onItemSelected(JunkScanResult result);
    void onFileDeleted(FileNode node);
    void onFolderOpened(FileNode parent);
    void onPathChosen(String path);
    void onRefresh();
    void onResult(int type, String path);
    void onPositionChanged(int position);
}
