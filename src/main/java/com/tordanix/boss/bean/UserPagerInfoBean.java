/*
 * Pairs an int code and a String message with a DataBean carrying a text string and two lists, one
 * of ImgsBean and one of VideosBean items.
 */
package com.tordanix.boss.bean;

import java.util.List;

public class UserPagerInfoBean {

    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * imgs and videos are held by reference. Each may be null or empty independently of the
         * other.
         */
        private List<ImgsBean> imgs;
        private List<VideosBean> videos;
        private String txt;

        public List<ImgsBean> getImgs() {
            return imgs;
        }

        public void setImgs(List<ImgsBean> imgs) {
            this.imgs = imgs;
        }

        public List<VideosBean> getVideos() {
            return videos;
        }

        public void setVideos(List<VideosBean> videos) {
            this.videos = videos;
        }

        public String getTxt() {
            return txt;
        }

        public void setTxt(String txt) {
            this.txt = txt;
        }

        /**
         * Declares no fields, so each element holds no values of its own. The only information
         * imgs conveys is how many elements it has.
         */
        public static class ImgsBean {
        }

        /**
         * Declares no fields either, so videos likewise conveys only its element count.
         */
        public static class VideosBean {
        }
    }
}
