/*
 * Tree node for a scanned file or folder, holding a name, path, byte size, child nodes and an
 * expanded flag that starts true.
 */
package com.galvevia.cleanexpert;

import java.io.Serializable;
import java.util.ArrayList;

public class FileNode implements Comparable, Serializable {
    public String name;
    public String path;
    public long size;
    public ArrayList<FileNode> children = new ArrayList<>();
    public boolean expanded = true;
    public String label;

    /**
     * Orders by size, ascending, except that a node whose name equals the app string resource read
     * here sorts after the other node; for example, sizes 10 and 20 compare as -1. The cast throws
     * ClassCastException for non-FileNode arguments, and CleanMasterApp.instance must be set.
     */
    @Override
    public int compareTo(Object object) {
        FileNode fileNode = (FileNode) object;
        String trash = CleanMasterApp.instance.getString(2131820588);
        if (this.name != null && this.name.equals(trash)) {
            return 1;
        } else if (fileNode.name != null && fileNode.name.equals(trash)) {
            return -1;
        } else if (this.size > fileNode.size) {
            return 1;
        } else if (this.size < fileNode.size) {
            return -1;
        } else {
            return 0;
        }
    }
}
