/*
 * Opens a test of the capitals question file by setting the static LiveObjects fields the activity
 * reads. It then drives the screen through its public button handlers and checks the pager's
 * pages. Pages are fetched through the adapter's instantiateItem, which returns the fragment
 * already attached for a position, so its view can be inspected even when it is not current.
 */
package com.lorvirel.worldgk;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lorvirel.worldgk.activity.ParticularTestActivity;
import com.lorvirel.worldgk.dto.LinkObj;
import com.lorvirel.worldgk.dto.LiveObjects;
import com.lorvirel.worldgk.utils.NonSwipeableViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ParticularTestActivityTest {

    private static ParticularTestActivity start(int linkNo) {
        LiveObjects.topCategory = "World Capitals";
        // The linkNo set on the next line picks which slice of capitals.json the test shows, in
        // slices of 10.
        LiveObjects.currObj = new LinkObj("Test  " + linkNo, "capitals.json", 10);
        LiveObjects.currObj.setLinkNo(linkNo);
        return Robolectric.buildActivity(ParticularTestActivity.class).setup().get();
    }

    private static View page(NonSwipeableViewPager pager, int position) {
        Fragment fragment = (Fragment) pager.getAdapter().instantiateItem(pager, position);
        return fragment.getView();
    }

    private static String question(NonSwipeableViewPager pager, int position) {
        return ((TextView) page(pager, position).findViewById(R.id.question)).getText().toString();
    }

    @Test
    public void takeTestOnePageAtATime() {
        ParticularTestActivity activity = start(1);
        NonSwipeableViewPager pager = activity.findViewById(R.id.pager);
        assertEquals(10, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        assertTrue(question(pager, 0).startsWith("1. What is the capital of France?\n\nA) Lyon"));

        // A move event that the pager must refuse, because only the buttons turn pages.
        MotionEvent swipe = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, 10, 10, 0);
        assertFalse(pager.onInterceptTouchEvent(swipe) || pager.onTouchEvent(swipe));
        activity.next(null);
        activity.next(null);
        // next, next, prev from page 0 ends on page 1.
        activity.prev(null);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(question(pager, 1).startsWith("2. What is the capital of Japan?"));

        View solution = page(pager, 1).findViewById(R.id.solution);
        // The solution starts hidden, and answer() reveals the current page's solution.
        assertEquals(View.GONE, solution.getVisibility());
        activity.answer(null);
        assertEquals(View.VISIBLE, solution.getVisibility());
        assertEquals("Answer: Tokyo\n\nTokyo is the capital of Japan.", ((TextView) solution).getText().toString());

        activity.reportError(null);
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertTrue(mail.getDataString().startsWith("mailto:feedback@quizapps.example?subject="));
        // The subject names the category, the test name and the 1-based number of the current
        // question; page index 1 is Question 2.
        assertTrue(mail.getDataString().contains("World Capitals Test  1, Question 2"));
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lastShortTestHoldsTheRemainingQuestions() {
        NonSwipeableViewPager pager = start(2).findViewById(R.id.pager);
        // Test 2 of the 12-question file holds only questions 11 and 12.
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(question(pager, 0).startsWith("11. What is the capital of Vietnam?"));
        assertTrue(question(pager, 1).startsWith("12. What is the capital of Morocco?"));
    }
}
