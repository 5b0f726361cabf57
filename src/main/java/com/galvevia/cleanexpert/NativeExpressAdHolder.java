/*
 * Requests one template ad from the ad SDK, keeps the first view it returns, and later places that
 * view in a container and renders it. Calls go loadAd, then attachTo after the listener hears
 * onLoaded, and destroy3 releases the view. The listener hears of the request, the load, errors,
 * clicks, closing and attachment.
 */
package com.galvevia.cleanexpert;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * 模板创建广告
 */
public class NativeExpressAdHolder  extends AbstractFrameAd {

    public NativeExpressAdHolder(AdRequest sceneInfo) {
        super(sceneInfo);
    }

    /**
     * Destroys the previous SDK view only when a different view replaces it; setting the same view
     * again keeps it alive.
     */
    public void setAdView(View view) {
        if (adView != null && adView != view) {
            if (adView instanceof NativeExpressADView) {
                ((NativeExpressADView) adView).destroy();
            }
        }
        this.adView = view;
    }

    /**
     * Destroys the SDK view before the parent class's cleanup runs.
     */
    @Override
    public void destroy3() {
        if (adView instanceof NativeExpressADView) {
            ((NativeExpressADView) adView).destroy();
        }
        super.destroy3();
    }

    /**
     * Does nothing unless both a view and a container exist. The container is emptied, and the
     * view is removed from any old parent, because a view can have only one parent and addView
     * would otherwise throw.
     */
    @Override
    public void attachTo(ViewGroup parent) {
        if (adView != null && parent != null) {
            if (parent.getChildCount() > 0) {// 先移除parent中的view
                parent.removeAllViews();
            }
            ViewParent vp = adView.getParent();
            if (vp instanceof ViewGroup) {// 已有父容器，先从原始父容器上移除
                ((ViewGroup) vp).removeView(adView);
            }
            parent.addView(adView);
            // Rendering is asked for only after the view is in the hierarchy.
            if (adView instanceof NativeExpressADView) {
                ((NativeExpressADView) adView).render();
            }
            if (listener != null) {
                listener.onAttached();
            }
        }
    }

    /**
     * Without a config this returns silently. A non-Activity context reports error -100 and sends
     * no request.
     */
    @Override
    public void loadAd(Context context) {
        if (config == null) {
            return;
        }
        if (!(context instanceof Activity)) {
            if (listener != null) {
                listener.onError(-100);
            }
            return;
        }
        // Requests exactly one ad, sized to the parent's width with wrapped height.
        int count = 1;
        NativeExpressAD mNativeExpressAD = new NativeExpressAD(context,
                new ADSize(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT),
                config.unitId,
                new NativeExpressAD.NativeExpressADListener() {

                    @Override
                    public void onADClicked(NativeExpressADView nativeExpressADView) {
                        if (listener != null) {
                            listener.onClicked();
                        }
                    }

                    @Override
                    public void onADClosed(NativeExpressADView nativeExpressADView) {
                        if (listener != null) {
                            listener.onClosed();
                        }
                    }

                    @Override
                    public void onADLoaded(List<NativeExpressADView> list) {
                        // An empty list still reports onLoaded, leaving any earlier view in place.
                        if (list.size() > 0) {
                            NativeExpressADView nativeExpressADView = list.get(0);
                            setAdView(nativeExpressADView);
                        }
                        if (listener != null) {
                            listener.onLoaded();
                        }
                    }

                    @Override
                    public void onADExposure(NativeExpressADView adView) {

                    }

                    @Override
                    public void onNoAD(AdError error) {
                        if (listener != null) {
                            // Forwards the SDK's numeric error code unchanged.
                            listener.onError(error.getErrorCode());
                        }
                    }

                    @Override
                    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

                    }


                    @Override
                    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {

                    }

                    @Override
                    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {

                    }

                    @Override
                    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

                    }

                    @Override
                    public void onRenderFail(NativeExpressADView nativeExpressADView) {

                    }
                }

        );

        VideoOption.Builder builder;
        VideoOption option;
        builder = new VideoOption.Builder();
        // Video ads autoplay muted in the feed and play with sound on the detail page.
        builder.setAutoPlayPolicy(1);
        builder.setAutoPlayMuted(true);
        builder.setDetailPageMuted(false);
        option = builder.build();
        if (option != null) {
            mNativeExpressAD.setVideoOption(option);
        }
        mNativeExpressAD.setVideoPlayPolicy(1);
        // The load is asynchronous, so onRequested is reported once the request is sent, whatever
        // the outcome.
        mNativeExpressAD.loadAD(count);

        if (listener != null) {
            listener.onRequested();
        }

    }

}
