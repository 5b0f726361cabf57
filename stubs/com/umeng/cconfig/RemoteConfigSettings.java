package com.umeng.cconfig;

/** Stand-in for Umeng's remote-config settings: it ignores the auto-update flag the app sets. */
public class RemoteConfigSettings {
    RemoteConfigSettings() {
    }

    public static class Builder {
        public Builder setAutoUpdateModeEnabled(boolean enabled) {
            return this;
        }

        public RemoteConfigSettings build() {
            return new RemoteConfigSettings();
        }
    }
}
