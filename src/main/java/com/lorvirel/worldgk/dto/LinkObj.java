package com.lorvirel.worldgk.dto;

import java.io.Serializable;

/**
 * A category, a test of a category or a house ad: its name, its question file or link, and its
 * number of questions.
 */
public class LinkObj implements Serializable {

    private String linkName;
    private String linkUrl;
    private int noQues;
    private int linkNo;

    public LinkObj(String name, String url, int noQues) {
        this.linkName = name;
        this.linkUrl = url;
        this.noQues = noQues;
    }

    public String getLinkName() {
        return linkName;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public int getNoQues() {
        return noQues;
    }

    public int getLinkNo() {
        return linkNo;
    }

    public void setLinkNo(int linkNo) {
        this.linkNo = linkNo;
    }
}
