package com.galvevia.cleanexpert.proxy;

import com.galvevia.cleanexpert.AdProxyBase;

/**
 * 广告相关proxy
 */

public class AdProxy extends AdProxyBase {
}
