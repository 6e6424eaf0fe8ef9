/*
 * Parses the current language's categories.json from assets with Gson, adds a row for each house
 * ad in Utils.adsObjects, and opens either the tapped category's tests or the ad's link. The ad
 * rows must come after the categories, because onItemClick tells the two apart only by comparing
 * the position with the category count.
 */
package com.lorvirel.worldgk.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lorvirel.worldgk.R;
import com.lorvirel.worldgk.activity.TestsActivity;
import com.lorvirel.worldgk.adapter.TestAdapter;
import com.lorvirel.worldgk.dto.AppConstants;
import com.lorvirel.worldgk.dto.LinkObj;
import com.lorvirel.worldgk.dto.LiveObjects;
import com.lorvirel.worldgk.utils.AppUtils;
import com.lorvirel.worldgk.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * The categories of LiveObjects.lang, then the house ads.
 */
public class MainFragment extends Fragment implements AdapterView.OnItemClickListener {

    private ArrayList<LinkObj> categories;
    private ArrayList<LinkObj> rows;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView categoriesList = (ListView) inflater.inflate(R.layout.fragment_main, container, false);
        Type listType = new TypeToken<ArrayList<LinkObj>>() {
        }.getType();
        categories = new Gson().fromJson(AppUtils.readFileData(getActivity().getAssets(), LiveObjects.lang + "/categories.json"), listType);
        rows = new ArrayList<>(categories);
        for (LinkObj ad : Utils.adsObjects)
            rows.add(new LinkObj(AppConstants.AD_STRING + ad.getLinkName(), ad.getLinkUrl(), 0));
        categoriesList.setAdapter(new TestAdapter(rows, getActivity()));
        categoriesList.setOnItemClickListener(this);
        return categoriesList;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With 2 categories and 1 ad, position 2 fails this check, so the ad link in rows.get(2)
        // opens in a viewer.
        if (position < categories.size()) {
            // The chosen category is handed on through the shared static LiveObjects.currObj, not
            // through the Intent.
            LiveObjects.currObj = categories.get(position);
            startActivity(new Intent(getActivity(), TestsActivity.class));
        } else {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(rows.get(position).getLinkUrl())));
        }
    }
}
