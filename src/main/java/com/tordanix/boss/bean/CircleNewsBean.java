/*
 * Defines only nested types: DataBean has no fields and encloses LstBean, which holds one entry
 * made of init_time, _id, location and txt strings plus an image list and a video list.
 */
package com.tordanix.boss.bean;

import java.util.ArrayList;
import java.util.List;

public class CircleNewsBean {

    public static class DataBean {

        public static class LstBean {

            /**
             * Raw text; nothing here parses it, so sorting entries by it compares text, not time.
             */
            private String init_time;
            private String _id;
            private String location;
            private String txt;
            /**
             * ArrayList while videos is a List, so setImgs accepts only an ArrayList; both getters
             * return the stored list itself.
             */
            private ArrayList<String> imgs;
            private List<String> videos;

            public String getInit_time() {
                return init_time;
            }

            public void setInit_time(String init_time) {
                this.init_time = init_time;
            }

            public String get_id() {
                return _id;
            }

            public void set_id(String _id) {
                this._id = _id;
            }

            public String getLocation() {
                return location;
            }

            public void setLocation(String location) {
                this.location = location;
            }

            public String getTxt() {
                return txt;
            }

            public void setTxt(String txt) {
                this.txt = txt;
            }

            public ArrayList<String> getImgs() {
                return imgs;
            }

            public void setImgs(ArrayList<String> imgs) {
                this.imgs = imgs;
            }

            public List<String> getVideos() {
                return videos;
            }

            public void setVideos(List<String> videos) {
                this.videos = videos;
            }
        }
    }
}
