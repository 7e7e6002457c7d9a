/*
 * Robolectric tests of AddBookActivity: the nested category and book lists, narrowing them by a
 * typed name, the back button, and saving and opening a tapped book. open builds the activity
 * through setup and waits for the number of categories, since the lists fill only after an answer
 * arrives.
 */
package com.dalbetec.word;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.dalbetec.word.activity.AddBookActivity;
import com.dalbetec.word.activity.BookDetailActivity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AddBookActivityTest extends ShowApiTest {

    private AddBookActivity open(final int categories) throws Exception {
        AddBookActivity activity = Robolectric.buildActivity(AddBookActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.book_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == categories);
        return activity;
    }

    @Test
    public void listsTheCatalogueAndNarrowsItByName() throws Exception {
        AddBookActivity activity = open(3);
        RecyclerView list = activity.findViewById(R.id.book_list);
        // Each category title comes before its books: three categories and four books.
        assertEquals(Arrays.asList("小学英语", "小学英语三年级", "小学英语四年级", "初中英语", "初中英语七年级", "大学英语", "大学英语四级"),
                texts(list));

        ((EditText) activity.findViewById(R.id.book_edit)).setText("四");
        // The answer reaches the shown list only on the main thread.
        awaitPost();
        // Right after the post, all three categories are still listed; the narrowed list arrives a
        // step later.
        assertEquals(3, list.getAdapter().getItemCount());
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Only categories with a book whose title holds the typed character stay, each with just
        // those books.
        assertEquals(Arrays.asList("小学英语", "小学英语四年级", "大学英语", "大学英语四级"), texts(list));

        activity.findViewById(R.id.back).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aTappedBookIsSavedFirstAndOnceAndOpened() throws Exception {
        saveBooks(book("大学英语四级", "301", 2));
        AddBookActivity activity = open(3);
        // The inner list of books in the first category's row.
        RecyclerView books = ((RecyclerView) activity.findViewById(R.id.book_list)).getChildAt(0).findViewById(R.id.book_list);

        books.getChildAt(1).performClick();
        // The book is tapped twice but stored once.
        books.getChildAt(1).performClick();
        // Beans match by class_id alone, so these stand for the tapped book 102, placed first, and
        // the saved book 301 after it.
        assertEquals(Arrays.asList(book("", "102", 0), book("", "301", 0)), store().getDataList("booklist"));
        assertEquals("小学英语四年级", store().getDataList("booklist").get(0).getTitle());

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("102", intent.getStringExtra("class_id"));
        assertEquals("1", intent.getStringExtra("course"));
        assertEquals(3, intent.getIntExtra("coursenum", 0));
    }
}
