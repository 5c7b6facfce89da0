/*
 * Two-level model: a section carries its showType, a big title and a list of ExtrasData entries.
 * Each entry has one flat set of optional string fields, and a given kind of entry fills only some
 * of them. A member page also carries a nested list of ArrayData. Only showType, title, indx and
 * the two lists have setters, so code can retag or refill those after parsing while the rest stay
 * as received.
 */
package com.syvero.business.home.bean;

import java.util.List;

/**
 * One home page section (its showType, title and entries), also the page of an activity or news
 * list. Read by Gson: the field names are the JSON keys.
 */
public class HomeActivityBean {

    private String showType;
    private String bigTitle;
    /**
     * Stays null when the JSON has no dataList key, so readers must null-check before iterating.
     */
    private List<ExtrasData> dataList;

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public String getBigTitle() {
        return bigTitle;
    }

    public List<ExtrasData> getDataList() {
        return dataList;
    }

    public void setDataList(List<ExtrasData> dataList) {
        this.dataList = dataList;
    }

    /**
     * One entry of a section: an activity, a news item, a brief, a group, an anchor entry or a
     * page of members.
     */
    public static class ExtrasData {
        private String title;
        /**
         * The entry's own display type, separate from the enclosing section's showType; either may
         * be set after parsing to change how the entry is shown.
         */
        private String showType;
        /**
         * Kept as a primitive int, so a missing key leaves 0 rather than null.
         */
        private int indx;
        private String activityId;
        private String newsId;
        /**
         * Times, prices and status are kept as the raw strings from the JSON; nothing here parses
         * or formats them.
         */
        private String holdTime;
        private String address;
        private String price;
        private String status;
        private String startTime;
        private String img;
        private String updateTime;
        private String href;
        private String content;
        private String groupImg;
        private String groupName;
        private String groupId;
        /**
         * Nested member list; null when the key is absent, as with every other reference field
         * here.
         */
        private List<ArrayData> list;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getShowType() {
            return showType;
        }

        public void setShowType(String showType) {
            this.showType = showType;
        }

        public int getIndx() {
            return indx;
        }

        public void setIndx(int indx) {
            this.indx = indx;
        }

        public String getActivityId() {
            return activityId;
        }

        public String getNewsId() {
            return newsId;
        }

        public String getHoldTime() {
            return holdTime;
        }

        public String getAddress() {
            return address;
        }

        public String getPrice() {
            return price;
        }

        public String getStatus() {
            return status;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getImg() {
            return img;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getHref() {
            return href;
        }

        public String getContent() {
            return content;
        }

        public String getGroupImg() {
            return groupImg;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getGroupId() {
            return groupId;
        }

        public List<ArrayData> getList() {
            return list;
        }

        public void setList(List<ArrayData> list) {
            this.list = list;
        }

        /**
         * A member: name, position and photo url.
         */
        public static class ArrayData {
            private String userName;
            private String position;
            /**
             * Spelled phote to match the JSON key, since the field names are the keys: renaming
             * this field stops Gson from filling it.
             */
            private String phote;

            public String getUserName() {
                return userName;
            }

            public String getPosition() {
                return position;
            }

            public String getPhote() {
                return phote;
            }
        }
    }
}
