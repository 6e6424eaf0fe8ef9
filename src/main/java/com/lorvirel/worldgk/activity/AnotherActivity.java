/*
 * Shows one web page, with JavaScript on, under a toolbar with a close icon and above a banner ad,
 * and reports a screen view to the shared tracker each time the screen resumes. Leaving by the
 * toolbar icon or Back first checks whether this is the only activity in its task. If it is, the
 * main screen is started before closing, so the user lands back in the app.
 */
package com.lorvirel.worldgk.activity;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.webkit.WebView;

import com.lorvirel.worldgk.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.List;

public class AnotherActivity extends AppCompatActivity {
    private WebView webView;
    private String SCREEN_NAME = "NotificationScreen";
    private Tracker mTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_another);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_action_cancel);
        getSupportActionBar().setTitle("Lesson of the Day");
        // The cast works only when the app's application class is AnalyticsApplication; otherwise
        // it throws ClassCastException.
        mTracker = ((AnalyticsApplication) getApplication()).getDefaultTracker();
        webView = (WebView) findViewById(R.id.html);
        webView.getSettings().setJavaScriptEnabled(true);
        // The random query value makes every load a different URL, so a cached copy of the page is
        // not reused.
        webView.loadUrl("https://quizapps.example/notifications/html/ssc_cgl_english.html?v="+ Math.random());
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                // finish() only schedules closing, so the method carries on to the last-activity
                // check below.
                finish();
                if (isLastActivity()) {
                    Intent in = new Intent(this, MainScreenActivity.class);
                    startActivity(in);
                    finish();
                } else {
                    finish();
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    // Treated as the last activity unless the task can be inspected and holds more than one
    private boolean isLastActivity() {
        boolean isLast=true;
        // Any failure here, such as an empty task list, lands in the empty catch and leaves isLast
        // true, so the main screen gets started.
        try {
            ActivityManager am = (ActivityManager)
                    this.getSystemService(ACTIVITY_SERVICE);
            // Only the first returned task is read, taken as the current one; numActivities of 1
            // means this screen is alone in it, as when the splash screen opened it and then
            // finished.
            List<ActivityManager.RunningTaskInfo> taskInfo=am.getRunningTasks(10);
            if(taskInfo.get(0).numActivities!=1)
                isLast=false;
        } catch (Exception e) {

        }
        return isLast;
    }

    protected void onPostResume()
    {
        super.onPostResume();
        if (mTracker != null) {
            // The hit is named with a fixed prefix plus SCREEN_NAME, the same prefix the other
            // screens use.
            mTracker.setScreenName("SSC-CGL-English-" + SCREEN_NAME);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }
    public void onBackPressed()
    {

        // Does not call super; both branches close this screen, and only the first also opens the
        // main screen.
        if (isLastActivity()) {
            Intent in = new Intent(this, MainScreenActivity.class);
            startActivity(in);
            finish();
        } else {
            finish();
        }
    }
}
