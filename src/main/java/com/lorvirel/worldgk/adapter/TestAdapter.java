/*
 * Shows each LinkObj by its name in a one-line row; categories, tests and house-ad rows all use
 * it.
 */
package com.lorvirel.worldgk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lorvirel.worldgk.dto.LinkObj;

import java.util.ArrayList;

public class TestAdapter extends ArrayAdapter<LinkObj> {

    public TestAdapter(ArrayList<LinkObj> linkObjs, Context context) {
        super(context, android.R.layout.simple_list_item_1, linkObjs);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Replaces the toString() text that the base class put into the row.
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(getItem(position).getLinkName());
        return view;
    }
}
