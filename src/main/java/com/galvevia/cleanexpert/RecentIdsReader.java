/*
 * Callback returning the newest ten or fewer ids from the shared IdHistory as an int array in list
 * order, read while holding that instance's lock.
 */
package com.galvevia.cleanexpert;

import android.content.Context;

import java.util.List;

public final class RecentIdsReader extends CallbackRegistry.Callback {

    @Override
    public Object call(int code, long arg, String key, Object param) throws Throwable {
        Context appCtx = AppContextHolder.shared.context;
        IdHistory lm = IdHistory.getInstance(appCtx);
        synchronized (lm) {
            int[] ids;
            int t = lm.ids.size();
            if (t <= 0) {
                ids = new int[0];
            }else if(t == 1){
                ids = new int[1];
                ids[0] = lm.ids.get(0).intValue();
            }else{
                List<Integer> m = lm.ids;
                try{
                    // Start ten from the end: 25 ids give s = 15 and copy positions 15 to 24,
                    // while 4 ids clamp s to 0 and copy all of them.
                    int s = t - 10;
                    if(s <= 0){
                        s = 0;
                    }
                    List<Integer> subList = m.subList(s, t);
                    int e = subList.size();
                    ids = new int[e];
                    for(int i1 = 0; i1 < e; i1++){
                        ids[i1] = subList.get(i1).intValue();
                    }
                }catch (Throwable t1){
                    // Any error while copying yields an empty array.
                    ids = new int[0];
                }
            }
            return ids;
        }
    }
}
