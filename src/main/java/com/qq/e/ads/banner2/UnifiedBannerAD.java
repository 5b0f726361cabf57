package com.qq.e.ads.banner2;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.pi.POFactory;
import com.qq.e.comm.pi.UBVI;
import com.qq.e.comm.util.AdErrorConvertor;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class UnifiedBannerAD extends LiteAbstractAD {
    public UnifiedBannerView g;
    public UnifiedBannerADListener b;
    public int e = 30;
    public LoadAdParams f = null;
    public DownAPPConfirmPolicy c;

    // load requests made before the delegate was ready
    public AtomicInteger d = new AtomicInteger(0);

    public UnifiedBannerAD(Activity activity,
            UnifiedBannerView bannerView,
            String placementId,
            UnifiedBannerADListener listener) {
        this.b = listener;
        this.g = bannerView;
        a(activity, placementId);
    }

    @Override
    public final Object a(Context context, POFactory poFactory, String appId, String placementId) {
        return poFactory.getUnifiedBannerViewDelegate(g, (Activity) context, appId, placementId, b);
    }

    // applies the stored settings and pending loads once the delegate is ready
    @Override
    public final void a(Object delegate) {
        if (c != null) {
            a(c);
        }
        c(e);
        a(f);
        while (0 < d.getAndDecrement()) {
            d();
        }
    }

    @Override
    public final void b(int errorCode) {
        if (b != null) {
            b.onNoAD(AdErrorConvertor.formatErrorCode(errorCode));
        }
    }

    // loads an ad, or remembers the request until the delegate is ready
    public final void d() {
        if (!b()) {
            return;
        }
        if (a()) {
            if (a != null) {
                ((UBVI) a).fetchAd();
            } else {
                a("loadAD");
            }
        } else {
            d.incrementAndGet();
        }
    }

    // destroys the delegate
    public final void f() {
        if (a != null) {
            ((UBVI) a).destroy();
        } else {
            a("destroy");
        }
    }

    // returns the extra data of the delegate
    public final Map e() {
        Map result = null;
        if (a != null) {
            result = UBVI.ext;
        } else {
            a("getExt");
        }
        return result;
    }

    // sets the refresh interval
    public final void c(int interval) {
        this.e = interval;
        if (a != null) {
            ((UBVI) a).setRefresh(interval);
        }
    }

    public final void a(DownAPPConfirmPolicy downAPPConfirmPolicy) {
        this.c = downAPPConfirmPolicy;
        if (downAPPConfirmPolicy != null && a != null) {
            ((UBVI) a).setDownAPPConfirmPolicy(downAPPConfirmPolicy);
        }
    }

    public final void a(boolean hasFocus) {
        if (a != null) {
            ((UBVI) a).onWindowFocusChanged(hasFocus);
        }
    }

    public final void a(LoadAdParams loadAdParams) {
        this.f = loadAdParams;
        if (a != null) {
            ((UBVI) a).setLoadAdParams(loadAdParams);
        }
    }
}
