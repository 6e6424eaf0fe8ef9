/*
 * Covers the other-dictionaries screen in two cases. With the local server running, the fetched
 * list is shown and a tap opens its link. Without the server, cancelling the dialog leads to a
 * toast and the screen closing.
 */
package com.lorvirel.worldgk;

import android.os.Looper;
import android.widget.ListView;

import com.lorvirel.worldgk.activity.OtherDictionariesActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import publisher.PublisherServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OtherDictionariesActivityTest {

    @Before
    public void setUp() {
        // Lets the screen's fetch finish inside setup().
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void showsFetchedListAndOpensLink() throws Exception {
        HttpServer server = PublisherServer.start(PublisherServer.FILES);
        OtherDictionariesActivity activity = Robolectric.buildActivity(OtherDictionariesActivity.class).setup().get();
        // Stopped straight after setup, because the list has been fetched by then.
        server.stop(0);
        ListView list = activity.findViewById(R.id.carList);
        // The served list holds three apps.
        assertEquals(3, list.getCount());
        assertEquals("French Dictionary", MainScreenActivityTest.rowText(list, 1));
        shadowOf(list).performItemClick(1);
        assertEquals("http://quizapps.example/apps/french", shadowOf(activity).getNextStartedActivity().getDataString());
        // No toast shows that the screen did not treat the fetch as empty.
        assertNull(ShadowToast.getTextOfLatestToast());
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void nothingFetchedShowsToastAndCancelCloses() {
        // Only create() is called, and no server is running, so the fetch finds nothing; the test
        // then cancels the dialog itself.
        OtherDictionariesActivity activity = Robolectric.buildActivity(OtherDictionariesActivity.class).create().get();
        ShadowDialog.getLatestDialog().cancel();
        // The toast and the finish come from work posted after the cancel.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("No Apps found . Please try again later ", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
