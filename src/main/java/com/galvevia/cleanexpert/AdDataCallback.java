package com.galvevia.cleanexpert;

/**
 * What a screen hears about the ad it asked AdHelper.createAdLoader for. AdHandler calls
 * onAdReady, onAdShown, onAdClicked, onAdDismissed and onAdError; each hands on to the other names
 * the screens override. Everything else is a no-op hook.
 */
public abstract class AdDataCallback {

    public void onAdReady(AdEvent ad) {
        onAdLoaded(ad);
        onLoaded(ad);
        onEvent(ad);
    }

    public void onAdLoaded(AdEvent ad) {
    }

    public void onLoaded(AdEvent ad) {
    }

    public void onEvent(AdEvent ad) {
    }

    public void onAdLoaded() {
    }

    public void onAdShown() {
        onAdShow();
        onShow();
    }

    public void onAdShow() {
    }

    public void onShow() {
    }

    public void onAdClicked() {
    }

    public void onAdDismissed() {
        onAdClosed();
    }

    public void onAdClosed() {
        onClose();
    }

    public void onClose() {
    }

    public void onAdSkip() {
    }

    public void onAdError(int errorCode) {
        onAdFailed(errorCode);
        onError(errorCode);
        onFailed(errorCode);
    }

    public void onAdFailed(int errorCode) {
    }

    public void onError(int errorCode) {
    }

    public void onFailed(int errorCode) {
    }

    public void onTimeout() {
    }

    public void onCancel() {
    }

    public void onComplete() {
    }

    public void onFinish() {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onStep(int step) {
    }

    public void onProgress(int progress) {
    }

    public void onLoad() {
    }

    public void onReward() {
    }
}
