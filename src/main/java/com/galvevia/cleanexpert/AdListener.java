package com.galvevia.cleanexpert;

/**
 * Events an ad unit reports while it loads and shows. The units name the same six events in the
 * words of their SDKs; every alias below leads to one of the six.
 */
public interface AdListener {

    void onAdRequested();

    void onAdFilled();

    void onAdShown();

    void onAdClicked();

    void onAdClosed();

    void onAdFailed(int errorCode);

    default void onRequested() { onAdRequested(); }

    default void onRequest() { onAdRequested(); }

    default void onAdRequest() { onAdRequested(); }

    default void onStart() { onAdRequested(); }

    default void onLoadStart() { onAdRequested(); }

    default void onAdLoading() { onAdRequested(); }

    default void onLoaded() { onAdFilled(); }

    default void onAdLoaded() { onAdFilled(); }

    default void onReady() { onAdFilled(); }

    default void onAdReady() { onAdFilled(); }

    default void onShow() { onAdShown(); }

    default void onShown() { onAdShown(); }

    default void onAdShow() { onAdShown(); }

    default void onAdOpened() { onAdShown(); }

    default void onAttached() { onAdShown(); }

    default void onClick() { onAdClicked(); }

    default void onClicked() { onAdClicked(); }

    default void onClosed() { onAdClosed(); }

    default void onDismiss() { onAdClosed(); }

    default void onError(int errorCode) { onAdFailed(errorCode); }

    default void onFailed(int errorCode) { onAdFailed(errorCode); }

    default void onLoadFailed(int errorCode) { onAdFailed(errorCode); }

    default void onAdError(int errorCode) { onAdFailed(errorCode); }
}
