package com.galvevia.cleanexpert;

/**
 * Result of AdHelper.loadFeedAd.
 */
public interface FeedAdListener {
    /**
     * Receives the failure code reported for the request.
     */
    void onFailed(int errorCode);

    void onLoaded(AdResponse response);
}
