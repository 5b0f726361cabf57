package com.galvevia.cleanexpert.baidu.news;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;

import com.galvevia.cleanexpert.BaseActivity;
import com.galvevia.cleanexpert.HomeKeyReceiver;
import com.galvevia.cleanexpert.LockScreenMenuListener;
import com.galvevia.cleanexpert.NewsFeedFragment;
import com.galvevia.cleanexpert.R;
import com.galvevia.cleanexpert.widget.SlideBackLayout;
import com.galvevia.cleanexpert.widget.SlideUnlockHintView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The lock-screen news feed: time and date, a slide hint, and the news list. Swiping the top
 * part right by a third of the width unlocks (SlideBackLayout), the home key closes it
 * (HomeKeyReceiver), and the menu can turn the lock-screen feed off (LockScreenMenuListener).
 */
public class NewsActivity extends BaseActivity implements SlideBackLayout.SlideListener {

    public SlideBackLayout slideBackLayout;
    public SlideUnlockHintView hintView;
    public PopupMenu popupMenu;
    public HomeKeyReceiver homeKeyReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_lock;
    }

    @Override
    public void initView() {
        slideBackLayout = findViewById(R.id.slide_back_layout);
        slideBackLayout.listener = this;
        slideBackLayout.setOnTouchListener(slideBackLayout);
        hintView = findViewById(R.id.slide_hint);
        Date now = new Date();
        ((TextView) findViewById(R.id.tv_lock_time)).setText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(now));
        ((TextView) findViewById(R.id.tv_lock_date)).setText(new SimpleDateFormat("MM-dd EEEE", Locale.getDefault()).format(now));
        View menuButton = findViewById(R.id.iv_lock_menu);
        popupMenu = new PopupMenu(this, menuButton);
        popupMenu.inflate(R.menu.menu_lock_screen);
        popupMenu.setOnMenuItemClickListener(new LockScreenMenuListener(this));
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupMenu.show();
            }
        });
    }

    @Override
    public void initData() {
        if (getSupportFragmentManager().findFragmentById(R.id.news_container) == null) {
            Bundle args = new Bundle();
            args.putInt("tab_id", 1022);
            args.putString("tab_log_type", "LOCK_NEWS_TYPE");
            NewsFeedFragment fragment = new NewsFeedFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.news_container, fragment).commit();
        }
        homeKeyReceiver = new HomeKeyReceiver(this);
        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(homeKeyReceiver, filter);
    }

    @Override
    public void onResume() {
        super.onResume();
        hintView.handler.sendEmptyMessage(1);
    }

    /** The home key closes the feed: it stops listening, so a second broadcast does nothing. */
    public void handleHomeKey() {
        stopHomeKeyReceiver();
    }

    /** The swipe closed the feed. */
    public void onSlideUnlocked() {
        stopHomeKeyReceiver();
    }

    public void stopHomeKeyReceiver() {
        if (homeKeyReceiver != null) {
            unregisterReceiver(homeKeyReceiver);
            homeKeyReceiver = null;
        }
    }

    @Override
    public void onDestroy() {
        stopHomeKeyReceiver();
        hintView.handler.removeCallbacksAndMessages(null);
        hintView.animator.cancel();
        super.onDestroy();
    }
}
