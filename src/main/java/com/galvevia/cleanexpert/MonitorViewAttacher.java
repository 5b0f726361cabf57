/*
 * An ad callback tied to one CMonitor: an ad error or an ad close finishes the monitor, and a
 * frame-ad event moves the ad's view into the monitor's adContainer. A successful load does
 * nothing on its own.
 */
package com.galvevia.cleanexpert;

import android.view.View;
import android.view.ViewGroup;

import com.galvevia.cleanexpert.monitor.CMonitor;

public class MonitorViewAttacher extends AdDataCallback {
    public final CMonitor monitor;
    public MonitorViewAttacher(CMonitor monitor) {
        this.monitor = monitor;
    }
    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdError(int errorType) {
        monitor.finish();
    }

    @Override
    public void onEvent(AdEvent event) {
        if (event instanceof AbstractFrameAd) {
            View view = event.adView;
            if (monitor.adContainer != null && view != null) {
                // A view may have only one parent, so it is detached from any current parent
                // first; addView would otherwise throw IllegalStateException.
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
                monitor.adContainer.addView(view);
            }
        }
    }

    @Override
    public void onAdClosed() {
        monitor.finish();
    }
}
