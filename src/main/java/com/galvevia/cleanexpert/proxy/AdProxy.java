package com.galvevia.cleanexpert.proxy;

import com.galvevia.cleanexpert.ProxyServiceBase;

/**
 * 广告相关proxy
 */

public class AdProxy extends ProxyServiceBase {
}
