/*
 * Feed card that shows one native unified ad from the ad SDK. init looks up the child views in
 * item_ad_native_layout and sizes the SVGA mask, and bindAd fills those views from the ad and
 * registers them with the SDK. checkReady then decides which areas respond to taps, using the
 * inherited fields clickChance, clickableMask and clickDelay. With a positive delay, every area
 * starts disabled and a task is posted to run after clickDelay seconds. Button text follows the
 * ad's app status through setButtonText, both at bind time and whenever the SDK reports a status
 * change.
 */
package com.galvevia.cleanexpert;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.opensource.svgaplayer.SVGAImageView;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeFeedAdView extends BaseAdView {
    /**
     * Root container; bindAd also registers it as clickable, so disabling it leaves taps only to
     * the views that stay enabled.
     */
    public RelativeLayout container;

   /**
    * Video surface, shown only for pattern type 2; every other pattern uses imageView instead.
    */
   public MediaView mediaView;
    public ImageView imageView;
    public Button downloadButton;
   /**
    * Takes downloadButton's place on screen when the ad supplies its own call-to-action text.
    */
   public Button ctaButton;
    public NativeAdContainer adContainer;
    /**
     * init sets its width to the screen width minus 22dp and its height to that width divided by
     * 1.62.
     */
    public SVGAImageView svgaView;
    public TextView titleView;
    public TextView descView;
    // 图标
    public ImageView iconView;
    /** Texts and icon url from the request, and the feed's style settings. */
    public String title;
    public String description;
    public String icon;
    public int nativeStyle;
    public int nativeTheme;
    public int nativeLayout;

    /**
     * clickableMask has a bit per area that stays clickable: 1 download, 4 the image, 8 the
     * title and description.
     */
    public final void refreshClickable() {
        // When AppConfig.randomHit(clickChance) passes, the mask decides; on a miss the container,
        // title, description and image are all disabled, and the download button is left as it
        // was.
        if (AppConfig.randomHit(clickChance)) {
            // A mask of 15 has all tested bits set, so nothing is disabled and the current states
            // stay.
            if (clickableMask != 15) {
                container.setClickable(false);
                // For example, a mask of 9 keeps download and text clickable and disables the
                // image and container.
                if ((clickableMask & 1) != 1) {
                    downloadButton.setClickable(false);
                }
                if ((clickableMask & 4) != 4) {
                    imageView.setClickable(false);
                }
                if ((clickableMask & 8) != 8) {
                    titleView.setClickable(false);
                    descView.setClickable(false);
                }
            }
        } else {
            container.setClickable(false);
            titleView.setClickable(false);
            descView.setClickable(false);
            imageView.setClickable(false);
        }

    }

    /**
     * Must run after init, because it writes to the views that init looks up.
     */
    public void bindAd(Context context, NativeUnifiedADData ad) {
        int adPatternType = ad.getAdPatternType();
        // Types 1 and 2 load the poster through Glide with 16dp rounded corners; type 2 then swaps
        // to the video view after the clickable list is built.
        if (adPatternType == 1 || adPatternType == 2) {
            mediaView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);

            RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(AppConfig.dpToPx(16.0F)));
            Glide.with(AppConfig.appContext).load(ad.getImgUrl()).apply(requestOptions).into(this.imageView);

            this.titleView.setText(ad.getTitle());
            this.descView.setText(ad.getDesc());

        } else if (adPatternType == 4) {
            mediaView.setVisibility(View.GONE);
            imageView.setImageBitmap(null);
            titleView.setText(ad.getTitle());
            descView.setText(ad.getDesc());
        }


        // The SDK treats taps on these views as ad clicks; refreshClickable may later turn some of
        // them off.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(downloadButton); // 广告的下载/行动按钮
        clickableViews.add(titleView);
        clickableViews.add(descView);
        clickableViews.add(imageView);
        clickableViews.add(container);

        if (ad.getAdPatternType() == 2) { // 视频广告
            imageView.setVisibility(View.GONE);
            mediaView.setVisibility(View.VISIBLE);
        } else if (ad.getAdPatternType() == 1
                || ad.getAdPatternType() == 4) {
            clickableViews.add(imageView);
        }

        ad.bindAdToView(context, adContainer, null, clickableViews);

        if (ad.getAdPatternType() == 2) { // 视频广告加载播放器
            VideoOption.Builder builder = new VideoOption.Builder();
            builder.setAutoPlayPolicy(1);
            builder.setAutoPlayMuted(true); // 自动播放时为静音
            builder.setDetailPageMuted(false); // 视频详情页的初始声音状态
            builder.setNeedCoverImage(true); // 播放视频前需要加载封面图
            builder.setNeedProgressBar(true); // 显示视频进度条
            builder.setEnableDetailPage(true); // 用户可以点击视频进入沉浸式详情页观看
            builder.setEnableUserControl(false);
            VideoOption videoOption = builder.build();
            ad.bindMediaView(mediaView, videoOption, null);
            ad.setVideoMute(true); // 静音播放
        }

        String iconUrl = ad.getIconUrl();
        // RoundedCorners takes pixels, so the icon gets a 7 px radius with no dp conversion,
        // unlike the poster's 16dp.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(7));
        Glide.with(AppConfig.appContext).load(iconUrl).apply(options).into(iconView);

        // Only status changes update the UI; the exposure, click and error callbacks are left
        // empty.
        ad.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {

            }

            @Override
            public void onADClicked() {

            }

            @Override
            public void onADError(AdError adError) {

            }

            @Override
            public void onADStatusChanged() { // 根据广告状态更新点击按钮文案
                NativeFeedAdView.setButtonText(downloadButton,ad);
            }
        });
        setButtonText(downloadButton,ad); // 根据广告状态显示文案

        List<View> ctaViews = new ArrayList<>();
        ctaViews.add(ctaButton);
        ad.bindCTAViews(ctaViews);
        // When the ad provides CTA text, ctaButton replaces downloadButton. INVISIBLE keeps the
        // download button's layout space, so the card does not shift.
        final String ctaText = ad.getCTAText();
        if (!TextUtils.isEmpty(ctaText)) {
            ctaButton.setText(ctaText);
            ctaButton.setVisibility(View.VISIBLE);
            downloadButton.setVisibility(View.INVISIBLE);
        }

    }

    public NativeFeedAdView(@NonNull Context context) {
        super(context);
    }


    /**
     * Maps the ad's app status to a label. Non-app ads and unknown states read as browse, and the
     * other listed states give download, launch, update, install or retry. State 4 shows the
     * progress as a percentage, so 37 becomes "37%".
     */
    public static void setButtonText(Button btn, NativeUnifiedADData ad) {
        if (!ad.isAppAd()) {
            btn.setText("浏览");
            return;
        }
        switch (ad.getAppStatus()) {
            case 0:
                btn.setText("立即下载");
                break;
            case 1:
                btn.setText("启动");
                break;
            case 2:
                btn.setText("更新");
                break;
            case 4:
                // 下载中
                int progress = ad.getProgress();
                String buttonText = progress + "%";
                btn.setText(buttonText);
                break;
            case 8:
                btn.setText("安装");
                break;
            case 16:
                btn.setText("下载失败，重新下载");
                break;
            default:
                btn.setText("浏览");
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.item_ad_native_layout;
    }


    @Override
    public void init() {
        container = findViewById(R.id.native_expression_container);

        mediaView = findViewById(R.id.media_view);
        imageView = findViewById(R.id.img_poster);
        downloadButton = findViewById(R.id.btn_cta_download);
        ctaButton = findViewById(R.id.btn_cta);
        adContainer = findViewById(R.id.native_2_image_ad_container_1);

        titleView = findViewById(R.id.tv_title_1);
        descView = findViewById(R.id.tv_desc_1);
        this.svgaView = findViewById(R.id.svga_view_mask);
        this.iconView = findViewById(R.id.iv_avatar);

        // 图片大小
        float svgaWidth = AppConfig.getScreenWidth() - AppConfig.dpToPx(22.0F);
        ViewGroup.LayoutParams layoutParams = svgaView.getLayoutParams();
        layoutParams.width = (int) svgaWidth;
        // For example, if dpToPx(22) returns 66 on a 1080 px screen, the mask is 1014 px wide and
        // (int)(1014 / 1.62) = 625 px high.
        layoutParams.height = (int) (svgaWidth / 1.62f);
    }

    /**
     * Sets all five areas at once. On true it then calls refreshClickable, so the random and mask
     * rules still trim the result instead of leaving everything enabled.
     */
    public final void setClickableAll(boolean b) {
        this.container.setClickable(b);
        this.downloadButton.setClickable(b);
        this.titleView.setClickable(b);
        this.descView.setClickable(b);
        this.imageView.setClickable(b);
        if (b) {
            refreshClickable();
        }
    }

    @Override
    public boolean checkReady() {
        if (nativeAd == null) {
            return false;
        } else {
            if (this.clickDelay > 0) {
                // Everything is disabled first so that no tap is accepted during the delay.
                this.setClickableAll(false);
                // The delay is in seconds; for example, 3 blocks clicks for 3000 ms.
                new Handler().postDelayed(new ViewRefreshTask(this), this.clickDelay * 1000);
            } else {
                this.refreshClickable();
            }
            return true;
        }

    }
}
