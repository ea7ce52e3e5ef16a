/*
 * Holds a result of code, message and a DataBean with a list of DocumentImgBean entries. Each
 * entry has an id, a status and a list of integers.
 */
package com.tordanix.boss.bean;

import java.util.List;

public class RecruitInfoBean {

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

        private List<DocumentImgBean> document_img;

        /**
         * The getter returns the stored list itself, so a caller's edits show in this bean. It is
         * null until set.
         */
        public List<DocumentImgBean> getDocument_img() {
            return document_img;
        }

        public void setDocument_img(List<DocumentImgBean> document_img) {
            this.document_img = document_img;
        }

        public static class DocumentImgBean {

            private int id;
            private int status;
            /**
             * img holds Integer objects, so an entry may be null, and unboxing a null entry to int
             * throws NullPointerException. id and status are ints that read 0 until set.
             */
            private List<Integer> img;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public List<Integer> getImg() {
                return img;
            }

            public void setImg(List<Integer> img) {
                this.img = img;
            }
        }
    }
}
