package com.bytedance.msdk.api;

/** Stand-in for GroMore's video options: it ignores what the app sets. */
public class TTVideoOption {
    public static class Builder {
        private final TTVideoOption option = new TTVideoOption();

        public Builder setMuted(boolean muted) {
            return this;
        }

        public TTVideoOption build() {
            return option;
        }
    }
}
