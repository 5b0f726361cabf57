package com.galvevia.cleanexpert.baidu.news.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galvevia.cleanexpert.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class NativeCPUView extends RelativeLayout {

    public View rootView;
    public TextView titleView;
    public String summaryText;
    public ImageView imageView1;
    public ImageView imageView2;
    public ImageView imageView3;
    public ImageView thumbnailView;
    public String publishTime;
    public String dateText;
    public String dateString;
    public TextView tagView;
    public TextView commentCountView;
    public ImageView logoView;
    public String sourceName;
    public String sourceText;
    public String coverUrl;
    /** The item bound by NewsAdapter: its kind, title, image urls and info line. */
    public String type;
    public String title;
    public String firstImageUrl;
    public String secondImageUrl;
    public String thirdImageUrl;
    public String infoText;

    public NativeCPUView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public final void setTextOrHide(TextView textView, String text) {
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(GONE);
        } else {
            textView.setVisibility(VISIBLE);
            textView.setText(text);
        }
    }

    public final void loadImageOrHide(ImageView imageView, String url) {
        if (TextUtils.isEmpty(url)) {
            imageView.setVisibility(GONE);
        } else {
            imageView.setVisibility(VISIBLE);
            Glide.with(imageView).load(url).into(imageView);
        }
    }

    public final String formatTime(String publishTime) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm",
                    Locale.US);
            Date date = formatter.parse(publishTime);
            if (date == null) {
                return publishTime;
            }
            long timeMillis = date.getTime();
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis < timeMillis) {
                return publishTime;
            }
            long diffInSeconds = (currentTimeMillis - timeMillis) / 1000;
            if (diffInSeconds < 60) {
                return "刚刚";
            } else if (diffInSeconds < 3600) {
                return (int) (diffInSeconds / 60) + "分钟前";
            } else if (diffInSeconds < 3600 * 24) {
                return (int) (diffInSeconds / 3600) + "小时前";
            } else if (diffInSeconds < 3600 * 24 * 30) {
                return (int) (diffInSeconds / (3600 * 24)) + "天前";
            } else if (diffInSeconds < 3600 * 24 * 365) {
                return (int) (diffInSeconds / (3600 * 24 * 30)) + "月前";
            } else {
                return (int) (diffInSeconds / (3600 * 24 * 365)) + "年前";
            }
        } catch (Throwable th) {
            return publishTime;
        }
    }

    public final void initViews(Context context) {
         rootView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.yr_feed_card_item, this, true);
         titleView = rootView.findViewById(R.id.title);
         imageView1 = rootView.findViewById(R.id.img1);
         thumbnailView = rootView.findViewById(R.id.img2);
         imageView3 = rootView.findViewById(R.id.img3);
         imageView2 = rootView.findViewById(R.id.img4);
         logoView = rootView.findViewById(R.id.logo);
         tagView = rootView.findViewById(R.id.tag);
         commentCountView = rootView.findViewById(R.id.comment_count);
    }
}
