/*
 * Loads the drawer labels from resources into a static array, shows them in a plain ListView, and
 * passes each tap to the host's FragmentDrawerListener after closing the drawer. The host must
 * call setDrawerListener and setUp, with the drawer's container id and the DrawerLayout, before
 * any row is tapped, because onItemClick uses the fields those two calls set.
 */
package com.lorvirel.worldgk.activity;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lorvirel.worldgk.R;
import com.lorvirel.worldgk.dto.NavDrawerItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The navigation drawer's list; a tap closes the drawer and hands the item's position on.
 */
public class FragmentDrawer extends Fragment implements AdapterView.OnItemClickListener {

    /**
     * Static and empty until the first onCreateView runs, so getData returns an empty list before
     * any drawer has been inflated.
     */
    private static String[] titles = new String[0];
    private DrawerLayout mDrawerLayout;
    /**
     * The drawer view that setUp finds by id; closeDrawer needs it to know which drawer to close.
     */
    private View containerView;
    private FragmentDrawerListener drawerListener;

    public interface FragmentDrawerListener {
        void onDrawerItemSelected(View view, int position);
    }

    public static List<NavDrawerItem> getData() {
        List<NavDrawerItem> data = new ArrayList<>();
        for (String title : titles)
            data.add(new NavDrawerItem(title));
        return data;
    }

    public void setDrawerListener(FragmentDrawerListener listener) {
        this.drawerListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        titles = getResources().getStringArray(R.array.nav_drawer_labels);
        ListView drawerList = (ListView) inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        drawerList.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, titles));
        drawerList.setOnItemClickListener(this);
        return drawerList;
    }

    public void setUp(int fragmentId, DrawerLayout drawerLayout, Toolbar toolbar) {
        containerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;
        ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, toolbar,
                R.string.drawer_open, R.string.drawer_close);
        mDrawerLayout.addDrawerListener(mDrawerToggle);
        // Brings the toolbar icon in line with whether the drawer is already open.
        mDrawerToggle.syncState();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        mDrawerLayout.closeDrawer(containerView);
        // position is the row's index in titles, so 0 is the first label.
        drawerListener.onDrawerItemSelected(view, position);
    }
}
