/*
 * Stores a list of books under a tag as one JSON array string and reads it back. Each setDataList
 * replaces the whole list, and apply finishes the write in the background.
 */
package com.dalbetec.word.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalbetec.word.bean.BookInfo.ShowapiResBodyBean.TypeListBean.ChildListBean;
import com.dalbetec.word.util.JsonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps a list of books as JSON in the SharedPreferences of the given name.
 */
public class SaveArrayListUtil {
    private SharedPreferences preferences;

    public SaveArrayListUtil(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void setDataList(String tag, List<ChildListBean> list) {
        preferences.edit().putString(tag, JsonUtils.objectToJson(list)).apply();
    }

    /**
     * A new list that the caller may change; empty when nothing is stored.
     */
    public List<ChildListBean> getDataList(String tag) {
        List<ChildListBean> list = new ArrayList<>();
        // A missing tag gives null text and so a null array; unreadable text also gives null; both
        // end as an empty list.
        ChildListBean[] beans = (ChildListBean[]) JsonUtils.jsonToObject(preferences.getString(tag, null), ChildListBean[].class);
        if (beans != null) {
            // Arrays.asList is fixed-size, hence the copy into a list that can grow.
            list.addAll(Arrays.asList(beans));
        }
        return list;
    }
}
