/*
 * Removes bids that fail to beat the ad's CPM in place, reports each removal, then passes the
 * edited map on, so the callback must be a BidRemovedCallback whenever anything is removed.
 */
package ad.bidding.filter;

import bykvm_19do.bykvm_19do.bykvm_19do.bykvm_for12.bykvm_new1.Bid;

import com.bytedance.msdk.base.TTBaseAd;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 平台差异过滤器
 */
public class PlatformBidFilter implements BidFilter {
    public void filterBids(BidFilterRequest request, FilterCallback callback) {
        Map<Integer, List<Bid>> bidsByRank = request.bidsByRank;
        TTBaseAd ad = request.ad;
        for (Map.Entry<Integer, List<Bid>> entry : bidsByRank.entrySet()) {
            List<Bid> bidList = entry.getValue();
            if (bidList == null || bidList.size() <= 0) continue;
            Bid topBid = bidList.get(0);
            // Groups led by a type-100 bid are skipped whole, while type-1 bids are kept in any
            // group.
            if (topBid.getBidType() == 100) continue;

            Iterator<Bid> iterator = bidList.iterator();
            while (iterator.hasNext()) {
                Bid bid = iterator.next();
                if (bid.getBidType() == 1) continue;

                boolean shouldRemove = false;
                // With ad CPM 5, a bid at 4 is removed and one at 6 is kept; a bid at 5 is removed
                // under platform id 1, otherwise kept only if from pangle.
                if (ad.getAdNetworkPlatformId() == 1) {
                    shouldRemove = bid.getCpm() <= ad.getCpm();
                } else {
                    // 同价时保留 pangle 的竞价
                    if (bid.getCpm() <= ad.getCpm() && (bid.getCpm() != ad.getCpm() || !bid.adNetworkName.equals("pangle"))) {
                        shouldRemove = true;
                    }
                }
                if (shouldRemove) {
                    // Removing through the iterator lets the loop edit the caller's list while
                    // walking it.
                    iterator.remove();
                    ((BidRemovedCallback) callback).onBidRemoved(bid);
                }
            }
        }
        // 构建结果对象
        BidFilterResult result = new BidFilterResult();
        result.bidsByRank = bidsByRank;
        callback.onFilterComplete(result);
    }
}
