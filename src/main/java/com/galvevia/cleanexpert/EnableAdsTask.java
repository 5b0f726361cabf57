package com.galvevia.cleanexpert;

/**
 * Test screen: lifts the block on ads for channels other than the default one.
 */
public class EnableAdsTask implements BaseTestActivity.ItemAction {

    @Override
    public void execute() {
        // This only changes the in-memory flag; nothing is saved.
        AdUtils.isBlocked = false;
    }
}
