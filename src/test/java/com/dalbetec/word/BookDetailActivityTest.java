/*
 * Robolectric tests of BookDetailActivity: a course's word cards, the study position kept in
 * UserUtis, loading the next course when the last card is reached, a toast once the book's last
 * course is done, and a card's sound. open passes class_id and course as strings and coursenum as
 * an int. It then waits until the list holds the given number of cards.
 */
package com.dalbetec.word;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dalbetec.word.activity.BookDetailActivity;
import com.dalbetec.word.utils.UserUtis;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

public class BookDetailActivityTest extends ShowApiTest {

    private BookDetailActivity open(String classId, String course, int courseNum, final int cards) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookDetailActivity.class)
                .putExtra("class_id", classId).putExtra("course", course).putExtra("coursenum", courseNum);
        BookDetailActivity activity = Robolectric.buildActivity(BookDetailActivity.class, intent).setup().get();
        final RecyclerView list = activity.findViewById(R.id.detail_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == cards);
        return activity;
    }

    /** Swipes to the last card, as a finger would, and lets the list settle. */
    private static void swipeToLast(RecyclerView list) throws Exception {
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
    }

    @Test
    public void showsACourseAndSavesWhereTheStudyStands() throws Exception {
        BookDetailActivity activity = open("102", "1", 3, 2);
        RecyclerView list = activity.findViewById(R.id.detail_list);
        // The first card shows the word, its symbol, its description and the sound button's label.
        assertEquals(Arrays.asList("red", "[red]", "adj. 红色的", "发音"), texts(list.getChildAt(0)));
        // Opening a course records the course, book, book title and first word.
        assertEquals(1, UserUtis.getCourse());
        assertEquals("102", UserUtis.getClassId());
        assertEquals("小学英语四年级", UserUtis.getTitle());
        assertEquals("red", UserUtis.getName());

        swipeToLast(list);
        // Course 1's two cards are joined by course 2's two.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        // Reaching the last card moves the saved course on to 2.
        assertEquals(2, UserUtis.getCourse());
    }

    @Test
    public void aLoadedCourseJoinsTheListOnTheMainThread() throws Exception {
        BookDetailActivity activity = open("102", "1", 3, 2);
        final RecyclerView list = activity.findViewById(R.id.detail_list);
        shadowOf(Looper.getMainLooper()).idle();
        activity.getData("2");
        awaitPost();
        // Still two cards: nothing is added until the posted work runs.
        assertEquals(2, list.getAdapter().getItemCount());
        waitFor(() -> list.getAdapter().getItemCount() == 4);
    }

    @Test
    public void resumesAtTheSavedCardAndEndsAfterTheLastCourse() throws Exception {
        // A saved card index of 1 for book 101 makes the activity open at the second card.
        UserUtis.setClassId("101");
        UserUtis.setNum(1);
        BookDetailActivity activity = open("101", "1", 2, 3);
        RecyclerView list = activity.findViewById(R.id.detail_list);
        waitFor(() -> ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() == 1);

        swipeToLast(list);
        // Book 101's course 1 has three cards and course 2 adds two more; course 2 is its last.
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        // Twice over, reaching the end after the last course shows the toast again and adds no
        // cards.
        for (int i = 0; i < 2; i++) {
            // Cleared so each pass waits for a fresh toast.
            ShadowToast.reset();
            // Jumping back makes the next swipe a real move to the end.
            list.scrollToPosition(3);
            waitFor(() -> ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() == 3);
            swipeToLast(list);
            waitFor(() -> "该课程已完成".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(5, list.getAdapter().getItemCount());
        }

        // The back image on a card finishes the activity.
        list.getChildAt(0).findViewById(R.id.back_img).performClick();
        assertTrue(activity.isFinishing());

        // A first course with no words ends at once too.
        ShadowToast.reset();
        Robolectric.buildActivity(BookDetailActivity.class, new Intent(activity, BookDetailActivity.class)
                .putExtra("class_id", "101").putExtra("course", "3").putExtra("coursenum", 3)).setup();
        waitFor(() -> "该课程已完成".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theCardButtonPlaysItsWord() throws Exception {
        final List<ShadowMediaPlayer> players = new ArrayList<>();
        // Keeps the shadow of every MediaPlayer made from here on.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        DataSource sound = DataSource.toDataSource("https://sound.example.com/red.mp3");
        // A 1000 ms clip that prepares with no delay.
        ShadowMediaPlayer.addMediaInfo(sound, new ShadowMediaPlayer.MediaInfo(1000, 0));
        BookDetailActivity activity = open("102", "1", 3, 2);

        ((RecyclerView) activity.findViewById(R.id.detail_list)).getChildAt(0).findViewById(R.id.book_btn).performClick();
        // One player per tap, with the card's sound as its source.
        assertEquals(1, players.size());
        assertEquals(sound, players.get(0).getDataSource());
        // The sound loads off the tap, plays, and then lets its player go.
        assertEquals(ShadowMediaPlayer.State.PREPARING, players.get(0).getState());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        // Advancing by the clip's 1000 ms ends playback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
    }
}
