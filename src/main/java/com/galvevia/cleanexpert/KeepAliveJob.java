package com.galvevia.cleanexpert;

import com.yy.richsdk.keepalive.base.Sjob;

/**
 * 拉活job
 */

public class KeepAliveJob extends Sjob {
}
