/*
 * Declares a placeholder activity that adds nothing to the news activity it extends.
 */
package com.galvevia.cleanexpert.test;

import com.galvevia.cleanexpert.baidu.news.NewsActivity;

public class Test1Activity extends NewsActivity {


}
