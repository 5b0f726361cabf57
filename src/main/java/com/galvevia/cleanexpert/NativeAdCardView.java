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

/**
 * 原生信息流广告显示
 */

public class NativeAdCardView extends BaseAdView {
    public NativeAdContainer adContainer;
    public SVGAImageView svgaView;
    public ImageView imageView;
    public TextView titleView;
    public TextView descView;
    public Button downloadButton;
    public MediaView mediaView;
    public Button ctaButton;
    public RelativeLayout rootLayout;

    public NativeAdCardView(@NonNull Context context) {
        super(context);
    }

    /**
     * Applies one state to the five tappable areas; when enabling, updateClickable() then narrows
     * the set again.
     */
    public final void setAllClickable(boolean clickable) {
        rootLayout.setClickable(clickable);
        downloadButton.setClickable(clickable);
        titleView.setClickable(clickable);
        descView.setClickable(clickable);
        imageView.setClickable(clickable);
        if (clickable) {
            updateClickable();
        }
    }

    /**
     * Bit 1 keeps the download button, bit 4 the image, and bit 8 the title and description; 15
     * leaves everything as it is. Example: 5 keeps the button and image and disables the texts and
     * root. Bit 2 is not checked here.
     */
    public final void updateClickable() {
        // 按位掩码决定哪些区域保持可点击
        int p = clickableMask;
        // On a miss, the root, texts and image are disabled and only the download button keeps its
        // state.
        if (AppConfig.randomHit(clickChance)) {
            // With every bit set, the root layout also keeps its clickable state.
            if (p != 15) {
                rootLayout.setClickable(false);
                if ((p & 1) != 1) {
                    downloadButton.setClickable(false);
                }
                if ((p & 4) != 4) {
                    imageView.setClickable(false);
                }
                if ((p & 8) != 8) {
                    titleView.setClickable(false);
                    descView.setClickable(false);
                }
            }
        } else {
            rootLayout.setClickable(false);
            titleView.setClickable(false);
            descView.setClickable(false);
            imageView.setClickable(false);
        }
    }

    @Override
    public boolean checkReady() {
        if (nativeAd == null) {
            return false;
        }
        // A positive delay makes the card unclickable for that many seconds, e.g. 3 gives 3000
        // ms; the posted runnable is expected to re-enable it.
        int m = clickDelay;
        if (m > 0) {
            setAllClickable(false);
            new Handler().postDelayed(new CardClickableRunnable(this), m * 1000);
        } else {
            updateClickable();
        }
        return true;
    }

    /**
     * Non-app ads and unknown status codes both fall back to the browse label; code 4 shows the
     * download progress as a percentage.
     */
    public static void setDownloadText(Button button, NativeUnifiedADData ad) {
        if (!ad.isAppAd()) {
            button.setText("浏览");
            return;
        }

        switch (ad.getAppStatus()) {
            case 0:
                button.setText("立即下载");
                break;
            case 1:
                button.setText("启动");
                break;
            case 2:
                button.setText("更新");
                break;
            case 4:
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
     * Only pattern types 1, 2 and 4 fill the views; other types are still bound but keep whatever
     * text the views held before.
     */
    public void renderAd(Context context, final NativeUnifiedADData ad) {
        switch (ad.getAdPatternType()) {
            case 1:
            case 2:
                mediaView.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                // The 16dp corners are converted to pixels so that rounding matches across screen
                // densities.
                RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(AppConfig.dpToPx(16.0F)));
                Glide.with(AppConfig.appContext)
                        .load(ad.getImgUrl())
                        .apply(options)
                        .into(imageView);
                titleView.setText(ad.getTitle());
                descView.setText(ad.getDesc());
                break;
            case 4:
                mediaView.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                // Pattern 4 clears the old image so a recycled card does not show the previous
                // ad's picture while its own one loads.
                imageView.setImageBitmap(null);
                Glide.with(AppConfig.appContext)
                        .load(ad.getImgUrl())
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(AppConfig.dpToPx(16.0F))))
                        .into(imageView);
                titleView.setText(ad.getTitle());
                descView.setText(ad.getDesc());
                break;
        }

        List<View> clickViews = new ArrayList<>();
        clickViews.add(downloadButton);
        clickViews.add(titleView);
        clickViews.add(descView);
        clickViews.add(imageView);
        clickViews.add(rootLayout);

        // Type 2 swaps the static image for the video view after the shared setup above.
        if (ad.getAdPatternType() == 2) {
            imageView.setVisibility(View.GONE);
            mediaView.setVisibility(View.VISIBLE);
        } else if (ad.getAdPatternType() == 1 ||
                ad.getAdPatternType() == 4) {
            // imageView is already in the list, so types 1 and 4 add it a second time.
            clickViews.add(imageView);
        }
        // Binding must come before bindMediaView and the listener, which act on the bound
        // container.
        ad.bindAdToView(context, adContainer, null, clickViews);

        if (ad.getAdPatternType() == 2) {
            //创建 MediaView 属性
            VideoOption.Builder builder = new VideoOption.Builder();
            // The video starts muted, and setVideoMute repeats the mute after binding.
            builder.setAutoPlayPolicy(1);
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
                // Keeps the button label in step with download progress and install state.
                setDownloadText(downloadButton, ad);
            }

            @Override
            public void onADError(AdError adError) {
            }

            @Override
            public void onADClicked() {
            }
        });
        // Sets the label once now, because no status change may arrive before the first draw.
        setDownloadText(downloadButton, ad);

        List<View> ctaViewList = new ArrayList<>();
        ctaViewList.add(ctaButton);
        ad.bindCTAViews(ctaViewList);
        String ctaText = ad.getCTAText();
        // A non-empty CTA text replaces the download button. It is made INVISIBLE rather than
        // GONE, so the layout keeps its space.
        if (!TextUtils.isEmpty(ctaText)) {
            ctaButton.setText(ctaText);
            ctaButton.setVisibility(VISIBLE);
            downloadButton.setVisibility(INVISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_native_ad;
    }

    @Override
    public void init() {
        rootLayout = findViewById(R.id.root_layout);
        mediaView = findViewById(R.id.ad_midia);
        imageView = findViewById(R.id.image_content);
        downloadButton = findViewById(R.id.download_button);
        ctaButton = findViewById(R.id.call_button);
        adContainer = findViewById(R.id.ad_container);
        titleView = findViewById(R.id.ad_title);
        descView = findViewById(R.id.ad_desc);
        svgaView = findViewById(R.id.svga_btn);
        // The first launch uses the alternate title and description colours.
        if (GlobalState.launchCount == 1) {
            titleView.setTextColor(getResources().getColor(R.color.color_title2));
            descView.setTextColor(getResources().getColor(R.color.color_desc2));
        } else {
            titleView.setTextColor(getResources().getColor(R.color.color_title));
            descView.setTextColor(getResources().getColor(R.color.color_desc));
        }

        // Screen width minus 22dp, at a 1.62 width to height ratio. Example: 1080 px wide with
        // 22dp = 66 px gives 1014 by 625.
        float w = AppConfig.getScreenWidth() - AppConfig.dpToPx(22.0F);
        float h = w / 1.62f;
        ViewGroup.LayoutParams svgaParams = svgaView.getLayoutParams();
        // The params object is changed in place without requestLayout, so the size applies on the
        // next layout pass.
        svgaParams.width = (int) w;
        svgaParams.height = (int) h;
    }
}
