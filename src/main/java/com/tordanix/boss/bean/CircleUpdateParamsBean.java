/*
 * Holds a response whose data object carries a post_id string and an oss_resources object with
 * three strings: accessKeyId, accessKeySecret and securityToken. The holder only stores and
 * returns these values and checks none of them for presence or format.
 */
package com.tordanix.boss.bean;

public class CircleUpdateParamsBean {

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
         * Null when the response omits it; reading the three strings needs a null check on this
         * object first.
         */
        private OssResourcesBean oss_resources;
        /**
         * Null if absent; nothing here checks for empty text.
         */
        private String post_id;

        public OssResourcesBean getOss_resources() {
            return oss_resources;
        }

        public void setOss_resources(OssResourcesBean oss_resources) {
            this.oss_resources = oss_resources;
        }

        public String getPost_id() {
            return post_id;
        }

        public void setPost_id(String post_id) {
            this.post_id = post_id;
        }

        /**
         * Three independent strings; nothing here checks that all three are set together, so a
         * caller that uses them should check each one for null.
         */
        public static class OssResourcesBean {

            private String accessKeyId;
            private String accessKeySecret;
            private String securityToken;

            public String getAccessKeyId() {
                return accessKeyId;
            }

            public void setAccessKeyId(String accessKeyId) {
                this.accessKeyId = accessKeyId;
            }

            public String getAccessKeySecret() {
                return accessKeySecret;
            }

            public void setAccessKeySecret(String accessKeySecret) {
                this.accessKeySecret = accessKeySecret;
            }

            public String getSecurityToken() {
                return securityToken;
            }

            public void setSecurityToken(String securityToken) {
                this.securityToken = securityToken;
            }
        }
    }
}
