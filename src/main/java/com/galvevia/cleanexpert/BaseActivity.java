package com.galvevia.cleanexpert;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens. onCreate sets the layout, then calls the view hooks, the data hooks
 * and the hooks that show the result, in that order: the data hooks read the views, and the last
 * ones read what the data hooks set. Subclasses override the hooks they need.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public abstract int getLayoutId();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any hook runs, because the view hooks look up its views.
        setContentView(getLayoutId());
        initView();
        initViews();
        findViews();
        initData();
        loadData();
        initUi();
        start();
        // Intent handling runs after the view, data and start hooks, so it can act on views and
        // data that are already set.
        handleIntent();
        handleNotificationOpen();
        updateUi();
        updateResultText();
    }

    public void initView() {
    }

    public void initViews() {
    }

    public void findViews() {
    }

    public void initData() {
    }

    public void loadData() {
    }

    public void initUi() {
    }

    public void start() {
    }

    public void handleIntent() {
    }

    public void handleNotificationOpen() {
    }

    public void updateUi() {
    }

    public void updateResultText() {
    }

    /**
     * Starts the next screen with the app's slide transition.
     */
    public void startActivityWithAnimation(Intent intent) {
        // overridePendingTransition must follow startActivity to apply to that transition.
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * This method and the three after it are aliases that all use the same slide transition.
     */
    public void startNewActivity(Intent intent) {
        startActivityWithAnimation(intent);
    }

    public void launchActivity(Intent intent) {
        startActivityWithAnimation(intent);
    }

    public void openActivity(Intent intent) {
        startActivityWithAnimation(intent);
    }

    public void startIntent(Intent intent) {
        startActivityWithAnimation(intent);
    }
}
