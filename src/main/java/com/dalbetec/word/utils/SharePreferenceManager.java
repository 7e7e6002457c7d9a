/*
 * Holds one SharedPreferences file, named word, in an enum singleton; getPreferences returns null
 * until init has run.
 */
package com.dalbetec.word.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds the app's SharedPreferences; LoveAppcation initialises it at start.
 */
public enum SharePreferenceManager {
    INSTANCE;

    private SharedPreferences preferences;

    public void init(Context context) {
        // Calling init again replaces the held instance.
        preferences = context.getSharedPreferences("word", Context.MODE_PRIVATE);
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }
}
