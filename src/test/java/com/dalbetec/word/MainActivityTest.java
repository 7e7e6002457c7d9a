/*
 * Checks home (MainActivity) with two saved books and a chosen study book. It covers the header,
 * the progress bar and the book list, which book detail each tap opens, the tab host and pager
 * staying in step, the permissions requested, and deleting a book. open() seeds the saved list and
 * UserUtis before building the activity, and the header assertions show the activity reads them as
 * it starts.
 */
package com.dalbetec.word;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dalbetec.word.activity.BookDetailActivity;
import com.dalbetec.word.utils.UserUtis;
import com.dalbetec.word.view.FragmentTabHost;
import com.dalbetec.word.view.MyProgressView;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends ShowApiTest {

    private MainActivity open() throws Exception {
        saveBooks(book("小学英语四年级", "102", 3), book("大学英语四级", "301", 2));
        UserUtis.setTitle("小学英语四年级");
        UserUtis.setName("school");
        UserUtis.setcourse(2);
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.dq_name) != null);
        return activity;
    }

    /**
     * Takes the intent the activity started most recently and checks its target and extras.
     * getNextStartedActivity removes the intent from Robolectric's queue, so each call checks the
     * effect of a fresh click only.
     */
    private static void assertOpened(MainActivity activity, String classId, String course, int courseNum) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(classId, intent.getStringExtra("class_id"));
        assertEquals(course, intent.getStringExtra("course"));
        assertEquals(courseNum, intent.getIntExtra("coursenum", 0));
    }

    @Test
    public void homeShowsTheStudyAndMyBooksAndKeepsTabsAndPagesInStep() throws Exception {
        MainActivity activity = open();
        assertEquals("小学英语四年级", ((TextView) activity.findViewById(R.id.dq_name)).getText().toString());
        assertEquals("school", ((TextView) activity.findViewById(R.id.dc_name)).getText().toString());
        MyProgressView progress = activity.findViewById(R.id.asset_progress);
        assertEquals(3, progress.getMax());
        assertEquals(2, progress.getProgress());
        RecyclerView books = activity.findViewById(R.id.book_list);
        assertEquals(Arrays.asList("小学英语四年级", "大学英语四级"), texts(books));

        activity.findViewById(R.id.click_btn).performClick();
        // The current book (102) opens at the saved course "2" with its course count 3. The other
        // book (301) is not current, so it opens at course "1" with its own count 2.
        assertOpened(activity, "102", "2", 3);
        books.getChildAt(1).performClick();
        assertOpened(activity, "301", "1", 2);

        FragmentTabHost tabHost = activity.findViewById(R.id.tabhost);
        ViewPager pager = activity.findViewById(R.id.main_container);
        // Each side must drive the other: picking a tab moves the pager, and moving the pager
        // selects the tab.
        tabHost.setCurrentTab(1);
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        assertEquals(0, tabHost.getCurrentTab());

        // Both permissions go out in one request, with phone state first; a separate request for
        // each would leave only the last one here.
        assertEquals(Arrays.asList(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
    }

    @Test
    public void theDeleteImageRemovesTheBook() throws Exception {
        MainActivity activity = open();
        final RecyclerView books = activity.findViewById(R.id.book_list);
        books.getChildAt(0).findViewById(R.id.delete_img).performClick();
        // The removal only shows once the looper runs, so the test waits for exactly one row
        // before it reads the texts.
        waitFor(() -> books.getChildCount() == 1);
        assertEquals(Collections.singletonList("大学英语四级"), texts(books));
        assertEquals(Collections.singletonList(book("", "301", 0)), store().getDataList("booklist"));
    }
}
