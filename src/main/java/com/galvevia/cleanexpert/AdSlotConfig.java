package com.galvevia.cleanexpert;

import java.util.List;
import java.util.Map;

/**
 * The settings of one slot (named by its scene code). The maps are keyed by channel, "" being the
 * default: boolValues the switch, doubleValues the hours of use before the first ad, floatValues
 * the hours between two shows, intValues the daily count. groups is the waterfall; dataJson the
 * slot's own data (update and share info for 400002).
 */
public class AdSlotConfig {
    public String slotName;
    public int adType;
    public String signature;
    public int adInterval;
    public String dataJson;
    public Map<String, Boolean> boolValues;
    public Map<String, Double> doubleValues;
    public Map<String, Float> floatValues;
    public Map<String, Integer> intValues;
    public List<AdPage> groups;
}
