/*
 * Carries a filter's input as public mutable fields; PlatformBidFilter reads only bidsByRank and
 * ad, leaving slot, config, adType and bids unused.
 */
package ad.bidding.filter;

import bykvm_19do.bykvm_19do.bykvm_19do.bykvm_for12.bykvm_new1.Bid;
import bykvm_19do.bykvm_19do.bykvm_19do.bykvm_for12.bykvm_new1.BidContext;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.base.TTBaseAd;

import java.util.List;
import java.util.Map;

/**
 * 过滤请求上下文封装
 */
public class BidFilterRequest {
    public Map<Integer, List<Bid>> bidsByRank;
    public TTBaseAd ad;
    public AdSlot slot;
    public BidContext config;

    public int adType;
    public List<Bid> bids;
}
