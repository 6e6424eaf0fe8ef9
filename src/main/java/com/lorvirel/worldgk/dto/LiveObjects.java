/*
 * Static fields shared by activities; TestsActivity reads and overwrites them.
 */
package com.lorvirel.worldgk.dto;

public class LiveObjects {

    public static LinkObj currObj = null;

    public static String lang = "en";

    public static String topCategory = "";
}
