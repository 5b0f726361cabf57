package com.galvevia.cleanexpert;

/**
 * Test screen: ends every function's cool-down, so each one cleans again at once.
 */
public class StatsResetCallback implements BaseTestActivity.ItemAction {

    @Override
    public void execute() {
        for (FunctionType type : FunctionType.values()) {
            // The key is key_last_clean_ plus the constant's name, so renaming a FunctionType
            // constant loses its stored value.
            DeviceUtil.putLongPref("key_last_clean_" + type.name(), 0L);
        }
    }
}
