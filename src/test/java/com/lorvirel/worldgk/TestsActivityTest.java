/*
 * Checks how the tests screen splits a category's question count into tests of ten, and how
 * picking a test hands it on through LiveObjects. It also checks that recreation after a pick
 * still lists the category. Before each build the category is put into LiveObjects.currObj, where
 * the screen looks for it.
 */
package com.lorvirel.worldgk;

import android.widget.ListView;

import com.lorvirel.worldgk.activity.ParticularTestActivity;
import com.lorvirel.worldgk.activity.TestsActivity;
import com.lorvirel.worldgk.dto.LinkObj;
import com.lorvirel.worldgk.dto.LiveObjects;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TestsActivityTest {

    private static ListView testsOf(int noQues) {
        LiveObjects.currObj = new LinkObj("World Capitals", "capitals.json", noQues);
        TestsActivity activity = Robolectric.buildActivity(TestsActivity.class).setup().get();
        return activity.findViewById(R.id.testsList);
    }

    // Each test's name and question count, as "Test  1:10".
    private static String split(int noQues) {
        ListView list = testsOf(noQues);
        String text = "";
        for (int i = 0; i < list.getCount(); i++) {
            LinkObj test = (LinkObj) list.getItemAtPosition(i);
            // The LinkObj behind each row gives its question count, which the row text does not
            // show.
            text += MainScreenActivityTest.rowText(list, i) + ":" + test.getNoQues() + " ";
        }
        return text.trim();
    }

    @Test
    public void listsCategoryTestsAndOpensOne() {
        // 12 questions give two tests, of 10 and 2.
        ListView list = testsOf(12);
        TestsActivity activity = (TestsActivity) list.getContext();
        assertEquals("Test  2", MainScreenActivityTest.rowText(list, 1));
        shadowOf(list).performItemClick(1);
        assertEquals(ParticularTestActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Picking a test replaces currObj with it; the file name is kept, and the category name
        // moves to topCategory.
        assertEquals(2, LiveObjects.currObj.getLinkNo());
        assertEquals("capitals.json", LiveObjects.currObj.getLinkUrl());
        assertEquals("World Capitals", LiveObjects.topCategory);
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void recreatedAfterATestWasOpenedStillListsTheCategory() {
        LiveObjects.currObj = new LinkObj("World Capitals", "capitals.json", 12);
        ActivityController<TestsActivity> controller = Robolectric.buildActivity(TestsActivity.class).setup();
        // After this pick currObj holds a test, yet the recreated screen is still expected to list
        // the 2 tests of the 12-question category.
        shadowOf((ListView) controller.get().findViewById(R.id.testsList)).performItemClick(0);
        ListView list = controller.recreate().get().findViewById(R.id.testsList);
        assertEquals(2, list.getCount());
        assertEquals("World Capitals", LiveObjects.topCategory);
    }

    @Test
    public void questionsSplitIntoTestsOfTenWithRemainderLast() {
        assertEquals("Test  1:10 Test  2:10", split(20));
        // 23 questions split as 10 + 10 + 3; 0 questions give no tests at all.
        assertEquals("Test  1:10 Test  2:10 Test  3:3", split(23));
        assertEquals("", split(0));
    }
}
