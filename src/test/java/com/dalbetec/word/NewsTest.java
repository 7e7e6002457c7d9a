/*
 * Exercises home's news page against the local ShowAPI server. It covers the channel tabs that
 * follow a fixed first tab, rebuilding the page view without doubling the tabs, an answer that
 * arrives after home is destroyed, paging a channel to its end, and opening an article together
 * with the opening counter. openNews builds MainActivity and waits for the tabs. openChannel then
 * takes the page's second child fragment and waits for its first rows, and footer reads the
 * load-more row only when it is laid out.
 */
package com.dalbetec.word;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.dalbetec.word.activity.WebActivity;
import com.dalbetec.word.adapter.NewsListAdapter;
import com.dalbetec.word.base.BaseLoadMoreAdapter;
import com.dalbetec.word.fragment.NewsFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class NewsTest extends ShowApiTest {

    /**
     * Set by openNews, so a test can still look up views and started intents after that helper
     * returns.
     */
    private MainActivity activity;

    /** The news page of home, with its channel tabs loaded. */
    private NewsFragment openNews() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final TabLayout tabs = activity.findViewById(R.id.news_tab);
        waitFor(() -> tabs.getTabCount() > 0);
        // Assumes home's fragment manager holds the news page at index 1; if home adds its
        // fragments in another order, this cast fails.
        return (NewsFragment) activity.getSupportFragmentManager().getFragments().get(1);
    }

    /** The list of channel 国内 (c1), once its first page shows. */
    private RecyclerView openChannel() throws Exception {
        // Index 0 is the fixed first tab, so index 1 is the first channel from the server's
        // channel list (国内).
        final View page = openNews().fragments.get(1).getView();
        waitFor(() -> ((RecyclerView) page.findViewById(R.id.news_list)).getChildCount() > 0);
        return page.findViewById(R.id.news_list);
    }

    /** The footer's text, once it is laid out in view. */
    private static String footer(RecyclerView list) {
        // The footer sits at the adapter's last position. findViewHolderForAdapterPosition gives
        // null until that position is laid out, and a last item that is not ITEM_MORE also gives
        // "", so the caller keeps scrolling.
        RecyclerView.ViewHolder footer = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1);
        return footer == null || footer.getItemViewType() != BaseLoadMoreAdapter.ITEM_MORE ? ""
                : ((TextView) footer.itemView.findViewById(R.id.load_more_txt)).getText().toString();
    }

    private static List<String> names(TabLayout tabs) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            names.add(tabs.getTabAt(i).getText().toString());
        }
        return names;
    }

    @Test
    public void channelsAreTabsAfterRecommended() throws Exception {
        NewsFragment news = openNews();
        TabLayout tabs = activity.findViewById(R.id.news_tab);
        assertEquals(Arrays.asList("推荐", "国内", "体育", "科技"), names(tabs));
        View tab = ((ViewGroup) tabs.getChildAt(0)).getChildAt(0);
        // The first tab view inside the tab strip must have a 30dp left margin in pixels; at
        // density 1.5 that is round(45.0) = 45.
        assertEquals(Math.round(30 * activity.getResources().getDisplayMetrics().density),
                ((ViewGroup.MarginLayoutParams) tab.getLayoutParams()).leftMargin);

        // A page whose view is made again shows the same tabs once.
        activity.getSupportFragmentManager().beginTransaction().detach(news).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(news).commitNow();
        final TabLayout again = news.getView().findViewById(R.id.news_tab);
        waitFor(() -> again.getTabCount() > 0);
        // Exactly four tab names and four child fragments after re-attaching show that rebuilding
        // the view did not append the channels a second time.
        assertEquals(Arrays.asList("推荐", "国内", "体育", "科技"), names(again));
        assertEquals(4, news.fragments.size());
    }

    @Test
    public void anAnswerAfterHomeIsClosedIsDropped() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        NewsFragment news = (NewsFragment) activity.getSupportFragmentManager().getFragments().get(1);
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        // Fetches again as the open page did, now that home is gone.
        news.getData();
        // getData's answer comes from another thread. awaitPost returns once that answer is queued
        // on the main looper, and the idle that follows hands it to the destroyed page. The test
        // passes only if handling it there throws nothing.
        awaitPost();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aChannelLoadsPageAfterPageUntilTheEnd() throws Exception {
        final RecyclerView list = openChannel();
        final BaseLoadMoreAdapter adapter = (BaseLoadMoreAdapter) list.getAdapter();
        // The footer in view asks for the next page.
        waitFor(() -> {
            // Each pass scrolls to the footer so that it binds and requests the next page. The
            // loop ends only when the adapter reports the end and the footer shows the end text,
            // so by then every page has been fetched.
            list.scrollToPosition(adapter.getItemCount() - 1);
            return adapter.isEnd() && "我是有底线的".equals(footer(list));
        });
        List<String> rows = new ArrayList<>();
        // Rows are bound by hand because the RecyclerView keeps only laid-out rows as children.
        // The last position is the footer, so the loop stops before it.
        for (int i = 0; i < adapter.getItemCount() - 1; i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            rows.add(((TextView) row.itemView.findViewById(R.id.news_title)).getText().toString());
        }
        // Seven titles in order across several pages show that pages were appended in sequence,
        // none repeated or skipped.
        assertEquals(Arrays.asList("国内新闻一", "国内新闻二", "国内新闻三", "国内新闻四", "国内新闻五", "国内新闻六", "国内新闻七"), rows);

        // While pages remain, the footer says so.
        NewsListAdapter unfinished = new NewsListAdapter(activity, Collections.singletonList(null));
        // A new adapter with one null row has its footer at position 1 and has not reached the
        // end, so binding the footer must show the loading text.
        RecyclerView.ViewHolder more = unfinished.onCreateViewHolder(list, unfinished.getItemViewType(1));
        unfinished.onBindViewHolder(more, 1);
        assertEquals("加载中...", ((TextView) more.itemView.findViewById(R.id.load_more_txt)).getText().toString());
    }

    @Test
    public void aNewsRowOpensTheArticleAndEveryTenthOpeningAsksForAnAd() throws Exception {
        RecyclerView list = openChannel();
        // Clicking the second news row starts WebActivity with that article's url as the "url"
        // extra.
        list.getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://news.example.com/c1/2", intent.getStringExtra("url"));

        // The opening counter starts at 8. The first WebActivity raises it to 9, and the second is
        // the tenth opening and wraps it to 0.
        LoveAppcation.setNum(8);
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("国内新闻二", ((TextView) web.findViewById(R.id.tool_text)).getText().toString());
        assertEquals("https://news.example.com/c1/2", shadowOf((WebView) web.findViewById(R.id.web_layout)).getLastLoadedUrl());
        assertEquals(9, LoveAppcation.getNum());
        Robolectric.buildActivity(WebActivity.class, intent).setup();
        assertEquals(0, LoveAppcation.getNum());

        // The toolbar's back view finishes the article screen.
        web.findViewById(R.id.back).performClick();
        assertTrue(web.isFinishing());
    }
}
