/*
 * Share description filled from a ShareInfoBuilder. Callers set the builder's public fields
 * directly and pass the builder to the ShareInfo constructor. That constructor copies every
 * builder field except context, which only the builder keeps.
 */
package com.galvevia.cleanexpert;

import android.content.Context;
import android.content.Intent;

public class ShareInfo {
    public String channel;
    public String appName;
    public String title;
    public String content;
    public String packageName;
    public Intent shareIntent;
    public Intent sourceIntent;
    public String imageUrl;
    public String url;
    public Intent targetIntent;

    /**
     * Only references are copied, so the intents are shared with the builder rather than cloned.
     */
    public ShareInfo(ShareInfoBuilder builder) {
        this.appName = builder.appName;
        this.packageName = builder.packageName;
        this.title = builder.title;
        this.content = builder.content;
        this.shareIntent = builder.shareIntent;
        this.sourceIntent = builder.sourceIntent;
        this.targetIntent = builder.targetIntent;
        this.url = builder.url;
        this.imageUrl = builder.imageUrl;
        this.channel = builder.channel;
    }

    public static final class ShareInfoBuilder {
        public Context context;
        public String appName;
        public String title;
        public String content;
        public String packageName;
        public Intent shareIntent;
        public Intent sourceIntent;
        public String imageUrl;
        public String url;
        public Intent targetIntent;
        public String channel;

        public ShareInfoBuilder(Context context) {
            this.context = context;
        }
    }
}
