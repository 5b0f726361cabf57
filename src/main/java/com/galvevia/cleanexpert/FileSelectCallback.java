package com.galvevia.cleanexpert;

/**
 * Ties a FileDetailAdapter to its page, whose totals, select-all box and button FileGridAdapter
 * updates after each selection.
 */
public class FileSelectCallback implements FileDetailAdapter.SelectionCallback {
    /**
     * final, so the adapter always reports to the page it was made for.
     */
    public final FileDetailFragment page;

    public FileSelectCallback(FileDetailFragment page) {
        this.page = page;
    }
}
