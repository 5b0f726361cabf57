/*
 * Declares the callbacks a filter reports through: one for the final result, and a subtype that
 * also hears of each removed bid.
 */
package ad.bidding.filter;

import bykvm_19do.bykvm_19do.bykvm_19do.bykvm_for12.bykvm_new1.Bid;

/**
 * 竞价过滤接口
 */
public interface BidFilter {
    /**
     * 过滤结果回调
     */
    interface FilterCallback {
        void onFilterComplete(BidFilterResult result);
    }

    /**
     * 移除竞价时触发的回调
     */
    interface BidRemovedCallback extends FilterCallback {
        void onBidRemoved(Bid removedBid);
    }
}
