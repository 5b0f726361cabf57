/*
 * Picks the activity class to launch for the news screen from a fixed table. The index comes from
 * the remote-config value news_index. An empty value, a non-numeric value or an index past the end
 * falls back to the first entry, so some class is always returned.
 */
package com.galvevia.cleanexpert;

import android.text.TextUtils;

import com.umeng.cconfig.UMRemoteConfig;
import com.galvevia.cleanexpert.baidu.news.News2Activity;
import com.galvevia.cleanexpert.baidu.news.News3Activity;
import com.galvevia.cleanexpert.baidu.news.NewsActivity;
import com.galvevia.cleanexpert.common.NP1Activity;
import com.galvevia.cleanexpert.common.NP2Activity;
import com.galvevia.cleanexpert.common.NP3Activity;
import com.galvevia.cleanexpert.lock.Proxy1Activity;
import com.galvevia.cleanexpert.lock.Proxy2Activity;
import com.galvevia.cleanexpert.lock.Proxy3Activity;
import com.galvevia.cleanexpert.test.Test1Activity;
import com.galvevia.cleanexpert.test.Test2Activity;
import com.galvevia.cleanexpert.test.Test3Activity;

public class NewsActivityChooser {
    public static NewsActivityChooser instance;
    /**
     * Order matters, because the remote index refers to positions in this array; for example, "4"
     * selects Proxy2Activity and "11" selects Test3Activity.
     */
    public static Class[] activityClasses = new Class[]{NewsActivity.class, News2Activity.class, News3Activity.class, Proxy1Activity.class,
            Proxy2Activity.class, Proxy3Activity.class, NP1Activity.class, NP2Activity.class, NP3Activity.class,
            Test1Activity.class, Test2Activity.class, Test3Activity.class};

    public static NewsActivityChooser getInstance() {
        if (instance == null) {
            synchronized (NewsActivityChooser.class) {
                if (instance == null) {
                    instance = new NewsActivityChooser();
                }
            }
        }
        return instance;
    }

    public Class getNewsActivityClass() {
        Class[] clsArray = NewsActivityChooser.activityClasses;
        String index = UMRemoteConfig.getInstance().getConfigValue("news_index");
        if (TextUtils.isEmpty(index)) {
            return clsArray[0];
        } else {
            try {
                int intIndex = Integer.parseInt(index);
                // Only the upper bound is checked here. A negative value such as "-1" makes the
                // array access throw, and the catch below turns that into the first entry, just as
                // it does for a parse failure like "abc".
                if (intIndex < clsArray.length) {
                    return clsArray[intIndex];
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return clsArray[0];
        }
    }

}
