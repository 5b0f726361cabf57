package com.galvevia.cleanexpert;

import com.umeng.cconfig.UMRemoteConfig;

/**
 * The news experiment: the remote config switches the news pages on (the 头条 tab, the news on the
 * result pages). Off unless the config says "true".
 */
public class ExperimentUtils {

    public static boolean isExperimentOn() {
        // The match is case-sensitive, and a missing or null value counts as off.
        return "true".equals(UMRemoteConfig.getInstance().getConfigValue("news_experiment"));
    }
}
