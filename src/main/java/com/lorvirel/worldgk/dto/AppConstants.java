/*
 * Holds app-wide constants: store links for sharing, the app names used as analytics labels,
 * remote locations for the privacy page, house ads, dictionaries and daily facts, an ad label
 * prefix and the ad app id.
 */
package com.lorvirel.worldgk.dto;

public interface AppConstants {

    String SHARE_APP_COMPLETE_URL = "https://play.google.com/store/apps/details?id=com.vd.ssc_cgl_english";
    String SHARE_APP_SHORT_URL = "market://details?id=com.vd.ssc_cgl_english";

    String APP_NAME = "SSC-CGL-English";
    String APP_NAME_ANALYTICS = "SSC-CGL-English";
    String GA_CATEGORY = "grammar_test_native";

    String AD_STRING = "Ad:  ";
    String PRIVACY_URL = "http://publisher.example/privacy-policy.html";

    String DAILY_FACT_ACTIVITY_NAME = "Lesson of the Day";
    String HOUSE_ADS = "http://publisher.example/house_ads.txt";
    String OTHER_DICT_URL = "http://publisher.example/other_dict.txt";

    /**
     * Same value as the per-test size set locally in populateTestData.
     */
    int NO_OF_QUES_TEST = 10;

    String APP_PACKAGE = "com.vd.ssc_cgl_english";

    String FACTS_URL = "http://publisher.example/notifications/html/ssc_cgl_english.html?v=";

    String ADMOB_APP_ID = "ADMOB_APP_ID_PLACEHOLDER";

}
