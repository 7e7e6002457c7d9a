/*
 * Lets a TabHost work without a tab widget and content frame in its layout. TabHost.setup looks
 * both up by id, so this setup builds them when android.R.id.tabs is missing and then calls it.
 * addTab gives every tab a blank view as content. setup has to run before addTab, because it sets
 * the mContext that the content factory uses.
 */
package com.dalbetec.word.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

/**
 * A TabHost whose tabs only select: the pages themselves live in a ViewPager beside it, so each
 * tab gets empty content.
 */
public class FragmentTabHost extends TabHost {
    private Context mContext;

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Makes the tab widget and the tab content that TabHost needs, then sets up. The manager and
     * container of the pages are the ViewPager's.
     */
    public void setup(Context context, FragmentManager manager, int containerId) {
        mContext = context;
        // When the layout already holds the tab widget nothing is built, so a second setup adds no
        // second widget.
        if (findViewById(android.R.id.tabs) == null) {
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            addView(layout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

            TabWidget tabWidget = new TabWidget(context);
            tabWidget.setId(android.R.id.tabs);
            tabWidget.setOrientation(LinearLayout.HORIZONTAL);
            layout.addView(tabWidget, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

            FrameLayout tabContent = new FrameLayout(context);
            tabContent.setId(android.R.id.tabcontent);
            // Zero size, so the blank tab content takes no room.
            layout.addView(tabContent, new LinearLayout.LayoutParams(0, 0));
        }
        super.setup();
    }

    public void addTab(TabSpec tabSpec, Class<?> clss, Bundle args) {
        tabSpec.setContent(new TabContentFactory() {
            @Override
            public View createTabContent(String tag) {
                return new View(mContext);
            }
        });
        addTab(tabSpec);
    }
}
