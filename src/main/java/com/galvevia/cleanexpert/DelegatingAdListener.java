package com.galvevia.cleanexpert;

import androidx.annotation.NonNull;

public class DelegatingAdListener extends AdDataCallback {
    
    public AdDataCallback delegate;
    
    public int priority;
    
    public DelegatingAdListener(@NonNull AdDataCallback delegate, int priority) {
        this.delegate = delegate;
        this.priority = priority;
    }
    
    @Override
    public void onClose() {
        if (null != delegate) {
            delegate.onClose();
        }
    }
    
    @Override
    public void onProgress(int progress) {
        if (null != delegate) {
            delegate.onProgress(progress);
        }
    }
    
    @Override
    public void onShow() {
        if (null != delegate) {
            delegate.onShow();
        }
    }
    
    @Override
    public void onLoad() {
        if (null != delegate) {
            delegate.onLoad();
        }
    }
    
    @Override
    public void onEvent(AdEvent event) {
        if (null != delegate) {
            delegate.onEvent(event);
        }
    }
    
    @Override
    public void onFinish() {
        if (null != delegate) {
            delegate.onFinish();
        }
    }
    
    @Override
    public void onReward() {
        if (null != delegate) {
            delegate.onReward();
        }
    }
}
