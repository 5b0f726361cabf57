package com.galvevia.cleanexpert;

/**
 * Outcome of a permission check; only the enabled flag is kept.
 */
public class PermissionResult {
    public boolean enabled;

    public PermissionResult(boolean enabled, String[] permissions) {
        this.enabled = enabled;
    }
}
