package com.baidu.mobads.sdk.api;

/** Stand-in for Baidu's content-view options: font size and dark mode (the user id is ignored). */
public class CPUWebAdRequestParam {
    public final CpuLpFontSize fontSize;
    public final boolean darkMode;

    CPUWebAdRequestParam(CpuLpFontSize fontSize, boolean darkMode) {
        this.fontSize = fontSize;
        this.darkMode = darkMode;
    }

    public static class Builder {
        private CpuLpFontSize fontSize = CpuLpFontSize.REGULAR;
        private boolean darkMode;

        public Builder setLpFontSize(CpuLpFontSize fontSize) {
            this.fontSize = fontSize;
            return this;
        }

        public Builder setLpDarkMode(boolean darkMode) {
            this.darkMode = darkMode;
            return this;
        }

        public Builder setCustomUserId(String userId) {
            return this;
        }

        public CPUWebAdRequestParam build() {
            return new CPUWebAdRequestParam(fontSize, darkMode);
        }
    }
}
