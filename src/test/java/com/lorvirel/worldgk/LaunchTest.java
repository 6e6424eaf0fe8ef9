/*
 * Checks the launch path with a local HttpServer serving PublisherServer.FILES. It covers the
 * splash screen's fetch, its hand-off to the main or lesson screen, the lesson's WebView page, and
 * the hits logged under the Tracker tag. AsyncTasks run inline, and Utils.adsObjects is cleared
 * before each test. That list is static, so without the reset a previous test's ads would carry
 * over.
 */
package com.lorvirel.worldgk;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.lorvirel.worldgk.activity.AnotherActivity;
import com.lorvirel.worldgk.activity.MainScreenActivity;
import com.lorvirel.worldgk.activity.SplashScreenActivity;
import com.lorvirel.worldgk.utils.Utils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;

import publisher.PublisherServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        server = PublisherServer.start(PublisherServer.FILES);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Utils.adsObjects = new ArrayList<>();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Takes the next started Intent off the queue; if nothing was started or the Intent has no
     * component, this fails with a NullPointerException.
     */
    static String nextScreen(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Joins every message logged under the tag, one per line, so a test can search for a substring
     * such as "action=notification_click".
     */
    static String logged(String tag) {
        StringBuilder text = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
            text.append(item.msg).append('\n');
        return text.toString();
    }

    @Test
    public void launchFetchesHouseAdsOpensMainScreenAndSubscribes() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // One child in the content frame shows that the splash layout was set.
        assertEquals(1, ((ViewGroup) splash.findViewById(android.R.id.content)).getChildCount());
        assertEquals(MainScreenActivity.class.getName(), nextScreen(splash));
        // The splash screen must finish itself, so that back does not return to it.
        assertTrue(splash.isFinishing());
        // setUp emptied this list, so a first entry can only have come from the server's reply.
        assertEquals("Flags Quiz", Utils.adsObjects.get(0).getLinkName());
        assertTrue(logged("FirebaseMessaging").contains("subscribed to topic ssc_cgl_english"));
    }

    @Test
    public void notificationOpensLessonOfTheDay() {
        // This extra marks the launch as a notification tap.
        Intent intent = new Intent().putExtra("AnotherActivity", "True");
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, intent).setup().get();
        assertEquals(AnotherActivity.class.getName(), nextScreen(splash));
        assertTrue(logged("Tracker").contains("action=notification_click"));
    }

    @Test
    public void lessonOfTheDayLoadsPageAndBackOrCloseReturnsToMainScreen() {
        AnotherActivity lesson = Robolectric.buildActivity(AnotherActivity.class).setup().get();
        assertEquals("Lesson of the Day", lesson.getSupportActionBar().getTitle());
        WebView webView = lesson.findViewById(R.id.html);
        assertTrue(shadowOf(webView).getLastLoadedUrl()
                .startsWith("https://quizapps.example/notifications/html/ssc_cgl_english.html?v="));
        // Back and then the home button are each expected to lead to the main screen; a fresh
        // lesson screen is built for the second check.
        lesson.onBackPressed();
        assertEquals(MainScreenActivity.class.getName(), nextScreen(lesson));

        lesson = Robolectric.buildActivity(AnotherActivity.class).setup().get();
        shadowOf(lesson).clickMenuItem(android.R.id.home);
        assertEquals(MainScreenActivity.class.getName(), nextScreen(lesson));
        assertTrue(lesson.isFinishing());
    }

    @Test
    public void screenViewsAndEventsReachTracker() {
        // Position 0 with a null view is enough to fire the sidebar event.
        Robolectric.buildActivity(MainScreenActivity.class).setup().get().onDrawerItemSelected(null, 0);
        String hits = logged("Tracker");
        assertTrue(hits.contains("screen=SSC-CGL-English-MainScreenActivity"));
        assertTrue(hits.contains("action=sidebarlinks"));
    }
}
