package com.baidu.mobads.sdk.api;

/** Stand-in for Baidu's content-view options: font size, dark mode and user id. */
public class CPUWebAdRequestParam {
    public final CpuLpFontSize fontSize;
    public final boolean darkMode;
    public final String customUserId;

    CPUWebAdRequestParam(CpuLpFontSize fontSize, boolean darkMode, String customUserId) {
        this.fontSize = fontSize;
        this.darkMode = darkMode;
        this.customUserId = customUserId;
    }

    public static class Builder {
        private CpuLpFontSize fontSize = CpuLpFontSize.REGULAR;
        private boolean darkMode;
        private String userId;

        public Builder setLpFontSize(CpuLpFontSize fontSize) {
            this.fontSize = fontSize;
            return this;
        }

        public Builder setLpDarkMode(boolean darkMode) {
            this.darkMode = darkMode;
            return this;
        }

        public Builder setCustomUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public CPUWebAdRequestParam build() {
            return new CPUWebAdRequestParam(fontSize, darkMode, userId);
        }
    }
}
