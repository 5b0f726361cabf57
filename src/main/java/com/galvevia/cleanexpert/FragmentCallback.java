package com.galvevia.cleanexpert;

/**
 * The page that RemoveFilesTask refreshes when it is done.
 */
public final class FragmentCallback {
    public final FileDetailFragment fragment;

    public FragmentCallback(FileDetailFragment fragment) {
        this.fragment = fragment;
    }
}
