/*
 * Turns a test's questions into one ScreenSlidePageFragment each, with the question passed as a
 * Serializable argument, and serves those pages to a pager by index.
 */
package com.lorvirel.worldgk.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lorvirel.worldgk.dto.QuestionObj;
import com.lorvirel.worldgk.fragment.ScreenSlidePageFragment;

import java.util.ArrayList;

public class ParticularTestAdapter extends FragmentPagerAdapter {

    /**
     * Filled once in the constructor; its size is the page count, so an empty question list gives
     * no pages.
     */
    private ArrayList<ScreenSlidePageFragment> pages = new ArrayList<>();

    public ParticularTestAdapter(FragmentManager fm, ArrayList<QuestionObj> quesLst) {
        super(fm);
        for (QuestionObj questionObj : quesLst) {
            Bundle args = new Bundle();
            // QuestionObj is Serializable, so it can travel in the Bundle and be restored if the
            // fragment is recreated.
            args.putSerializable(ScreenSlidePageFragment.QUESTION, questionObj);
            ScreenSlidePageFragment page = new ScreenSlidePageFragment();
            page.setArguments(args);
            pages.add(page);
        }
    }

    // Always the same page for a position, so the page on screen is the one handed back.
    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }
}
