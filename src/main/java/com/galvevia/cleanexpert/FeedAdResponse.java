package com.galvevia.cleanexpert;

import java.util.ArrayList;
import java.util.List;

/**
 * Feed ads of one request with the slot whose adInterval spaces them in the news list.
 */
public class FeedAdResponse extends AdResponse {
    /**
     * Starts as an empty list, not null, so the list can be iterated without a check.
     */
    public List<FeedAdWrapper> ads = new ArrayList<>();
    public AdSlotConfig config;
}
