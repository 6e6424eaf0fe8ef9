/*
 * Lists Dictionary entries in the platform's one-line row, each showing its app name; setItemList
 * swaps the fetched list in place.
 */
package com.lorvirel.worldgk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lorvirel.worldgk.dto.Dictionary;

import java.util.ArrayList;

public class OtherDictionariesAdapter extends ArrayAdapter<Dictionary> {

    public OtherDictionariesAdapter(ArrayList<Dictionary> dictionaries, Context context) {
        super(context, android.R.layout.simple_list_item_1, dictionaries);
    }

    public void setItemList(ArrayList<Dictionary> dictionaries) {
        // clear and addAll each notify the attached list, so it redraws with the new entries.
        clear();
        addAll(dictionaries);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The base class inflates or reuses the row and fills it with toString(); the next line
        // replaces that text with the app name.
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(getItem(position).getAppName());
        return view;
    }
}
