/*
 * Exercises the main screen without a server: the category list inside content_frame, house-ad
 * rows set through Utils.initializeAdsObjects, each drawer item's Intent, the share menu, and the
 * rating dialog on back. Started Intents are read off the shadow in the order the screen started
 * them, and each read removes one.
 */
package com.lorvirel.worldgk;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvirel.worldgk.activity.MainScreenActivity;
import com.lorvirel.worldgk.activity.TestsActivity;
import com.lorvirel.worldgk.dto.LiveObjects;
import com.lorvirel.worldgk.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenActivityTest {
    private static final String APP_LINK = "https://play.google.com/store/apps/details?id=com.vd.ssc_cgl_english";

    @Before
    public void setUp() {
        // Cleared so that ads left by another test do not add rows.
        Utils.adsObjects = new ArrayList<>();
    }

    private MainScreenActivity start() {
        return Robolectric.buildActivity(MainScreenActivity.class).setup().get();
    }

    private static ListView categories(MainScreenActivity activity) {
        // The fragment's ListView is the frame's only child.
        return (ListView) ((ViewGroup) activity.findViewById(R.id.content_frame)).getChildAt(0);
    }

    static String rowText(ListView list, int position) {
        // Asks the adapter for a fresh row with no convertView and reads its text, so this works
        // for rows that are not on screen.
        return ((TextView) list.getAdapter().getView(position, null, list)).getText().toString();
    }

    // The started screen's class, or what a started intent asks for.
    private static String next(MainScreenActivity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent.getComponent() != null)
            return intent.getComponent().getShortClassName();
        // A chooser becomes "chooser" because its target is inside the wrapped Intent; any other
        // implicit Intent is known by its data URI.
        return intent.getAction().equals(Intent.ACTION_CHOOSER) ? "chooser" : intent.getDataString();
    }

    @Test
    public void chooseCategoryOpensItsTests() {
        MainScreenActivity activity = start();
        ListView list = categories(activity);
        // The test assets hold two categories, and no ads are set.
        assertEquals(2, list.getCount());
        assertEquals("World Capitals", rowText(list, 0));
        assertEquals("Continents", rowText(list, 1));
        shadowOf(list).performItemClick(1);
        assertEquals("Continents", LiveObjects.currObj.getLinkName());
        assertEquals(TestsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void houseAdsShowAfterCategoriesAndOpenTheirLink() {
        Utils.initializeAdsObjects("[{\"linkName\":\"Flags Quiz\",\"linkUrl\":\"http://quizapps.example/apps/flags\"}]");
        MainScreenActivity activity = start();
        ListView list = categories(activity);
        // 2 categories plus 1 ad make 3 rows, with the ad at index 2.
        assertEquals(3, list.getCount());
        assertEquals("Ad:  Flags Quiz", rowText(list, 2));
        shadowOf(list).performItemClick(2);
        assertEquals("http://quizapps.example/apps/flags", next(activity));
    }

    @Test
    public void drawerItemsDoWhatTheySay() {
        MainScreenActivity activity = start();
        ListView drawer = activity.findViewById(R.id.fragment_navigation_drawer);
        // One entry per drawer label, in drawer order; startsWith allows for query strings, and
        // the ".activity" entries are class names relative to the package.
        String[] expected = {"market://details?id=com.vd.ssc_cgl_english", "mailto:feedback@quizapps.example",
                "https://play.google.com/store/apps/developer?id=VD", "http://www.quizapps.example", "chooser",
                ".activity.OtherDictionariesActivity", ".activity.AnotherActivity", "http://quizapps.example/privacy-policy.html"};
        assertEquals(expected.length, drawer.getCount());
        for (int i = 0; i < expected.length; i++) {
            shadowOf(drawer).performItemClick(i);
            // The row text is the failure message, naming the drawer item that did not match.
            assertTrue(rowText(drawer, i), next(activity).startsWith(expected[i]));
        }
    }

    @Test
    public void shareFromMenuOpensChooserWithAppLink() {
        MainScreenActivity activity = start();
        shadowOf(activity).clickMenuItem(R.id.menu_item_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The chooser wraps the real ACTION_SEND Intent as its EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(APP_LINK, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    private static void press(int button) {
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(button).performClick();
        // Runs the work that the click posted, before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void leavingAsksForRating() {
        MainScreenActivity activity = start();
        // Each back press opens the dialog again: the positive button opens the market link,
        // negative keeps the screen, and neutral finishes it.
        activity.onBackPressed();
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.vd.ssc_cgl_english", next(activity));
        activity.onBackPressed();
        press(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        press(AlertDialog.BUTTON_NEUTRAL);
        assertTrue(activity.isFinishing());
    }
}
