/*
 * Spaces out a TabLayout's tabs to make its indicator narrower.
 */
package com.dalbetec.word.util;

import android.support.design.widget.TabLayout;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

public class TabUtils {

    /**
     * Narrows the indicator by giving every tab view a margin of dp on each side: the indicator
     * spans the tab view. The TabLayout's first child holds the tab views.
     */
    public static void setIndicatorWidth(TabLayout tabLayout, int dp) {
        LinearLayout tabStrip = (LinearLayout) tabLayout.getChildAt(0);
        // The dp value in pixels for this screen's density: 8 dp at density 2.0 gives 16 px, and
        // the cast drops any fraction.
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                tabLayout.getResources().getDisplayMetrics());
        // Only the tabs present now are changed, so this has to run after the tabs are added.
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tabView = tabStrip.getChildAt(i);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
            params.leftMargin = margin;
            params.rightMargin = margin;
            tabView.setLayoutParams(params);
        }
    }
}
