package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.nativ.express2.NativeExpressADData2;
import com.qq.e.comm.pi.NEADI;
import com.qq.e.comm.pi.NEADVI;
import com.qq.e.comm.pi.POFactory;

import java.util.HashMap;

import org.json.JSONObject;

public class NativeExpressADCore extends LiteAbstractAD {
    public NativeExpressADView l;
    public ADSize i;
    public final NEADI f;
    public final NEADVI g;
    public final NativeExpressADData2 h;
    public JSONObject j;
    public HashMap<String, Object> k;
    // calls made before the delegate was ready
    public volatile boolean b = false;
    public volatile boolean c = false;
    public volatile boolean e = false;
    public NativeExpressMediaListener d;

    public NativeExpressADCore(NativeExpressADView outerContract,
            final NEADI adInstance,
            NEADVI adViewInstance,
            NativeExpressADData2 adData,
            final Context context,
            final ADSize adSize,
            final String placementId,
            JSONObject extJson,
            HashMap<String, Object> extras) {
        super();
        this.l = outerContract;
        this.f = adInstance;
        this.g = adViewInstance;
        this.h = adData;
        this.i = adSize;
        this.j = extJson;
        this.k = extras;
        a(context, placementId);
    }

    @Override
    public final Object a(Context context, POFactory poFactory, String appId, String posId) {
        return poFactory.getNativeExpressADView(f,
                g,
                h,
                context,
                l,
                i,
                appId,
                posId,
                j,
                k);
    }

    @Deprecated
    public final void a(final ADSize adSize) {
        if (a != null) {
            ((NEADVI) a).setAdSize(adSize);
        }
    }

    public final void a(NativeExpressMediaListener listener) {
        d = listener;
        if (a != null && d != null) {
            ((NEADVI) a).setAdListener(new NativeExpressAD.ADListenerAdapter(listener));
        }
    }

    // replays the calls made before the delegate was ready
    @Override
    public final void a(Object delegate) {
        if (d != null) {
            a(d);
        }
        if (b) {
            d();
        }

        if (c) {
            e();
        }

        if (e) {
            f();
        }
    }

    @Override
    public final void b(int errorCode) {

    }

    // preloads the video
    public final void d() {
        if (a()) {
            if (a != null) {
                ((NEADVI) a).preloadVideo();
            } else {
                a("preloadVideo");
            }
        } else {
            b = true;
        }

    }

    // renders the ad
    public final void e() {
        if (a()) {
            if (a != null) {
                ((NEADVI) a).render();
            } else {
                a("render");
            }
        } else {
            c = true;
        }
    }

    // reports negative feedback
    public final void f() {
        if (a()) {
            if (a != null) {
                ((NEADVI) a).reportAdNegative();
                e = false;
            } else {
                a("negativeFeedback");
            }
        } else {
            e = true;
        }
    }

    // destroys the delegate
    public final void g() {
        if (a != null) {
            ((NEADVI) a).destroy();
        }
    }
}
