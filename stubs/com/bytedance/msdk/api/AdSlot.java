package com.bytedance.msdk.api;

/** Stand-in for GroMore's ad request: it ignores what the app sets. */
public class AdSlot {
    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setTTVideoOption(TTVideoOption option) {
            return this;
        }

        public Builder setUserID(String userId) {
            return this;
        }

        public Builder setMediaExtra(String extra) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setAdStyleType(int type) {
            return this;
        }

        public Builder setImageAdSize(int width, int height) {
            return this;
        }

        public Builder setBannerSize(int size) {
            return this;
        }

        /**
         * Drops every setting, unlike the real builder.
         */
        public AdSlot build() {
            return slot;
        }
    }
}
