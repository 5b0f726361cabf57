/*
 * Holds a filter's output; filtered starts false, and PlatformBidFilter fills only bidsByRank, so
 * sourceName and bids stay null.
 */
package ad.bidding.filter;

import bykvm_19do.bykvm_19do.bykvm_19do.bykvm_for12.bykvm_new1.Bid;

import java.util.List;
import java.util.Map;

/**
 * 过滤操作的结果封装
 */
public class BidFilterResult {
    public boolean filtered = false;
    public Map<Integer, List<Bid>> bidsByRank;

    public String sourceName;
    public List<Bid> bids;
}
