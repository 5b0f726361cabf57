package com.qq.e.ads.nativ;

/** Stand-in for Tencent GDT's native video listener; the app passes none, the stand-in plays no video. */
public interface NativeADMediaListener {
}
