package com.baidu.mobads.sdk.api;

/** Stand-in for Baidu's content-feed request options: it holds what the app sets. */
public class CPUAdRequest {
    public final int downloadAppConfirmPolicy;
    public final String customUserId;

    CPUAdRequest(int downloadAppConfirmPolicy, String customUserId) {
        this.downloadAppConfirmPolicy = downloadAppConfirmPolicy;
        this.customUserId = customUserId;
    }

    public static class Builder {
        private int policy;
        private String userId;

        public Builder setDownloadAppConfirmPolicy(int policy) {
            this.policy = policy;
            return this;
        }

        public Builder setCustomUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public CPUAdRequest build() {
            return new CPUAdRequest(policy, userId);
        }
    }
}
