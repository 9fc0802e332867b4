/*
 * Holds one page of enterprises inside the success, code and message envelope. ResultDTO carries
 * the records list, each RecordsDTO is one enterprise, and each record may carry a small
 * EnterpriseSupplementalInfoDTO with a contact name and phone. The classes only store and return
 * fields, so a reader walks from envelope to result to records to supplemental info and checks for
 * null at each step. The coordinates and approveStatus are primitives and read 0 if never set,
 * while the text fields read null.
 */
package com.altarel.youyan.module.lampblack_qrcode.module.enterprise.bean;

import java.util.List;

/**
 * Response of jeecgboot/qygl/enterprise/myListVersion3 and listVersion2: a page of enterprises.
 * businessStatus is a dictionary code in text form.
 */
public class MyListVersion3Bean {

    private boolean success;
    private int code;
    private String message;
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

    /** One page of the list; only the rows are read. */
    public static class ResultDTO {

        /**
         * Null if never set, which is not the same as an empty page.
         */
        private List<RecordsDTO> records;

        public List<RecordsDTO> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsDTO> records) {
            this.records = records;
        }

        /**
         * One enterprise row; its nested supplemental info can be null even when the row itself is
         * present.
         */
        public static class RecordsDTO {

            private String id;
            private String enterpriseName;
            private String socialCreditCode;
            private String businessAddress;
            private String area;
            /**
             * Doubles start at 0.0, so an unset position reads as (0, 0), which cannot be told
             * apart from a real point at those coordinates.
             */
            private double longitude;
            private double latitude;
            /**
             * An int code with no range check; it reads 0 if never set.
             */
            private int approveStatus;
            private String approveRejectReason;
            /**
             * Kept as text, so comparing it to a code means comparing strings, for example "1",
             * not the number 1.
             */
            private String businessStatus;
            /**
             * Also text; nothing here parses it as a number.
             */
            private String dataCompleteness;
            /**
             * A nested object, not a string, and null when the record has none, so check it before
             * calling getPhone().
             */
            private EnterpriseSupplementalInfoDTO enterpriseSupplementalInfo;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getEnterpriseName() {
                return enterpriseName;
            }

            public void setEnterpriseName(String enterpriseName) {
                this.enterpriseName = enterpriseName;
            }

            public String getSocialCreditCode() {
                return socialCreditCode;
            }

            public void setSocialCreditCode(String socialCreditCode) {
                this.socialCreditCode = socialCreditCode;
            }

            public String getBusinessAddress() {
                return businessAddress;
            }

            public void setBusinessAddress(String businessAddress) {
                this.businessAddress = businessAddress;
            }

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public double getLongitude() {
                return longitude;
            }

            public void setLongitude(double longitude) {
                this.longitude = longitude;
            }

            public double getLatitude() {
                return latitude;
            }

            public void setLatitude(double latitude) {
                this.latitude = latitude;
            }

            public int getApproveStatus() {
                return approveStatus;
            }

            public void setApproveStatus(int approveStatus) {
                this.approveStatus = approveStatus;
            }

            public String getApproveRejectReason() {
                return approveRejectReason;
            }

            public void setApproveRejectReason(String approveRejectReason) {
                this.approveRejectReason = approveRejectReason;
            }

            public String getBusinessStatus() {
                return businessStatus;
            }

            public void setBusinessStatus(String businessStatus) {
                this.businessStatus = businessStatus;
            }

            public String getDataCompleteness() {
                return dataCompleteness;
            }

            public void setDataCompleteness(String dataCompleteness) {
                this.dataCompleteness = dataCompleteness;
            }

            public EnterpriseSupplementalInfoDTO getEnterpriseSupplementalInfo() {
                return enterpriseSupplementalInfo;
            }

            public void setEnterpriseSupplementalInfo(EnterpriseSupplementalInfoDTO enterpriseSupplementalInfo) {
                this.enterpriseSupplementalInfo = enterpriseSupplementalInfo;
            }

            /**
             * Holds only the contact name and the phone; this class has no field for any other
             * supplemental value.
             */
            public static class EnterpriseSupplementalInfoDTO {

                private String enterpriseContacts;
                private String phone;

                public String getEnterpriseContacts() {
                    return enterpriseContacts;
                }

                public void setEnterpriseContacts(String enterpriseContacts) {
                    this.enterpriseContacts = enterpriseContacts;
                }

                public String getPhone() {
                    return phone;
                }

                public void setPhone(String phone) {
                    this.phone = phone;
                }
            }
        }
    }
}
