package com.galvevia.cleanexpert;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * 原生信息流广告显示
 */

public class NativeAdIconCardView extends BaseAdView {
    /**
     * Container the ad is bound to; the click views registered in renderAd sit inside it.
     */
    public NativeAdContainer adContainer;
    public ImageView coverImage;
    public TextView titleView;
    public TextView descView;
    public Button downloadButton;
    public MediaView mediaView;
    public Button ctaButton;

    public ImageView iconImage;

    public ImageView groupImage1;
    public ImageView groupImage2;
    public ImageView groupImage3;

    public TextView groupTitle;
    public TextView groupDesc;
    public LinearLayout groupLayout;

    public NativeAdIconCardView(@NonNull Context context) {
        super(context);
    }

    /**
     * Applies one state to the six tappable areas; when enabling, updateClickable() then narrows
     * the set again.
     */
    public final void setAllClickable(boolean clickable) {
        downloadButton.setClickable(clickable);
        iconImage.setClickable(clickable);
        titleView.setClickable(clickable);
        descView.setClickable(clickable);
        coverImage.setClickable(clickable);
        groupLayout.setClickable(clickable);
        if (clickable) {
            updateClickable();
        }
    }

    /**
     * Bit 1 keeps the download button, bit 2 the icon, bit 4 the cover and image group, and bit 8
     * the title and description; 15 leaves everything as it is. Example: 6 keeps the icon, cover
     * and group.
     */
    public final void updateClickable() {
        // 按位掩码决定哪些区域保持可点击
        int p = clickableMask;
        // On a miss, everything except the download button is disabled.
        if (AppConfig.randomHit(clickChance)) {
            // On a hit the mask only turns areas off and never re-enables one, so areas must
            // already be enabled, as setAllClickable(true) does.
            if (p != 15) {
                if ((p & 1) != 1) {
                    downloadButton.setClickable(false);
                }
                if ((p & 2) != 2) {
                    iconImage.setClickable(false);
                }
                if ((p & 4) != 4) {
                    coverImage.setClickable(false);
                    groupLayout.setClickable(false);
                }
                if ((p & 8) != 8) {
                    titleView.setClickable(false);
                    descView.setClickable(false);
                }
            }
        } else {
            // The download button keeps whatever clickable state it already had.
            iconImage.setClickable(false);
            titleView.setClickable(false);
            descView.setClickable(false);
            coverImage.setClickable(false);
            groupLayout.setClickable(false);
        }
    }

    @Override
    public boolean checkReady() {
        // Without a loaded ad, nothing is changed and the card reports that it is not ready.
        if (nativeAd == null) {
            return false;
        }
        // A positive delay makes the card unclickable for that many seconds (× 1000 ms); the
        // runnable is expected to restore it.
        int m = clickDelay;
        // Example: 3 gives 3000 ms without taps. A value of 0 or less applies the mask at once.
        if (m > 0) {
            setAllClickable(false);
            // new Handler() binds to the calling thread's Looper, so checkReady must run on a
            // thread that has one, such as the main thread.
            new Handler().postDelayed(new DelayedShowRunnable(this), m * 1000);
        } else {
            updateClickable();
        }
        return true;
    }

    /**
     * Matches NativeAdCardView except that status 0 uses the shorter download label.
     */
    public static void setDownloadText(Button button, NativeUnifiedADData ad) {
        // Non-app ads always show 浏览, whatever their status.
        if (!ad.isAppAd()) {
            button.setText("浏览");
            return;
        }

        // Statuses not listed here also fall back to 浏览.
        switch (ad.getAppStatus()) {
            case 0:
                button.setText("下载");
                break;
            case 1:
                button.setText("启动");
                break;
            case 2:
                button.setText("更新");
                break;
            case 4:
                // Example: progress 45 shows "45%".
                button.setText(ad.getProgress() + "%");
                break;
            case 8:
                button.setText("安装");
                break;
            case 16:
                button.setText("下载失败，重新下载");
                break;
            default:
                button.setText("浏览");
                break;
        }
    }

    /**
     * Type 4 loads its main image into the icon, types 1 and 2 load both icon and cover, and type
     * 3 uses the three-image group.
     */
    public void renderAd(Context context, final NativeUnifiedADData ad) {
        // Other pattern types skip the content setup, but their click views, listener and labels
        // are still bound below.
        switch (ad.getAdPatternType()) {
            case 4:
                mediaView.setVisibility(View.GONE);
                // Loads go through the application context, so they follow the app's lifecycle
                // rather than the hosting activity's.
                Glide.with(AppConfig.appContext)
                        .load(ad.getImgUrl())
                        .into(iconImage);
                // Clears the cover image so a reused card does not show the previous ad's image.
                coverImage.setImageBitmap(null);
                groupLayout.setVisibility(View.GONE);
                titleView.setText(ad.getTitle());
                descView.setText(ad.getDesc());
                break;
            case 1:
            case 2:
                mediaView.setVisibility(View.GONE);
                groupLayout.setVisibility(View.GONE);
                // Made visible again because a type 2 render hides it later in this method.
                coverImage.setVisibility(View.VISIBLE);

                Glide.with(AppConfig.appContext)
                        .load(ad.getIconUrl())
                        .into(iconImage);
                Glide.with(AppConfig.appContext)
                        .load(ad.getImgUrl())
                        .into(coverImage);

                titleView.setText(ad.getTitle());
                descView.setText(ad.getDesc());
                break;
            case 3:
                //组图
                mediaView.setVisibility(View.GONE);
                groupLayout.setVisibility(View.VISIBLE);

                // With fewer than three images, the group images keep their previous content,
                // while the title and description are still set.
                if (ad.getImgList().size() >= 3) {
                    Glide.with(AppConfig.appContext)
                            .load(ad.getImgList().get(0))
                            .into(groupImage1);
                    Glide.with(AppConfig.appContext)
                            .load(ad.getImgList().get(1))
                            .into(groupImage2);
                    Glide.with(AppConfig.appContext)
                            .load(ad.getImgList().get(2))
                            .into(groupImage3);
                }
                // The group layout has its own title and description, so titleView and descView
                // keep older text for type 3.
                groupTitle.setText(ad.getTitle());
                groupDesc.setText(ad.getDesc());
                break;
        }

        // These five are registered as the ad's click areas. Non-video types add a sixth.
        List<View> clickViews = new ArrayList<>();
        clickViews.add(iconImage);
        clickViews.add(downloadButton);
        clickViews.add(titleView);
        clickViews.add(descView);
        clickViews.add(coverImage);

        // Type 2 is video: the cover gives way to mediaView, and no sixth click view is added.
        if (ad.getAdPatternType() == 2) {
            coverImage.setVisibility(View.GONE);
            mediaView.setVisibility(View.VISIBLE);
        } else {
            // Types 1 and 4 add the cover again; any other non-video type, including 3, adds the
            // group layout.
            clickViews.add(ad.getAdPatternType() != 1 && ad.getAdPatternType() != 4 ? groupLayout : coverImage);
        }
        // Must precede bindMediaView and the listener, which act on the bound container.
        ad.bindAdToView(context, adContainer, null, clickViews);

        if (ad.getAdPatternType() == 2) {
            //创建 MediaView 属性
            VideoOption.Builder builder = new VideoOption.Builder();
            builder.setAutoPlayPolicy(1);
            // Autoplay starts muted, while the detail page plays with sound.
            builder.setAutoPlayMuted(true);
            builder.setDetailPageMuted(false);
            builder.setNeedCoverImage(true);
            builder.setNeedProgressBar(true);
            builder.setEnableDetailPage(true);
            builder.setEnableUserControl(false);
            VideoOption videoOption = builder.build();
            //View绑定MediaView
            ad.bindMediaView(mediaView, videoOption, null);
            //设置静音
            ad.setVideoMute(true);
        }

        ad.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
            }

            @Override
            public void onADStatusChanged() {
                // Refreshes the label as the SDK reports download or install changes.
                setDownloadText(downloadButton, ad);
            }

            @Override
            public void onADError(AdError adError) {
            }

            @Override
            public void onADClicked() {
            }
        });
        // Sets the label now, since a status callback might not arrive before the first draw.
        setDownloadText(downloadButton, ad);

        // The CTA button is bound on its own, apart from the click views passed to bindAdToView.
        List<View> ctaViewList = new ArrayList<>();
        ctaViewList.add(ctaButton);
        ad.bindCTAViews(ctaViewList);
        // ctaText may be null or empty; TextUtils.isEmpty covers both, and either one leaves both
        // buttons as they were.
        String ctaText = ad.getCTAText();
        // A non-empty CTA text replaces the download button. It is made INVISIBLE, not GONE, so
        // the layout keeps its space.
        if (!TextUtils.isEmpty(ctaText)) {
            ctaButton.setText(ctaText);
            ctaButton.setVisibility(VISIBLE);
            downloadButton.setVisibility(INVISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_ad;
    }

    /**
     * All ids must exist in view_ad. renderAd and the clickable methods use these fields without
     * null checks.
     */
    @Override
    public void init() {
        mediaView = findViewById(R.id.ad_midia);
        coverImage = findViewById(R.id.image_content);
        downloadButton = findViewById(R.id.download_button);
        ctaButton = findViewById(R.id.call_button);
        adContainer = findViewById(R.id.ad_container);
        iconImage = findViewById(R.id.iv_app_ic);
        groupImage1 = findViewById(R.id.img_1);
        groupImage2 = findViewById(R.id.img_2);
        groupImage3 = findViewById(R.id.img_3);
        titleView = findViewById(R.id.ad_title);
        descView = findViewById(R.id.ad_desc);
        groupTitle = findViewById(R.id.title_content);
        groupDesc = findViewById(R.id.desc_content);
        groupLayout = findViewById(R.id.group_layout);
    }
}
