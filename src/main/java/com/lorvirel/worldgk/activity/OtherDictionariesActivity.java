/*
 * Lists other apps fetched as JSON from a fixed address and opens the tapped app's URL through
 * ACTION_VIEW. onCreate binds an empty list, shows a cancelable progress dialog and starts
 * MyDictionariesTask. Its background step downloads the text with retries, then onPostExecute, on
 * the main thread, dismisses the dialog, parses the JSON with Gson into Dictionary objects and
 * gives them to the adapter. Clicks read the dictionaries field by position, so it and the
 * adapter's list must hold the same items. Cancelling the dialog closes the screen.
 */
package com.lorvirel.worldgk.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lorvirel.worldgk.R;
import com.lorvirel.worldgk.adapter.OtherDictionariesAdapter;
import com.lorvirel.worldgk.dto.Dictionary;
import com.lorvirel.worldgk.utils.AppUtils;
import com.lorvirel.worldgk.utils.Utils;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class OtherDictionariesActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {
    private ListView dictionaryLstView;
    private OtherDictionariesAdapter otherDictionariesAdapter;
    /**
     * Null until the task parses data and set to an empty list on a parse failure; onItemClick
     * indexes into it.
     */
    private ArrayList<Dictionary> dictionaries;
    private ProgressDialog progress;
    private Tracker mTracker;
    private String SCREEN_NAME="OtherDictionaries";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_dictionaries);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_action_cancel);
        getSupportActionBar().setTitle("Other Dictionaries");
        mTracker = ((AnalyticsApplication) getApplication()).getDefaultTracker();
        // Starts with an empty list so the ListView can be bound before any data arrives.
        otherDictionariesAdapter = new OtherDictionariesAdapter(new ArrayList<Dictionary>(),OtherDictionariesActivity.this);
        dictionaryLstView = (ListView) findViewById(R.id.carList);
        dictionaryLstView.setAdapter(otherDictionariesAdapter);
        dictionaryLstView.setOnItemClickListener(this);
        progress = new ProgressDialog(OtherDictionariesActivity.this);
        progress.setTitle("Fetching Apps");
        progress.setMessage("Please Wait...");
        progress.setCancelable(true); // allow cancelling the dialog, which closes the screen
        // displaying the progress bar
        progress.show();
        progress.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
        new MyDictionariesTask().execute("http://quizapps.example/other_dict.txt");

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();

                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        if (mTracker != null) {
            mTracker.setScreenName("SSC-CGL-English-"+SCREEN_NAME);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position matches dictionaries because the adapter was given that same list.
        openUrl(view,dictionaries.get(position).getAppUrl());
    }
    public void openUrl( View v ,String url)
    {
        // The event label is the URL opened.
        AppUtils.track_GA_EVENT(mTracker,"dictclick",url);

        Intent browse = new Intent( Intent.ACTION_VIEW , Uri.parse(url) );

        startActivity( browse );
    }
    /**
     * doInBackground runs off the main thread and onPostExecute on it; as an inner class the task
     * holds this activity and uses its progress dialog and adapter.
     */
    private class MyDictionariesTask extends AsyncTask<String, Void, String>
    {
        @Override
        protected String doInBackground(String... params)
        {
            String json = "";

            String url=null;
            boolean retry = true;
            int retry_count=0;
            // Try up to 10 times until the list is fetched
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
                    // Lines are joined with no separator, which leaves valid JSON intact because
                    // line breaks in it can only be whitespace between tokens.
                    try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
                        String line;
                        while ((line = bufferedReader.readLine()) != null)
                            json += line;
                    }
                    // Reached only after the whole body has been read, which ends the loop.
                    retry=false;

                }

                catch (MalformedURLException e)
                {
                    // MalformedURLException has to come before IOException because it is a
                    // subclass. Each catch clears json so partial text from a failed attempt is
                    // never returned; after 10 failures retry_count is 10, the loop ends and "" is
                    // returned.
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
            // Dismissed before branching so the dialog goes away in every outcome.
            progress.dismiss();
            // An empty result means all 10 attempts failed or the server sent nothing.
            if (result == null || result.isEmpty())
            {
                Utils.showShortToast(OtherDictionariesActivity.this,"No Apps found . Please try again later ");
            }
            else {
                // The anonymous TypeToken subclass keeps the ArrayList<Dictionary> element type
                // that erasure would otherwise lose.
                Type listType = new TypeToken<ArrayList<Dictionary>>() {
                }.getType();

                try {
                    // Malformed JSON makes Gson throw JsonSyntaxException, which the catch below
                    // turns into an empty list and a toast.
                    dictionaries = new Gson().fromJson(result, listType);
                    otherDictionariesAdapter.setItemList(dictionaries);
                    otherDictionariesAdapter.notifyDataSetChanged();

                } catch (Exception e) {
                    dictionaries = new ArrayList<>();
                    Utils.showShortToast(OtherDictionariesActivity.this,"No Apps found . Please try again later ");
                }
            }


        }


    }
}
