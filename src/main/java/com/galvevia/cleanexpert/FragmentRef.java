/*
 * Holds a final reference to a FileDetailFragment for code that receives it.
 */
package com.galvevia.cleanexpert;

public final class FragmentRef {
    public final FileDetailFragment fragment;

    public FragmentRef(FileDetailFragment fragment) {
        this.fragment = fragment;
    }
}
