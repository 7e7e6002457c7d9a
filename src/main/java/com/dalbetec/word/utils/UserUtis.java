/*
 * Static getters and setters over SharePreferenceManager's preferences, one key per value. Each
 * setter writes one key with apply, and each getter has a default. Every call needs
 * SharePreferenceManager.init to have run, since prefs() is null before that.
 */
package com.dalbetec.word.utils;

import android.content.SharedPreferences;

/**
 * Where the study stands: course, book (class id and title), card index and word.
 */
public class UserUtis {

    private static SharedPreferences prefs() {
        return SharePreferenceManager.INSTANCE.getPreferences();
    }

    public static int getnum() {
        // Defaults to 0, the first card.
        return prefs().getInt("num", 0);
    }

    public static void setNum(int num) {
        prefs().edit().putInt("num", num).apply();
    }

    public static String getClassId() {
        return prefs().getString("class_id", "");
    }

    public static void setClassId(String classId) {
        prefs().edit().putString("class_id", classId).apply();
    }

    public static int getCourse() {
        // Defaults to 1, because courses count from 1.
        return prefs().getInt("course", 1);
    }

    public static void setcourse(int course) {
        prefs().edit().putInt("course", course).apply();
    }

    public static String getName() {
        // The word of the card being studied.
        return prefs().getString("name", "");
    }

    public static void setName(String name) {
        prefs().edit().putString("name", name).apply();
    }

    public static String getTitle() {
        return prefs().getString("title", "");
    }

    public static void setTitle(String title) {
        prefs().edit().putString("title", title).apply();
    }
}
