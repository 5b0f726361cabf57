/*
 * Receives the selected size and whether all or only some items are selected.
 */
package com.galvevia.cleanexpert;

public interface SelectionStateListener {

    void onSizeChanged(double size);

    void onSelectionState(boolean allSelected, boolean partialSelected);
}
