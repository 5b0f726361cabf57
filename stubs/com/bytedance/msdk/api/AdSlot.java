package com.bytedance.msdk.api;

/** Stand-in for GroMore's ad request: it holds what the app sets. */
public class AdSlot {
    public TTVideoOption videoOption;
    public String userId;
    public String mediaExtra;
    public int orientation;
    public int adStyleType;
    public int imageWidth;
    public int imageHeight;
    public int bannerSize;

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setTTVideoOption(TTVideoOption option) {
            slot.videoOption = option;
            return this;
        }

        public Builder setUserID(String userId) {
            slot.userId = userId;
            return this;
        }

        public Builder setMediaExtra(String extra) {
            slot.mediaExtra = extra;
            return this;
        }

        public Builder setOrientation(int orientation) {
            slot.orientation = orientation;
            return this;
        }

        public Builder setAdStyleType(int type) {
            slot.adStyleType = type;
            return this;
        }

        public Builder setImageAdSize(int width, int height) {
            slot.imageWidth = width;
            slot.imageHeight = height;
            return this;
        }

        public Builder setBannerSize(int size) {
            slot.bannerSize = size;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
