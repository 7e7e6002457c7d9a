/*
 * A ProgressBar given the horizontal style through its default style attribute; setMaxCount and
 * setCurrentCount pass counts straight to setMax and setProgress.
 */
package com.dalbetec.word.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A horizontal bar of the courses done of a book's courses.
 */
public class MyProgressView extends ProgressBar {

    public MyProgressView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public void setMaxCount(int maxCount) {
        setMax(maxCount);
    }

    public void setCurrentCount(int currentCount) {
        setProgress(currentCount);
    }
}
