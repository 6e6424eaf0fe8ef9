package com.lorvirel.worldgk.utils;

import android.content.Context;
import android.widget.Toast;

import com.lorvirel.worldgk.dto.LinkObj;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class Utils {

    // House ads fetched by the splash screen: each a title and its link, shown after the categories.
    public static ArrayList<LinkObj> adsObjects = new ArrayList<>();

    public static void initializeAdsObjects(String json) {
        Type listType = new TypeToken<ArrayList<LinkObj>>() {
        }.getType();
        adsObjects = new Gson().fromJson(json, listType);
    }

    public static void showShortToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
