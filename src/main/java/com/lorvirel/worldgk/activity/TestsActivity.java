/*
 * Lists the questions of the category in LiveObjects.currObj as numbered tests and opens
 * ParticularTestActivity for the one tapped. onCreate takes the category, sets the toolbar title,
 * stores the name in topCategory, loads an ad and gets the tracker, then builds the list with
 * populateTestData and binds it through TestAdapter. onItemClick overwrites the shared currObj
 * with the chosen test, so the category is kept in a field and written to the saved state.
 */
package com.lorvirel.worldgk.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lorvirel.worldgk.R;
import com.lorvirel.worldgk.adapter.TestAdapter;
import com.lorvirel.worldgk.dto.AppConstants;
import com.lorvirel.worldgk.dto.LinkObj;
import com.lorvirel.worldgk.dto.LiveObjects;
import com.lorvirel.worldgk.utils.AppUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

public class TestsActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {


    /**
     * Filled by populateTestData, and left null when currObj was null at creation.
     */
    private ArrayList<LinkObj> linkObjs;
    private ListView testLstView;
    private ProgressDialog progress;
    private TestAdapter testAdapter;
    /**
     * Holds the category taken at creation, because a tap later replaces LiveObjects.currObj with
     * a test; saved under "category".
     */
    private LinkObj category;

    private Tracker mTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Re-created after onItemClick replaced currObj with a test: take the category back.
            LiveObjects.currObj = (LinkObj) savedInstanceState.getSerializable("category");
        }
        // Captured here, before any tap can overwrite the shared object.
        category = LiveObjects.currObj;
        setContentView(R.layout.activity_tests);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (LiveObjects.currObj != null) {
            toolbar.setTitle(LiveObjects.currObj.getLinkName());
            // Kept so onItemClick can label its analytics event as category name, a dash and the
            // test number.
            LiveObjects.topCategory = LiveObjects.currObj.getLinkName();
        }

        setSupportActionBar(toolbar);
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Must run before the adapter is built, because the adapter receives linkObjs.
        populateTestData();

        testAdapter = new TestAdapter(linkObjs, TestsActivity.this);
        testLstView = (ListView) findViewById(R.id.testsList);
        testLstView.setAdapter(testAdapter);
        testLstView.setOnItemClickListener(this);
    }

    // Splits the current category's questions into tests of 10; the last test takes the remainder.
    private void populateTestData() {
        if (LiveObjects.currObj != null) {
            linkObjs = new ArrayList<>();
            final int NO_OF_QUES_PER_TEST = 10;
            int numberOfQues = LiveObjects.currObj.getNoQues();
            // Example: 23 questions give remainder 3, so 2 + 1 = 3 tests of 10, 10 and 3; 20 give
            // 2 tests of 10; 0 give an empty list.
            int remainder = numberOfQues % NO_OF_QUES_PER_TEST;

            int noOfTimes = 0;
            if (remainder == 0) {
                noOfTimes = numberOfQues / NO_OF_QUES_PER_TEST;
            } else {
                noOfTimes = (numberOfQues / NO_OF_QUES_PER_TEST) + 1;
            }

            for (int i = 0; i < noOfTimes; i++) {
                int to;
                if (i == (noOfTimes - 1) && remainder != 0) {
                    to = remainder;
                } else {
                    to = NO_OF_QUES_PER_TEST;
                }
                // Every test reuses the category's link URL, with the question count `to` as its
                // third argument.
                linkObjs.add(new LinkObj("Test  " + (i + 1), LiveObjects.currObj.getLinkUrl(), to));
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent i = new Intent(TestsActivity.this, ParticularTestActivity.class);
        // After this line the category remains only in the category field.
        LiveObjects.currObj = linkObjs.get(position);
        // Position is 0-based, so the first row becomes test 1 and its event label ends in "-1".
        LiveObjects.currObj.setLinkNo(position + 1);
        AppUtils.track_GA_EVENT(mTracker, "testNo", "" + LiveObjects.topCategory + "-" + LiveObjects.currObj.getLinkNo());
        startActivity(i);
        overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("category", category);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Every menu item, the Up arrow included, closes this screen with the slide animation.
        finish();
        overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);
        return true;
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Null only if onCreate did not reach the tracker assignment.
        if (mTracker != null) {
            mTracker.setScreenName("" + AppConstants.APP_NAME_ANALYTICS + "-TestActivity");
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }
}
