/*
 * Shows a splash layout while it initialises the ads SDK, gets the shared tracker and downloads
 * house-ad data in MyHouseAdsTask. Navigation waits for that download: onPostExecute opens
 * AnotherActivity if the launching intent has an extra AnotherActivity with value True, and
 * MainScreenActivity otherwise, then finishes the splash, subscribes to the push topic and passes
 * any non-empty download to Utils.initializeAdsObjects. Retries run back to back, so a failing
 * network keeps the splash up through as many as 10 attempts.
 */
package com.lorvirel.worldgk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.lorvirel.worldgk.R;
import com.lorvirel.worldgk.utils.AppUtils;
import com.lorvirel.worldgk.utils.Utils;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class SplashScreenActivity extends Activity
{
    private Tracker mTracker;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");


        // A failure leaves mTracker null.
        try
        {
            mTracker = ((AnalyticsApplication) getApplication()).getDefaultTracker();
        } catch (Exception e) {}
        try
        {
                new MyHouseAdsTask().execute("http://quizapps.example/house_ads.txt");

        }
        catch (Exception e) {}

    }

    private class MyHouseAdsTask extends AsyncTask<String, Void, String>
    {
        @Override
        protected String doInBackground(String... params)
        {
            String json = "";

            String url=null;
            boolean retry = true;
            int retry_count=0;
            // Try up to 10 times until the data is fetched
            while (retry && retry_count<10)
            {
                try
                {
                    //Make Http call
                    url=params[0];
                    URL myurl = new URL(url);
                    URLConnection connection = myurl.openConnection();



                    //Read data from the server
                    json = "";
                    // Lines are joined without separators, and json is reset first so text from an
                    // earlier attempt is not kept.
                    try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
                        String line;
                        while ((line = bufferedReader.readLine()) != null)
                            json += line;
                    }
                    retry=false;

                }

                catch (MalformedURLException e)
                {
                    // Each failure clears json and counts toward the limit of 10; after the tenth
                    // the loop ends and "" is returned.
                    retry_count++;
                    retry=true;
                    json="";
                    e.printStackTrace();



                } catch (IOException e)
                {
                    retry_count++;
                    retry=true;
                    json="";
                    e.printStackTrace();
                }

                catch (Exception e)
                {
                    retry_count++;
                    retry=true;
                    json="";
                    e.printStackTrace();
                }
            }
            return json;
        }


        @Override
        protected void onPostExecute(String result)
        {

            boolean notification=false;


            if (getIntent().getExtras() != null)
            {
                // Reads the extras of the intent that launched the splash; a match is reported as
                // a notification_click event.
                for (String key : getIntent().getExtras().keySet())
                {
                    // Non-string extras are skipped because getString returns null for them and
                    // value.equals would then throw.
                    if(!(getIntent().getExtras().get(key) instanceof String))
                        continue;
                    String value=getIntent().getExtras().getString(key);

                    // Both the key and the value must match exactly, so "true" in lower case does
                    // not count.
                    if(key.equals("AnotherActivity") && value.equals("True"))
                    {
                        notification=true;
                        AppUtils.track_GA_EVENT(mTracker, "notification_click", "background");
                        Intent i = new Intent(SplashScreenActivity.this, AnotherActivity.class);
                        i.putExtra("value", value);
                        startActivity(i);
                        finish();

                        // Only the first matching extra opens a screen.
                        break;
                    }
                }
            }



            if (!notification)
            {
                Intent i = new Intent(SplashScreenActivity.this, MainScreenActivity.class);
                startActivity(i);
                finish();
            }
            // Still runs after finish(), which only schedules closing.
            subscribeToPushService();

            if (result != null && !result.isEmpty())
            {
                try
                {
                    // Any exception from the ad data is swallowed, so bad data never stops the
                    // launch.
                    Utils.initializeAdsObjects(result);
                }
                catch(Exception e)
                {

                }
            }


        }


    }
    private void subscribeToPushService()
    {
        // Subscribes on every launch that reaches onPostExecute.
        FirebaseMessaging.getInstance().subscribeToTopic("ssc_cgl_english");

    }
}
