/*
 * Hosts the main screen: a toolbar, a navigation drawer fragment that reports taps to this
 * activity, a content fragment, a banner ad and an interstitial ad that other screens show. The
 * interstitial sits in a static field so the test screen can show it, and its listener reloads it
 * after each close and retries failed loads. Drawer taps are matched by title to open store, mail
 * or web links, the share sheet or other activities, and most are reported as analytics events.
 * Back shows a rate-the-app dialog instead of closing.
 */
package com.lorvirel.worldgk.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.lorvirel.worldgk.R;
import com.lorvirel.worldgk.dto.LiveObjects;
import com.lorvirel.worldgk.fragment.MainFragment;
import com.lorvirel.worldgk.utils.AppUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

public class MainScreenActivity extends AppCompatActivity implements FragmentDrawer.FragmentDrawerListener
{

    private Toolbar mToolbar;
    FragmentDrawer drawerFragment;
    /**
     * Public and static so ParticularTestActivity can show it; it is set in onCreate and cleared
     * in onDestroy, so readers must check for null.
     */
    public static InterstitialAd mInterstitialAd;
    private Tracker mTracker;
    /**
     * Builds a fresh request on every call; the null check skips loading once onDestroy has
     * cleared the field, which also ends the retry loop below.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        if(mInterstitialAd!=null)
            mInterstitialAd.loadAd(adRequest);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_screen);
        initializeLanguages();
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setIcon(R.mipmap.ic_launcher);
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        // A new interstitial replaces any one left by an earlier instance of this activity.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.ad_interstetial));
        // Loading again right after a close keeps an ad ready for the next test screen.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();

            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Retry loading the interstitial after a delay.
                final Handler handler   = new Handler();
                // Retries every 6000 ms (6 s); the loop stops only when a load succeeds or the
                // field is null.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestNewInterstitial();
                    }
                }, 6000);

            }

        });
        requestNewInterstitial();
        mTracker = ((AnalyticsApplication) getApplication()).getDefaultTracker();
        // The drawer is looked up through the framework fragment manager, while the content below
        // uses the support one; setUp needs the drawer layout and toolbar, and setDrawerListener
        // routes taps to onDrawerItemSelected.
        drawerFragment = (FragmentDrawer)
                getFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
        drawerFragment.setUp(R.id.fragment_navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout), mToolbar);
        drawerFragment.setDrawerListener(MainScreenActivity.this);
        MainFragment fragment=new MainFragment();
        // Runs on every onCreate, so each new instance puts a fresh MainFragment, tagged
        // contentFrag, into content_frame.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment, "contentFrag").commit();

    }




    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // The static ad holds this activity; let it and its retries go with it.
        mInterstitialAd = null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_main_screen, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The share menu item and the drawer's Share item both end in shareIt.
        if (item.getItemId() == R.id.menu_item_share)
        {
            shareIt();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDrawerItemSelected(View view, int position)
    {
        // Titles are tested in the order below and the first match wins, so a title holding both
        // Mail and Apps opens mail. Rate Us needs an exact match ignoring case; the rest are
        // case-sensitive substring tests, e.g. "Word of the Day" matches only "Day" and opens
        // AnotherActivity.
        String url = "";
        if (FragmentDrawer.getData().get(position).getTitle().equalsIgnoreCase("Rate Us"))
        {
            url = "market://details?id=com.vd.ssc_cgl_english";
        } else if (FragmentDrawer.getData().get(position).getTitle().contains("Mail"))
        {

            url = "mailto:feedback@quizapps.example?subject=SSC-CGL-English - I would like to give a suggestion&body=My Suggestion is " + "\n";

        } else if (FragmentDrawer.getData().get(position).getTitle().contains("Apps")) {
            url = "https://play.google.com/store/apps/developer?id=VD";

        } else if (FragmentDrawer.getData().get(position).getTitle().contains("Website")) {
            url = "http://www.quizapps.example";

        }
        else if (FragmentDrawer.getData().get(position).getTitle().contains("Share"))
        {
            shareIt();
            return;

        } else if (FragmentDrawer.getData().get(position).getTitle().contains("Dictionaries")) {
            AppUtils.track_GA_EVENT(mTracker, "sidebarlinks", "otherdict");

            Intent in=new Intent(this,OtherDictionariesActivity.class);
            startActivity(in);
            return;

        }
        else if (FragmentDrawer.getData().get(position).getTitle().contains("Day"))
        {
            AppUtils.track_GA_EVENT(mTracker, "sidebarlinks", "wordofday");

            Intent in=new Intent(this,AnotherActivity.class);
            startActivity(in);

            return;

        }
        else if (FragmentDrawer.getData().get(position).getTitle().contains("Privacy")) {
            url = "http://quizapps.example/privacy-policy.html";
        }



        // Link items fall through to here; the URL itself is sent as the event label.
        AppUtils.track_GA_EVENT(mTracker, "sidebarlinks", url);
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));

    }
    private void shareIt()
    {
        // The event label is the language held in LiveObjects.lang.
        AppUtils.track_GA_EVENT(mTracker, "share", LiveObjects.lang);
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");


        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "SSC-CGL-English");

        // Shares the store link as plain text; the chooser lets the user pick the sending app.
        sharingIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.vd.ssc_cgl_english");

        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }
    private void initializeLanguages()
    {
    }
    /**
     * Returns the index of the last case-insensitive match, because each match overwrites
     * toReturn; e.g. ["en","EN","hi"] with "en" gives 1. With no match or an empty list it returns
     * 0, the same as a match at the first index.
     */
    private int getIndexForValue(ArrayList<String> list,String value)
    {

        int toReturn = 0;
        for (int i = 0; i < list.size(); i++)
        {
            if (list.get(i).equalsIgnoreCase(value))
            {
                toReturn = i;
            }
        }
        return toReturn;

    }
    boolean initializing=true;
    @Override
    protected void onResume()
    {
        super.onResume();
        if (mTracker != null) {
            mTracker.setScreenName("SSC-CGL-English-MainScreenActivity");
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }
    /**
     * Never calls super, so Back only shows the dialog: OK opens the store page, Continue
     * dismisses it, and only Exit App closes the activity.
     */
    @Override
    public void onBackPressed()
    {


            {
                AlertDialog alertDialog = new AlertDialog.Builder(MainScreenActivity.this).create();

                // Setting Dialog Title
                alertDialog.setTitle("Please rate the app ...");

                // Setting Dialog Message
                alertDialog.setMessage("If you like the app , please rate it ");

                // Setting OK Button
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        AppUtils.track_GA_EVENT(mTracker, "rateUs", LiveObjects.lang);
                        // Needs an app that handles market links; if none does, startActivity
                        // throws ActivityNotFoundException.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.vd.ssc_cgl_english")));

                    }
                });
                alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Continue", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.cancel();

                    }
                });
                alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "Exit App", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which)
                    {
                    finish();

                    }
                });

                // Showing Alert Message
                alertDialog.show();
            }
    }
}
