/*
 * Parses the login reply: an envelope around the logged-in operator's session data. The result
 * holds the token, operator id, name, duty code and text, and user name. It also holds user and
 * region coordinates and levels, plus a list of tenants. Numbers are boxed so an absent key stays
 * null, and readers must test them before unboxing.
 */
package com.altarel.youyan.module.lampblack_qrcode.bean;

import java.util.List;

/**
 * Response of jeecgboot/mobile/lampblack/app/opLogin. The coordinates and levels are boxed since
 * the caller checks them for null; tenantList lists the tenants the user can log in to.
 */
public class SplashLoginBean3 {

    private boolean success;
    private int code;
    private String message;
    /**
     * Null when the reply has no result key.
     */
    private ResultDTO result;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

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

    public ResultDTO getResult() {
        return result;
    }

    public void setResult(ResultDTO result) {
        this.result = result;
    }

    public static class ResultDTO {

        /**
         * Token as a plain String; the class holds no expiry data for it.
         */
        private String token;
        private String opId;
        private String opName;
        private String opDuty;
        private String opDutyText;
        private String userName;
        /**
         * Boxed Double: null when absent. Unboxing a null into a double throws
         * NullPointerException.
         */
        private Double userLongitude;
        private Double userLatitude;
        /**
         * Integer, null when absent. == between two Integers compares references outside the small
         * cached range, so use equals or intValue.
         */
        private Integer userLevel;
        /**
         * Region coordinates; each is null on its own, independent of the user's pair.
         */
        private Double regionLongitude;
        private Double regionLatitude;
        private Integer regionLevel;
        /**
         * Null when the key is absent, and an empty list when the reply offers no tenants.
         */
        private List<TenantListDTO> tenantList;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getOpId() {
            return opId;
        }

        public void setOpId(String opId) {
            this.opId = opId;
        }

        public String getOpName() {
            return opName;
        }

        public void setOpName(String opName) {
            this.opName = opName;
        }

        public String getOpDuty() {
            return opDuty;
        }

        public void setOpDuty(String opDuty) {
            this.opDuty = opDuty;
        }

        public String getOpDutyText() {
            return opDutyText;
        }

        public void setOpDutyText(String opDutyText) {
            this.opDutyText = opDutyText;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public Double getUserLongitude() {
            return userLongitude;
        }

        public void setUserLongitude(Double userLongitude) {
            this.userLongitude = userLongitude;
        }

        public Double getUserLatitude() {
            return userLatitude;
        }

        public void setUserLatitude(Double userLatitude) {
            this.userLatitude = userLatitude;
        }

        public Integer getUserLevel() {
            return userLevel;
        }

        public void setUserLevel(Integer userLevel) {
            this.userLevel = userLevel;
        }

        public Double getRegionLongitude() {
            return regionLongitude;
        }

        public void setRegionLongitude(Double regionLongitude) {
            this.regionLongitude = regionLongitude;
        }

        public Double getRegionLatitude() {
            return regionLatitude;
        }

        public void setRegionLatitude(Double regionLatitude) {
            this.regionLatitude = regionLatitude;
        }

        public Integer getRegionLevel() {
            return regionLevel;
        }

        public void setRegionLevel(Integer regionLevel) {
            this.regionLevel = regionLevel;
        }

        public List<TenantListDTO> getTenantList() {
            return tenantList;
        }

        public void setTenantList(List<TenantListDTO> tenantList) {
            this.tenantList = tenantList;
        }

        public static class TenantListDTO {

            /**
             * Tenant id as a String, with name as its display text.
             */
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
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
