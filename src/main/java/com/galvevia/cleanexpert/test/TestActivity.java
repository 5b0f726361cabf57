/*
 * Declares an activity that adds no members to its base test activity.
 */
package com.galvevia.cleanexpert.test;

import com.galvevia.cleanexpert.BaseTestActivity;

public class TestActivity extends BaseTestActivity {


}
