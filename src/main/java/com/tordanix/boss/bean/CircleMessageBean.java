/*
 * Holds a single-post response: code and message at the top, then a data object with one PostBean
 * and a uf list of id-and-name pairs. The post carries images, videos and comments, an UpsBean
 * with a count and a list of ints, and text, location and time strings. Its nested classes share
 * field names with CircleBean's but are distinct types, so a post from one response cannot be
 * passed where the other's is expected without copying the fields across.
 */
package com.tordanix.boss.bean;

import java.util.List;

public class CircleMessageBean {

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
         * Null when absent; every read of a post field goes through it, so check it before
         * reading.
         */
        private PostBean post;
        /**
         * Nothing here ties post.uid to an entry in this list; matching ids is up to the caller.
         */
        private List<UfBean> uf;

        public PostBean getPost() {
            return post;
        }

        public void setPost(PostBean post) {
            this.post = post;
        }

        public List<UfBean> getUf() {
            return uf;
        }

        public void setUf(List<UfBean> uf) {
            this.uf = uf;
        }

        public static class PostBean {

            /**
             * Declared as List here, while CircleBean's LstBean uses ArrayList, so code shared
             * between the two must accept the wider List type.
             */
            private List<String> imgs;
            /**
             * String identifier, different in type from the int uid.
             */
            private String _id;
            private String bc;
            private List<CommentsBean> comments;
            private UpsBean ups;
            private List<String> videos;
            private int uid;
            private String location;
            private String txt;
            /**
             * Raw text; nothing here parses or orders it.
             */
            private String update_time;
            /**
             * Separate from ups.count and not kept in step with it.
             */
            private int up;

            public List<String> getImgs() {
                return imgs;
            }

            public void setImgs(List<String> imgs) {
                this.imgs = imgs;
            }

            public String get_id() {
                return _id;
            }

            public void set_id(String _id) {
                this._id = _id;
            }

            public String getBc() {
                return bc;
            }

            public void setBc(String bc) {
                this.bc = bc;
            }

            public List<CommentsBean> getComments() {
                return comments;
            }

            public void setComments(List<CommentsBean> comments) {
                this.comments = comments;
            }

            public UpsBean getUps() {
                return ups;
            }

            public void setUps(UpsBean ups) {
                this.ups = ups;
            }

            public List<String> getVideos() {
                return videos;
            }

            public void setVideos(List<String> videos) {
                this.videos = videos;
            }

            public int getUid() {
                return uid;
            }

            public void setUid(int uid) {
                this.uid = uid;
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

            public String getUpdate_time() {
                return update_time;
            }

            public void setUpdate_time(String update_time) {
                this.update_time = update_time;
            }

            public int getUp() {
                return up;
            }

            public void setUp(int up) {
                this.up = up;
            }

            /**
             * Has no _id field, unlike CircleBean's CommentsBean, so a comment read through this
             * class carries no id of its own.
             */
            public static class CommentsBean {

                private int tuid;
                private int cuid;
                /**
                 * Plain int with no range check; it reads 0 when unset.
                 */
                private int level;
                private String txt;

                public int getTuid() {
                    return tuid;
                }

                public void setTuid(int tuid) {
                    this.tuid = tuid;
                }

                public int getCuid() {
                    return cuid;
                }

                public void setCuid(int cuid) {
                    this.cuid = cuid;
                }

                public int getLevel() {
                    return level;
                }

                public void setLevel(int level) {
                    this.level = level;
                }

                public String getTxt() {
                    return txt;
                }

                public void setTxt(String txt) {
                    this.txt = txt;
                }
            }

            /**
             * count and lst are independent fields, so count may differ from lst.size().
             */
            public static class UpsBean {

                private int count;
                private List<Integer> lst;

                public int getCount() {
                    return count;
                }

                public void setCount(int count) {
                    this.count = count;
                }

                public List<Integer> getLst() {
                    return lst;
                }

                public void setLst(List<Integer> lst) {
                    this.lst = lst;
                }
            }
        }

        /**
         * id reads 0 and name reads null when unset.
         */
        public static class UfBean {

            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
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
