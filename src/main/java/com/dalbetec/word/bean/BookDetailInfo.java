/*
 * Holds a parsed word-list answer: the body's list has one entry per word, with its name, symbol,
 * description, sound and course title. Fields keep the JSON key names and have only getters, so
 * they are filled by reflection, as Gson does in JsonUtils.jsonToObject. A key missing from the
 * reply leaves its field null.
 */
package com.dalbetec.word.bean;

import java.util.List;

/**
 * ShowAPI 8-10: the words of one course of a book.
 */
public class BookDetailInfo {
    private ShowapiResBodyBean showapi_res_body;

    public ShowapiResBodyBean getShowapi_res_body() {
        return showapi_res_body;
    }

    public static class ShowapiResBodyBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String name;
            private String symbol;
            private String desc;
            private String sound;
            private String class_title;

            public String getName() {
                return name;
            }

            public String getSymbol() {
                return symbol;
            }

            public String getDesc() {
                return desc;
            }

            public String getSound() {
                return sound;
            }

            public String getClass_title() {
                return class_title;
            }
        }
    }
}
