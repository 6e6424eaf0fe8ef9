package com.lorvirel.worldgk.dto;

/**
 * One app of the publisher's list of other dictionaries.
 */
public class Dictionary {

    private String appName;
    private String appUrl;

    public String getAppName() {
        return appName;
    }

    public String getAppUrl() {
        return appUrl;
    }
}
