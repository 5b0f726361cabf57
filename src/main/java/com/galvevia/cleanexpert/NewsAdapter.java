/*
 * Feeds a RecyclerView from feedItems, where each row is either an ad (view type 1) or a news
 * entry (view type 0). onCreateViewHolder picks the layout and holder class from the view type,
 * and onBindViewHolder fills that holder from the row's FeedItem. Ad rows move a prepared ad view
 * into an emptied container. News rows copy the cpu data into a NativeCPUView, report an
 * impression and attach a click handler. Ads shown inside news rows are reported once per item
 * through its isSticky flag.
 */
package com.galvevia.cleanexpert;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.galvevia.cleanexpert.baidu.news.widget.NativeCPUView;

import java.util.ArrayList;
import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter {
    public List<FeedAdWrapper> adItems = new ArrayList();
    public int channelId;
    public String channelKey;
    public String channelName;
    /**
     * Rows in display order; the item count, each view type and all bound data come from this
     * list.
     */
    public List<FeedItem> feedItems = new ArrayList();
    /** Index in adItems of the last ad placed in feedItems, and the rows between two ads. */
    public int lastAdIndex = -1;
    public int adInterval;
    public Activity hostActivity;
    public int pageType;
    public int selectedIndex = -1;

    /**
     * Holder for view type 1; its container is emptied and refilled on every bind.
     */
    public class AdViewHolder extends BaseViewHolder {
        public FrameLayout adContainer;

        public AdViewHolder(@NonNull View view) {
            super(view);
            this.adContainer = view.findViewById(2131296359);
        }
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(@NonNull View view) {
            super(view);
        }
    }

    /**
     * Holder for view type 0; contentLayout is passed to the impression call and cpuView draws the
     * entry.
     */
    public class NewsViewHolder extends BaseViewHolder {
        public RelativeLayout contentLayout;
        public NativeCPUView cpuView;

        public NewsViewHolder(@NonNull View view) {
            super(view);
            this.contentLayout = view.findViewById(2131296963);
            this.cpuView = view.findViewById(2131296457);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return this.feedItems.get(position).viewType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        FeedItem feedItem = this.feedItems.get(position);
        // Binding happens only when the holder class matches the item's view type; on a mismatch
        // the row is left as it was.
        if (baseViewHolder instanceof AdViewHolder && feedItem.viewType == 1) {
            AdViewHolder adViewHolder = (AdViewHolder) baseViewHolder;
            FeedAdWrapper feedAdWrapper = feedItem.adData;
            adViewHolder.adContainer.removeAllViews();
            if (adViewHolder.adContainer.getChildCount() > 0) {
                adViewHolder.adContainer.removeAllViews();
            }
            ViewGroup viewGroup = adViewHolder.adContainer;
            // Type 1 holds either a ready express view or raw native data, and type 2 holds
            // another SDK's express ad. Any other type leaves the container empty.
            if (feedAdWrapper.type == 1) {
                Object object = feedAdWrapper.ad;
                if (object instanceof NativeExpressADView) {
                    NativeExpressADView nativeExpressADView = (NativeExpressADView) object;
                    // A view can have only one parent, and addView throws for a view that still
                    // has one, so the ad view is detached from any earlier container first.
                    ViewParent parent = nativeExpressADView.getParent();
                    if (parent instanceof ViewGroup) {
                        ((ViewGroup) parent).removeView(nativeExpressADView);
                    }
                    viewGroup.addView(nativeExpressADView);
                    nativeExpressADView.render();
                } else if (object instanceof NativeUnifiedADData && feedAdWrapper.config != null) {
                    NativeUnifiedADData nativeUnifiedADData = (NativeUnifiedADData) object;
                    Context context = viewGroup.getContext();
                    NativeFeedAdView adView = new NativeFeedAdView(context);
                    AdRequest adRequest = feedAdWrapper.config;
                    adView.nativeStyle = adRequest.nativeStyle;
                    adView.nativeTheme = adRequest.nativeTheme;
                    adView.nativeLayout = adRequest.nativeLayout;
                    adView.nativeAd = nativeUnifiedADData;
                    adView.bindAd(context, nativeUnifiedADData);
                    adView.checkReady();
                    ViewParent parent = adView.getParent();
                    if (parent instanceof ViewGroup) {
                        ((ViewGroup) parent).removeView(adView);
                    }
                    viewGroup.addView(adView);
                }
            } else if (feedAdWrapper.type == 2) {
                Object object = feedAdWrapper.ad;
                if (object instanceof TTNativeExpressAd) {
                    View expressAdView = ((TTNativeExpressAd) object).getExpressAdView();
                    ViewParent parent = expressAdView.getParent();
                    if (parent instanceof ViewGroup) {
                        ((ViewGroup) parent).removeView(expressAdView);
                    }
                    viewGroup.addView(expressAdView);
                }
            }
        } else if (baseViewHolder instanceof NewsViewHolder && feedItem.viewType == 0) {
            boolean selected;
            NewsViewHolder newsViewHolder = (NewsViewHolder) baseViewHolder;
            // isSelected is false only for the LOCK_NEWS_TYPE channel and is sent with the show
            // event below.
            if ("LOCK_NEWS_TYPE".equals(channelKey)) {
                selected = false;
            } else {
                selected = true;
            }
            feedItem.isSelected = selected;
            IBasicCPUData iBasicCPUData = feedItem.cpuData;
            NativeCPUView cpuView = newsViewHolder.cpuView;
            if (iBasicCPUData != null) {
                cpuView.type = iBasicCPUData.getType();
                cpuView.title = iBasicCPUData.getTitle();
                List<String> imageUrls = iBasicCPUData.getImageUrls();
                List<String> smallImageUrls = iBasicCPUData.getSmallImageUrls();
                // Three images need more than two small urls. With two or fewer, the first large
                // image is used, or the thumbnail when there are no large images.
                if (smallImageUrls != null && smallImageUrls.size() > 2) {
                    cpuView.firstImageUrl = smallImageUrls.get(0);
                    cpuView.secondImageUrl = smallImageUrls.get(1);
                    cpuView.thirdImageUrl = smallImageUrls.get(2);
                } else {
                    cpuView.firstImageUrl = imageUrls != null && imageUrls.size() > 0 ? imageUrls.get(0) : iBasicCPUData.getThumbUrl();
                    cpuView.secondImageUrl = "";
                    cpuView.thirdImageUrl = "";
                }
                // Ads show the brand name, or a fixed default label, beside a fixed info label.
                // News and image items show the author and formatted update time, and videos show
                // the author and play count.
                if ("ad".equalsIgnoreCase(cpuView.type)) {
                    cpuView.sourceName = iBasicCPUData.getBrandName();
                    if (TextUtils.isEmpty(cpuView.sourceName)) {
                        cpuView.sourceName = "\u7cbe\u9009\u63a8\u8350";
                    }
                    cpuView.infoText = "\u5e7f\u544a";
                } else if ("news".equalsIgnoreCase(cpuView.type) || "image".equalsIgnoreCase(cpuView.type)) {
                    cpuView.sourceName = iBasicCPUData.getAuthor();
                    cpuView.infoText = cpuView.formatTime(iBasicCPUData.getUpdateTime());
                } else if ("video".equalsIgnoreCase(cpuView.type)) {
                    cpuView.sourceName = iBasicCPUData.getAuthor();
                    int playCounts = iBasicCPUData.getPlayCounts();
                    StringBuilder builder = new StringBuilder("\u64ad\u653e: ");
                    // Negative counts are shown as 0.
                    if (playCounts < 0) {
                        builder.append(0);
                    } else if (playCounts >= 10000) {
                        // Counts of ten thousand and more are shown in units of ten thousand with one decimal
                        builder.append(playCounts / 10000);
                        int remainder = playCounts % 10000;
                        // The decimal is truncated, not rounded: 123456 gives 12 and remainder
                        // 3456, so 12.3 plus the suffix. 19999 gives 1.9, and exactly 10000 gives
                        // 1 with no decimal.
                        if (remainder > 0) {
                            builder.append(".");
                            builder.append(remainder / 1000);
                        }
                        builder.append("\u4e07");
                    } else {
                        builder.append(playCounts);
                    }
                    cpuView.infoText = builder.toString();
                }
                boolean isVideo = "video".equalsIgnoreCase(cpuView.type);
                cpuView.setTextOrHide(cpuView.titleView, cpuView.title);
                ImageView hiddenImage;
                // The three-image layout is used only when both extra urls are non-empty. It hides
                // thumbnailView, while the single layout hides the three small images.
                if (!TextUtils.isEmpty(cpuView.secondImageUrl) && !TextUtils.isEmpty(cpuView.thirdImageUrl)) {
                    cpuView.loadImageOrHide(cpuView.imageView1, cpuView.firstImageUrl);
                    cpuView.loadImageOrHide(cpuView.imageView2, cpuView.secondImageUrl);
                    cpuView.loadImageOrHide(cpuView.imageView3, cpuView.thirdImageUrl);
                    hiddenImage = cpuView.thumbnailView;
                } else {
                    cpuView.loadImageOrHide(cpuView.thumbnailView, cpuView.firstImageUrl);
                    cpuView.imageView1.setVisibility(View.GONE);
                    cpuView.imageView2.setVisibility(View.GONE);
                    hiddenImage = cpuView.imageView3;
                }
                hiddenImage.setVisibility(View.GONE);
                // The logo is visible only for video items.
                cpuView.logoView.setVisibility(isVideo ? View.VISIBLE : View.GONE);
                cpuView.setTextOrHide(cpuView.tagView, cpuView.sourceName);
                cpuView.setTextOrHide(cpuView.commentCountView, cpuView.infoText);
            }
            // The impression is reported on every bind of a row with data, including rebinds while
            // scrolling.
            if (iBasicCPUData != null) {
                iBasicCPUData.onImpression(newsViewHolder.contentLayout);
            }
            // A new listener replaces the one from this row's previous item on each bind; the cpu
            // data passed in may be null.
            newsViewHolder.itemView.setOnClickListener(new NewsItemClickListener(newsViewHolder, feedItem, iBasicCPUData));
            // True only when the data is non-null, its type is ad and the item is not yet marked.
            // Setting isSticky then limits the show event to one per FeedItem, even across
            // rebinds.
            if (((iBasicCPUData != null ? !"ad".equalsIgnoreCase(iBasicCPUData.getType()) : true) ^ true) && !feedItem.isSticky) {
                feedItem.isSticky = true;
                AdHelper.reportEvent("900002", feedItem.isSelected, "feed_ad_show");
            }
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        BaseViewHolder baseViewHolder;
        // Type 1 inflates the ad layout; every other value, including 0, gets the news layout.
        if (viewType == 1) {
            View inflate = MapUtils.inflate(viewGroup, 2131492954, viewGroup, false);
            baseViewHolder = new AdViewHolder(inflate);
        } else {
            View inflate = MapUtils.inflate(viewGroup, 2131492955, viewGroup, false);
            baseViewHolder = new NewsViewHolder(inflate);
        }
        return baseViewHolder;
    }

    /**
     * feedItems starts empty, so the list shows no rows until the caller adds items.
     */
    public NewsAdapter(Activity activity, int channelId, String channelKey) {
        this.hostActivity = activity;
        this.channelId = channelId;
        this.channelKey = channelKey;
    }

    @Override
    public int getItemCount() {
        return this.feedItems.size();
    }

    /**
     * Requests an ad for the given position; the loader is not kept, and errors and timeouts are
     * dropped.
     */
    public void loadAdAt(int position) {
        AdHelper.createAdLoader(this.hostActivity, position, new AdDataCallback() {
            @Override
            public void onLoaded(AdEvent adEvent) {
                if (adEvent instanceof ActivityStartEvent) {
                    ((ActivityStartEvent) adEvent).onAdReady();
                }
            }

            @Override
            public void onError(int errorCode) {
            }

            @Override
            public void onTimeout() {
            }
        });
    }
}
