package com.galvevia.cleanexpert;

/**
 * Result of AttributionManager.requestUrl: the body of a 200 reply, or the HTTP status (-999 for an
 * exception) with a message.
 */
public interface HttpCallback {
    void onSuccess(String response);

    void onFailure(int code, String message);
}
