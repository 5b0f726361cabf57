/*
 * Ad callback that ignores close, error and timeout; on load it calls onAdReady when the event is
 * an ActivityStartEvent. The constructor ignores its argument.
 */
package com.galvevia.cleanexpert;

import com.galvevia.cleanexpert.baidu.news.NewsActivity;

public class NewsAdCallbackAdapter extends AdDataCallback {
    @Override
    public void onClose() {
    }

    public NewsAdCallbackAdapter(NewsActivity newsActivity) {
    }

    @Override
    public void onLoaded(AdEvent adEvent) {
        if (adEvent instanceof ActivityStartEvent) {
            ((ActivityStartEvent) adEvent).onAdReady();
        }
    }

    @Override
    public void onError(int i) {
    }

    @Override
    public void onTimeout() {
    }
}
