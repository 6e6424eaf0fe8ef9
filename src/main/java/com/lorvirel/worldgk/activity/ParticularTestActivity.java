/*
 * Runs one test as question pages in a pager moved by next and prev buttons. The test comes from
 * static LiveObjects fields set elsewhere: its language picks an asset folder, its link URL names
 * the JSON file there, and its link number tells AppUtils which questions to take from the array.
 * On opening it shows the main screen's interstitial if one is loaded. The button methods take a
 * View, the form layout onClick handlers need.
 */
package com.lorvirel.worldgk.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.lorvirel.worldgk.R;
import com.lorvirel.worldgk.adapter.ParticularTestAdapter;
import com.lorvirel.worldgk.dto.AppConstants;
import com.lorvirel.worldgk.dto.LiveObjects;
import com.lorvirel.worldgk.dto.QuestionObj;
import com.lorvirel.worldgk.fragment.ScreenSlidePageFragment;
import com.lorvirel.worldgk.utils.AppUtils;
import com.lorvirel.worldgk.utils.NonSwipeableViewPager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.util.ArrayList;

public class ParticularTestActivity extends AppCompatActivity
{
    private NonSwipeableViewPager mPager;
    private PagerAdapter mPagerAdapter;
    private Tracker mTracker;
    ArrayList<QuestionObj> quesLst=new ArrayList<QuestionObj>();
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_particular_test);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // With no current test the default title stays and no pager is set up; the button methods
        // check mPager for null for this case.
        if(LiveObjects.currObj!=null)
            toolbar.setTitle(LiveObjects.topCategory+ " " + LiveObjects.currObj.getLinkName());

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The field is null once the main screen has been destroyed, and an ad is shown only after
        // it has finished loading.
        if (MainScreenActivity.mInterstitialAd != null && MainScreenActivity.mInterstitialAd.isLoaded())
        {
            MainScreenActivity.mInterstitialAd.show();
        }
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        mTracker = ((AnalyticsApplication) getApplication()).getDefaultTracker();
        if(LiveObjects.currObj!=null)
        {
            // Instantiate a ViewPager and a PagerAdapter.
            String file=AppUtils.readFileData(getAssets(), LiveObjects.lang+"/"+LiveObjects.currObj.getLinkUrl());

            JsonParser parser=new JsonParser();
            // The cast assumes the file's top level is a JSON array; anything else throws
            // ClassCastException.
            JsonArray questionsArray=(JsonArray) parser.parse(file);
            quesLst=AppUtils.getQuesObjForParticularTest(questionsArray,LiveObjects.currObj.getLinkNo());
            mPager = (NonSwipeableViewPager) findViewById(R.id.pager);
            // Keeps up to this many pages on each side of the current one, so pages of a test this
            // long are not torn down while moving between them.
            mPager.setOffscreenPageLimit(AppConstants.NO_OF_QUES_TEST);

            mPagerAdapter = new ParticularTestAdapter(getSupportFragmentManager(), quesLst);
            mPager.setAdapter(mPagerAdapter);
        }

    }

    public void next(View view)
    {
        // ViewPager clamps the index, so next on the last page and prev on the first do nothing.
        if(mPager!=null)
            mPager.setCurrentItem(mPager.getCurrentItem() + 1, true);
    }

    public void prev(View view)
    {
        if(mPager!=null)
            mPager.setCurrentItem(mPager.getCurrentItem() - 1, true);
    }
    public void reportError(View view)
    {
        if(mPager!=null)
        {
            String test = LiveObjects.topCategory + " " + LiveObjects.currObj.getLinkName();
            // The page index is zero-based, so index 0 is reported as Question 1.
            String url = "mailto:feedback@quizapps.example?subject=SSC-CGL-English - A question has an error&body=" + test + ", Question " + (mPager.getCurrentItem() + 1) + "\n";
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }
    /**
     * Any menu item, not only Up, closes the screen with the slide animation.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {

        // Respond to the action bar's Up/Home button
        finish();
        overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);
        return true;
    }

    public void answer(View view)
    {


            ScreenSlidePageFragment slide=(ScreenSlidePageFragment)((ParticularTestAdapter) mPagerAdapter).getItem(mPager.getCurrentItem());
            slide.showSolution();

    }

    protected void onResume()
    {
        super.onResume();
        if (mTracker != null) {
            mTracker.setScreenName("SSC-CGL-English-ParticularTestActivity");
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }
}
