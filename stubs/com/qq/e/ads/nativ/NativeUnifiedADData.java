package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.Collections;
import java.util.List;

import adstub.PlainAd;

/**
 * Stand-in for Tencent GDT's native ad data: a plain image ad (pattern 1) whose title is the
 * placement id, with no image URLs and no app download. Binding it reports exposed once its
 * container is on screen; taps on the bound views report clicked.
 */
public class NativeUnifiedADData {
    private final String posId;
    private NativeADEventListener listener;
    private boolean destroyed;

    NativeUnifiedADData(String posId) {
        this.posId = posId;
    }

    public boolean isAppAd() {
        return false;
    }

    public int getAppStatus() {
        return 0;
    }

    public int getProgress() {
        return 0;
    }

    public int getAdPatternType() {
        return 1;
    }

    public String getImgUrl() {
        return null;
    }

    public String getIconUrl() {
        return null;
    }

    public List<String> getImgList() {
        return Collections.emptyList();
    }

    public String getTitle() {
        return posId;
    }

    public String getDesc() {
        return "";
    }

    public String getCTAText() {
        return "";
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.listener = listener;
    }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams params,
                             List<View> clickViews) {
        bindCTAViews(clickViews);
        if (container.isAttachedToWindow()) {
            PlainAd.post(this::exposed);
        } else {
            container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    exposed();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }

    /**
     * option and mediaListener are ignored, and the plain ad stands in for GDT's video playback.
     */
    public void bindMediaView(MediaView mediaView, VideoOption option, NativeADMediaListener mediaListener) {
        mediaView.removeAllViews();
        mediaView.addView(PlainAd.view(mediaView.getContext(), posId));
    }

    public void bindCTAViews(List<View> views) {
        if (views == null) {
            return;
        }
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(v -> {
                    if (listener != null && !destroyed) {
                        listener.onADClicked();
                    }
                });
            }
        }
    }

    public void setVideoMute(boolean mute) {
    }

    /** Resumes a paused video; this plain ad has none. */
    public void resume() {
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }

    private void exposed() {
        if (listener != null && !destroyed) {
            listener.onADExposed();
        }
    }
}
