package com.galvevia.cleanexpert;

public class FlagConfig {
    public boolean enabled;

    public FlagConfig(boolean enabled, String[] allowModels) {
        this.enabled = enabled;
    }
}
