package com.baidu.mobads.sdk.api;

/** Stand-in for Baidu's content-feed request options: it ignores what the app sets. */
public class CPUAdRequest {
    CPUAdRequest() {
    }

    public static class Builder {
        public Builder setDownloadAppConfirmPolicy(int policy) {
            return this;
        }

        public Builder setCustomUserId(String userId) {
            return this;
        }

        public CPUAdRequest build() {
            return new CPUAdRequest();
        }
    }
}
