package com.galvevia.cleanexpert;

/**
 * Test screen: stores the text typed in the search box as the channel.
 */
public class SaveInputAction implements BaseTestActivity.ItemAction {

    public final BaseTestActivity activity;

    public SaveInputAction(BaseTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        // Surrounding whitespace is removed before the text is stored.
        PrefsStore.setString(PrefsStore.keyChannel, activity.searchBox.getText().toString().trim());
    }
}
