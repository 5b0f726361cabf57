/*
 * Holds the code, message, channel and sub-channel read from one attribution reply; the
 * constructor sets all four fields.
 */
package com.galvevia.cleanexpert;

public class AttributionResult {
    public String channel;
    public String channelSub;
    public int code = 0;
    public String msg;

    public AttributionResult(int code, String msg, String channel, String channelSub) {
        this.code = code;
        this.msg = msg;
        this.channel = channel;
        this.channelSub = channelSub;
    }
}
