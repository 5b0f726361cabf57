package com.galvevia.cleanexpert;

/**
 * Test screen: the rows that only show an ad slot's settings do nothing when tapped.
 */
public class NoOpTask implements BaseTestActivity.ItemAction {

    /**
     * Empty, so tapping a settings-only row starts nothing.
     */
    @Override
    public void execute() {
    }
}
