/*
 * Holds the parsed channel list, each channel with an id and a name; NewsTabAdapter uses the name
 * as the tab title.
 */
package com.dalbetec.word.bean;

import java.util.List;

/**
 * ShowAPI 109-34: the news channels.
 */
public class TabInfo {
    private ShowapiResBodyBean showapi_res_body;

    public ShowapiResBodyBean getShowapi_res_body() {
        return showapi_res_body;
    }

    public static class ShowapiResBodyBean {
        private List<ChannelListBean> channelList;

        public List<ChannelListBean> getChannelList() {
            return channelList;
        }

        public static class ChannelListBean {
            private String channelId;
            private String name;

            public String getChannelId() {
                return channelId;
            }

            /**
             * Unlike the other beans, channels have setters, so one can be built or changed in
             * code rather than only read from JSON.
             */
            public void setChannelId(String channelId) {
                this.channelId = channelId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
