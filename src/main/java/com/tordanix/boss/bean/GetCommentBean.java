/*
 * Models a response whose DataBean collects a list of CommentsBean entries, an int fee, and two
 * nested holders, WorkerBean and CreatorBean. WorkerBean and CreatorBean have identical nickname
 * and head_img fields but are distinct types, so one cannot be assigned to the other. Each
 * CommentsBean ties a cid and a uid to a star value and text. Every level is a simple holder, so
 * getData().getWorker().getNickname() yields null, or throws NullPointerException, at whichever
 * step was never set.
 */
package com.tordanix.boss.bean;

import java.util.List;

public class GetCommentBean {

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

        private List<CommentsBean> comments;
        /**
         * Plain int, 0 when unset; no unit or scaling is applied here.
         */
        private int fee;
        private WorkerBean worker;
        private CreatorBean creator;

        public List<CommentsBean> getComments() {
            return comments;
        }

        public void setComments(List<CommentsBean> comments) {
            this.comments = comments;
        }

        public int getFee() {
            return fee;
        }

        public void setFee(int fee) {
            this.fee = fee;
        }

        public WorkerBean getWorker() {
            return worker;
        }

        public void setWorker(WorkerBean worker) {
            this.worker = worker;
        }

        public CreatorBean getCreator() {
            return creator;
        }

        public void setCreator(CreatorBean creator) {
            this.creator = creator;
        }

        public static class CommentsBean {

            /**
             * cid and uid are separate ints; nothing here links uid to the worker or creator
             * objects.
             */
            private int cid;
            private int uid;
            /**
             * Stored without range checks, so any int is kept.
             */
            private int star;
            private String txt;

            public int getCid() {
                return cid;
            }

            public void setCid(int cid) {
                this.cid = cid;
            }

            public int getUid() {
                return uid;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

            public int getStar() {
                return star;
            }

            public void setStar(int star) {
                this.star = star;
            }

            public String getTxt() {
                return txt;
            }

            public void setTxt(String txt) {
                this.txt = txt;
            }
        }

        /**
         * Same two string fields as WorkerBean, kept as its own type so the two cannot be mixed.
         */
        public static class CreatorBean {

            private String nickname;
            private String head_img;

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getHead_img() {
                return head_img;
            }

            public void setHead_img(String head_img) {
                this.head_img = head_img;
            }
        }

        public static class WorkerBean {

            private String nickname;
            private String head_img;

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getHead_img() {
                return head_img;
            }

            public void setHead_img(String head_img) {
                this.head_img = head_img;
            }
        }
    }
}
