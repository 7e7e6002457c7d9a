/*
 * Base for the app's Robolectric tests. One local ShowAPI server is started per test class from
 * stubs/showapi-data.json, and its address goes into the showapi.url system property before any
 * test runs, so the app's requests reach it; the server stops after the class. waitFor and
 * awaitPost connect the main looper, which Robolectric runs only when told, with the server
 * answers posted from other threads. The other helpers read view text and seed the saved book
 * list.
 */
package com.dalbetec.word;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalbetec.word.bean.BookInfo.ShowapiResBodyBean.TypeListBean.ChildListBean;
import com.dalbetec.word.util.JsonUtils;
import com.dalbetec.word.utils.SaveArrayListUtil;
import com.show.api.ShowApiStandInServer;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs the app in Robolectric against the ShowAPI stand-in server of stubs/.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShowApiTest {
    /**
     * Static because JUnit's class hooks are static; every test of one subclass shares this
     * server.
     */
    private static ShowApiStandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ShowApiStandInServer(Paths.get("stubs/showapi-data.json"));
        System.setProperty("showapi.url", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Runs the main thread, a frame at a time, until the condition holds. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Advances the paused main looper's clock by 20 ms and runs what is due, so delayed
            // posts fire as the loop goes on. The condition is checked before the 10 s limit, so a
            // condition met at the deadline still passes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // A real sleep between frames gives background threads time to post their answers.
            Thread.sleep(10);
        }
    }

    /** Waits, without running the main thread, until another thread posts a task to it. */
    protected static void awaitPost() throws Exception {
        long end = System.currentTimeMillis() + 10000;
        // Polls isIdle only and never runs the looper, so the posted task stays queued until the
        // caller runs it.
        while (shadowOf(Looper.getMainLooper()).isIdle()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(10);
        }
    }

    /** The texts of the shown TextViews under view, in order. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A hidden view hides its whole subtree, so none of its texts are collected.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /**
     * Builds the bean through JsonUtils using the same field names as the server's catalogue. The
     * title goes into the JSON text as is, so it must not contain a quote or backslash.
     */
    protected static ChildListBean book(String title, String classId, int courseNum) {
        return (ChildListBean) JsonUtils.jsonToObject("{\"title\":\"" + title + "\",\"class_id\":\"" + classId
                + "\",\"course_num\":" + courseNum + "}", ChildListBean.class);
    }

    protected static SaveArrayListUtil store() {
        // Both the preference name and the key are "booklist". saveBooks replaces the whole saved
        // list rather than adding to it.
        return new SaveArrayListUtil(RuntimeEnvironment.getApplication(), "booklist");
    }

    protected static void saveBooks(ChildListBean... books) {
        store().setDataList("booklist", new ArrayList<>(Arrays.asList(books)));
    }
}
