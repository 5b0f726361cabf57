/*
 * Ad-data callback for a MediaFragment: on failure it sets the fragment's state to 3, it triggers
 * activity-start events, and it ignores completion.
 */
package com.galvevia.cleanexpert;

public class TaskListener extends AdDataCallback {

    public final MediaFragment owner;

    @Override
    public void onComplete() {

    }

    @Override
    public void onFailed(int reason) {
        owner.state = 3;
    }

    @Override
    public void onEvent(AdEvent event) {
        if (event instanceof ActivityStartEvent) {
            ((ActivityStartEvent) event).trigger();
        }
    }

    public TaskListener(MediaFragment owner) {
        this.owner = owner;
    }
}
