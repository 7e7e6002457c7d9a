/*
 * Holds one parsed page of a channel's news: the page bean carries the page number, the page count
 * and the items. NewsListFragment appends the items, asks next for currentPage + 1, and treats
 * currentPage >= allPages as the end.
 */
package com.dalbetec.word.bean;

import java.util.List;

/**
 * ShowAPI 109-35: one page of a channel's news.
 */
public class NewsInfo {
    private ShowapiResBodyBean showapi_res_body;

    public ShowapiResBodyBean getShowapi_res_body() {
        return showapi_res_body;
    }

    public static class ShowapiResBodyBean {
        private PagebeanBean pagebean;

        public PagebeanBean getPagebean() {
            return pagebean;
        }

        public static class PagebeanBean {
            private int allPages;
            /**
             * With currentPage 3 and allPages 3 no further page is asked for; with 2 of 3, page 3
             * comes next.
             */
            private int currentPage;
            private List<ContentlistBean> contentlist;

            public int getAllPages() {
                return allPages;
            }

            public int getCurrentPage() {
                return currentPage;
            }

            public List<ContentlistBean> getContentlist() {
                return contentlist;
            }

            public static class ContentlistBean {
                private String title;
                /**
                 * link is the page opened when the row is tapped; source and pubDate make up the
                 * row's second line.
                 */
                private String link;
                private String source;
                private String pubDate;

                public String getTitle() {
                    return title;
                }

                public String getLink() {
                    return link;
                }

                public String getSource() {
                    return source;
                }

                public String getPubDate() {
                    return pubDate;
                }
            }
        }
    }
}
