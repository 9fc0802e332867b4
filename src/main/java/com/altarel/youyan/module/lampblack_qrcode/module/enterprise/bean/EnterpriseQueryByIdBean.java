/*
 * Holds one enterprise record as a tree of plain mutable objects: an outer envelope with a numeric
 * code, a message, a success flag and a result, where the result carries the enterprise's own
 * fields plus nested holders for supplemental contact data, lampblack monitoring and operation
 * details, exhaust and wastewater pollution data, air and water records, and file entries. No
 * method computes or checks anything; each getter returns its field and each setter overwrites it.
 * Data therefore enters only through setters or reflective field access. Callers walk the tree
 * through getters and must test each nested object and list for null, since unset references stay
 * null. No call order is required.
 */
package com.altarel.youyan.module.lampblack_qrcode.module.enterprise.bean;

import java.util.List;

/**
 * The outer envelope. Its fields are independent, so nothing here ties success to any particular
 * code value or guarantees that result is non-null when success is true; a reader should test
 * result for null before descending. Only the implicit no-argument constructor exists, so a fresh
 * instance has code 0, success false, and null message and result. No equals or hashCode is
 * overridden, so two envelopes with identical contents are unequal under equals and a HashSet
 * keeps both.
 */
public class EnterpriseQueryByIdBean {
    /**
     * A primitive int, so an envelope whose code was never set reads 0, which cannot be told apart
     * from a code that really is 0.
     */
    private int code;
    /**
     * Free text with no length or content rule applied here; it stays null until set.
     */
    private String message;
    /**
     * The only path to the enterprise data; getResult returns this same reference, so edits made
     * through it change this envelope.
     */
    private ResultDTO result;
    /**
     * A primitive boolean, so an unset flag reads false, the same as an explicit failure.
     */
    private boolean success;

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

    /**
     * The is prefix on a boolean getter follows the JavaBeans naming rule, so tools that read bean
     * properties by that rule see a property named success, not isSuccess.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * The enterprise record itself. Being a static nested class, it can be built with new
     * EnterpriseQueryByIdBean.ResultDTO() with no envelope instance, and it holds no reference
     * back to any envelope. Its fields mix strings, primitive ints and nested holders; every
     * nested holder and the file list start null, every int starts 0. Like the envelope, it relies
     * on Object's equals, hashCode and toString, so logging it prints only the class name and
     * identity hash.
     */
    public static class ResultDTO {
        /**
         * Text that sits beside approveStatus; the two are set separately and nothing keeps them
         * consistent.
         */
        private String approveMsg;
        /**
         * A primitive int, so an unset status reads 0; any int value is accepted, as the setter
         * applies no range check.
         */
        private int approveStatus;
        private String area;
        private String areaName;
        private String borderColor;
        private String boundary;
        private String businessAddress;
        /**
         * A single string kept apart from businessLicensePicFileList; setting one never updates
         * the other, so callers that change an attachment must update both themselves if they rely
         * on both.
         */
        private String businessLicensePic;
        /**
         * An int status, distinct from the String field status further down; the two are unrelated
         * in this class, and setting either leaves the other untouched.
         */
        private int businessStatus;
        private String changeId;
        /**
         * Kept as raw text and never parsed here. It is stored separately from latitude and
         * longitude, so the bean does not keep the three consistent.
         */
        private String coordinates;
        private String createBy;
        /**
         * Timestamps in this class are plain strings with no parsing; comparing two of them with
         * compareTo orders them correctly only if their text format sorts the same way as the
         * times do.
         */
        private String createTime;
        private String dataCompleteness;
        private String enterpriseName;
        /**
         * Null until set; code reading contact details must check this reference first, or calls
         * such as getEnterpriseSupplementalInfo().getEmail() throw NullPointerException.
         */
        private EnterpriseSupplementalInfoDTO enterpriseSupplementalInfo;
        private String fillColor;
        private String id;
        private int industry;
        /**
         * Held as a String while the other iz fields here are ints, so it must be compared with
         * equals rather than ==, because == on strings compares references, not contents.
         */
        private String izDelete;
        /**
         * A primitive int, so an unset value reads 0; nothing limits it to two states.
         */
        private int izSaveRedis;
        private int izShowBoundary;
        /**
         * Latitude and longitude are strings; turning them into numbers with Double.parseDouble
         * throws NumberFormatException on non-numeric text and NullPointerException when the field
         * was never set.
         */
        private String latitude;
        private String longitude;
        private String mapDisplay;
        private String operationSituation;
        private String platformType;
        private String registerDeptId;
        private int registeredSource;
        private String remark;
        private String socialCreditCode;
        /**
         * A String status, separate from the int businessStatus above; code must pick the right
         * one by type, since neither is derived from the other.
         */
        private String status;
        /**
         * Each of these nested holders is an independent reference that starts null; a record may
         * carry some and not others, so each needs its own null test before use.
         */
        private SysQytxAirDTO sysQytxAir;
        private SysQytxLampblackMonitoringDTO sysQytxLampblackMonitoring;
        private SysQytxLampblackOperationDTO sysQytxLampblackOperation;
        private SysQytxPollutionExhaustDTO sysQytxPollutionExhaust;
        private SysQytxPollutionWasteWaterDTO sysQytxPollutionWasteWater;
        private SysQytxWaterDTO sysQytxWater;
        /**
         * Stored as plain text with no check; nothing in this class filters or compares records by
         * this value.
         */
        private String tenantId;
        private String updateBy;
        private String updateTime;
        /**
         * Null and empty are different states here: null means never set, while an empty list was
         * set explicitly, and looping over a null list throws NullPointerException.
         */
        private List<BusinessLicensePicFileListDTO> businessLicensePicFileList;

        public String getApproveMsg() {
            return approveMsg;
        }

        public void setApproveMsg(String approveMsg) {
            this.approveMsg = approveMsg;
        }

        public int getApproveStatus() {
            return approveStatus;
        }

        public void setApproveStatus(int approveStatus) {
            this.approveStatus = approveStatus;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getBorderColor() {
            return borderColor;
        }

        public void setBorderColor(String borderColor) {
            this.borderColor = borderColor;
        }

        public String getBoundary() {
            return boundary;
        }

        public void setBoundary(String boundary) {
            this.boundary = boundary;
        }

        public String getBusinessAddress() {
            return businessAddress;
        }

        public void setBusinessAddress(String businessAddress) {
            this.businessAddress = businessAddress;
        }

        public String getBusinessLicensePic() {
            return businessLicensePic;
        }

        public void setBusinessLicensePic(String businessLicensePic) {
            this.businessLicensePic = businessLicensePic;
        }

        public int getBusinessStatus() {
            return businessStatus;
        }

        public void setBusinessStatus(int businessStatus) {
            this.businessStatus = businessStatus;
        }

        public String getChangeId() {
            return changeId;
        }

        public void setChangeId(String changeId) {
            this.changeId = changeId;
        }

        public String getCoordinates() {
            return coordinates;
        }

        public void setCoordinates(String coordinates) {
            this.coordinates = coordinates;
        }

        public String getCreateBy() {
            return createBy;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getDataCompleteness() {
            return dataCompleteness;
        }

        public void setDataCompleteness(String dataCompleteness) {
            this.dataCompleteness = dataCompleteness;
        }

        public String getEnterpriseName() {
            return enterpriseName;
        }

        public void setEnterpriseName(String enterpriseName) {
            this.enterpriseName = enterpriseName;
        }

        public EnterpriseSupplementalInfoDTO getEnterpriseSupplementalInfo() {
            return enterpriseSupplementalInfo;
        }

        public void setEnterpriseSupplementalInfo(EnterpriseSupplementalInfoDTO enterpriseSupplementalInfo) {
            this.enterpriseSupplementalInfo = enterpriseSupplementalInfo;
        }

        public String getFillColor() {
            return fillColor;
        }

        public void setFillColor(String fillColor) {
            this.fillColor = fillColor;
        }

        /**
         * Returns the record's own id; nested holders carry their own enterpriseId strings that
         * this class never compares with it.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getIndustry() {
            return industry;
        }

        public void setIndustry(int industry) {
            this.industry = industry;
        }

        public String getIzDelete() {
            return izDelete;
        }

        public void setIzDelete(String izDelete) {
            this.izDelete = izDelete;
        }

        public int getIzSaveRedis() {
            return izSaveRedis;
        }

        public void setIzSaveRedis(int izSaveRedis) {
            this.izSaveRedis = izSaveRedis;
        }

        public int getIzShowBoundary() {
            return izShowBoundary;
        }

        public void setIzShowBoundary(int izShowBoundary) {
            this.izShowBoundary = izShowBoundary;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getMapDisplay() {
            return mapDisplay;
        }

        public void setMapDisplay(String mapDisplay) {
            this.mapDisplay = mapDisplay;
        }

        public String getOperationSituation() {
            return operationSituation;
        }

        public void setOperationSituation(String operationSituation) {
            this.operationSituation = operationSituation;
        }

        public String getPlatformType() {
            return platformType;
        }

        public void setPlatformType(String platformType) {
            this.platformType = platformType;
        }

        public String getRegisterDeptId() {
            return registerDeptId;
        }

        public void setRegisterDeptId(String registerDeptId) {
            this.registerDeptId = registerDeptId;
        }

        public int getRegisteredSource() {
            return registeredSource;
        }

        public void setRegisteredSource(int registeredSource) {
            this.registeredSource = registeredSource;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getSocialCreditCode() {
            return socialCreditCode;
        }

        public void setSocialCreditCode(String socialCreditCode) {
            this.socialCreditCode = socialCreditCode;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public SysQytxAirDTO getSysQytxAir() {
            return sysQytxAir;
        }

        public void setSysQytxAir(SysQytxAirDTO sysQytxAir) {
            this.sysQytxAir = sysQytxAir;
        }

        public SysQytxLampblackMonitoringDTO getSysQytxLampblackMonitoring() {
            return sysQytxLampblackMonitoring;
        }

        public void setSysQytxLampblackMonitoring(SysQytxLampblackMonitoringDTO sysQytxLampblackMonitoring) {
            this.sysQytxLampblackMonitoring = sysQytxLampblackMonitoring;
        }

        public SysQytxLampblackOperationDTO getSysQytxLampblackOperation() {
            return sysQytxLampblackOperation;
        }

        public void setSysQytxLampblackOperation(SysQytxLampblackOperationDTO sysQytxLampblackOperation) {
            this.sysQytxLampblackOperation = sysQytxLampblackOperation;
        }

        public SysQytxPollutionExhaustDTO getSysQytxPollutionExhaust() {
            return sysQytxPollutionExhaust;
        }

        public void setSysQytxPollutionExhaust(SysQytxPollutionExhaustDTO sysQytxPollutionExhaust) {
            this.sysQytxPollutionExhaust = sysQytxPollutionExhaust;
        }

        public SysQytxPollutionWasteWaterDTO getSysQytxPollutionWasteWater() {
            return sysQytxPollutionWasteWater;
        }

        public void setSysQytxPollutionWasteWater(SysQytxPollutionWasteWaterDTO sysQytxPollutionWasteWater) {
            this.sysQytxPollutionWasteWater = sysQytxPollutionWasteWater;
        }

        public SysQytxWaterDTO getSysQytxWater() {
            return sysQytxWater;
        }

        public void setSysQytxWater(SysQytxWaterDTO sysQytxWater) {
            this.sysQytxWater = sysQytxWater;
        }

        public String getTenantId() {
            return tenantId;
        }

        public void setTenantId(String tenantId) {
            this.tenantId = tenantId;
        }

        public String getUpdateBy() {
            return updateBy;
        }

        public void setUpdateBy(String updateBy) {
            this.updateBy = updateBy;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing entries through the
         * returned list changes this record directly.
         */
        public List<BusinessLicensePicFileListDTO> getBusinessLicensePicFileList() {
            return businessLicensePicFileList;
        }

        /**
         * Stores the caller's list reference as is, so later changes the caller makes to that list
         * also show up through this record.
         */
        public void setBusinessLicensePicFileList(List<BusinessLicensePicFileListDTO> businessLicensePicFileList) {
            this.businessLicensePicFileList = businessLicensePicFileList;
        }

        /**
         * Contact and registration details attached to the enterprise. Every field is a reference
         * type, so every one starts null; in particular envWorkers is an Integer and not an int.
         * It carries its own id and enterpriseId, and nothing here checks that enterpriseId
         * matches the enclosing record's id.
         */
        public static class EnterpriseSupplementalInfoDTO {
            private String createBy;
            private String createTime;
            private String email;
            private String enterpriseContacts;
            private String enterpriseEnvDept;
            private String enterpriseId;
            private String enterpriseProductionAddress;
            private String enterpriseRegisteredAddress;
            /**
             * A String here, while the same-named field in the lampblack holders is an int, so
             * values cannot be copied between them without converting, for example with
             * Integer.parseInt.
             */
            private String enterpriseScale;
            private String envContacts;
            private String envContactsPhone;
            /**
             * A boxed Integer, so an unset count stays null rather than 0, which lets a reader
             * tell no data apart from zero workers.
             */
            private Integer envWorkers;
            private String facsimile;
            private String id;
            private String legalName;
            private String membershipGroup;
            private String mobilePhone;
            private String officeTelephone;
            private String officialWebsite;
            private String orgCode;
            private String phone;
            private String postcode;
            private String technicalDirector;
            private String updateBy;
            private String updateTime;

            public String getCreateBy() {
                return createBy;
            }

            public void setCreateBy(String createBy) {
                this.createBy = createBy;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getEmail() {
                return email;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public String getEnterpriseContacts() {
                return enterpriseContacts;
            }

            public void setEnterpriseContacts(String enterpriseContacts) {
                this.enterpriseContacts = enterpriseContacts;
            }

            public String getEnterpriseEnvDept() {
                return enterpriseEnvDept;
            }

            public void setEnterpriseEnvDept(String enterpriseEnvDept) {
                this.enterpriseEnvDept = enterpriseEnvDept;
            }

            public String getEnterpriseId() {
                return enterpriseId;
            }

            public void setEnterpriseId(String enterpriseId) {
                this.enterpriseId = enterpriseId;
            }

            public String getEnterpriseProductionAddress() {
                return enterpriseProductionAddress;
            }

            public void setEnterpriseProductionAddress(String enterpriseProductionAddress) {
                this.enterpriseProductionAddress = enterpriseProductionAddress;
            }

            public String getEnterpriseRegisteredAddress() {
                return enterpriseRegisteredAddress;
            }

            public void setEnterpriseRegisteredAddress(String enterpriseRegisteredAddress) {
                this.enterpriseRegisteredAddress = enterpriseRegisteredAddress;
            }

            public String getEnterpriseScale() {
                return enterpriseScale;
            }

            public void setEnterpriseScale(String enterpriseScale) {
                this.enterpriseScale = enterpriseScale;
            }

            public String getEnvContacts() {
                return envContacts;
            }

            public void setEnvContacts(String envContacts) {
                this.envContacts = envContacts;
            }

            public String getEnvContactsPhone() {
                return envContactsPhone;
            }

            public void setEnvContactsPhone(String envContactsPhone) {
                this.envContactsPhone = envContactsPhone;
            }

            /**
             * Returns the boxed value; writing int n = getEnvWorkers() unboxes it and throws
             * NullPointerException when the field was never set.
             */
            public Integer getEnvWorkers() {
                return envWorkers;
            }

            /**
             * Accepts null as well as any int, including negatives; no check is made on the count.
             */
            public void setEnvWorkers(Integer envWorkers) {
                this.envWorkers = envWorkers;
            }

            public String getFacsimile() {
                return facsimile;
            }

            public void setFacsimile(String facsimile) {
                this.facsimile = facsimile;
            }

            /**
             * This holder's own id, separate from both enterpriseId and the enclosing record's id.
             */
            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getLegalName() {
                return legalName;
            }

            public void setLegalName(String legalName) {
                this.legalName = legalName;
            }

            public String getMembershipGroup() {
                return membershipGroup;
            }

            public void setMembershipGroup(String membershipGroup) {
                this.membershipGroup = membershipGroup;
            }

            public String getMobilePhone() {
                return mobilePhone;
            }

            public void setMobilePhone(String mobilePhone) {
                this.mobilePhone = mobilePhone;
            }

            public String getOfficeTelephone() {
                return officeTelephone;
            }

            public void setOfficeTelephone(String officeTelephone) {
                this.officeTelephone = officeTelephone;
            }

            public String getOfficialWebsite() {
                return officialWebsite;
            }

            public void setOfficialWebsite(String officialWebsite) {
                this.officialWebsite = officialWebsite;
            }

            public String getOrgCode() {
                return orgCode;
            }

            public void setOrgCode(String orgCode) {
                this.orgCode = orgCode;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getPostcode() {
                return postcode;
            }

            public void setPostcode(String postcode) {
                this.postcode = postcode;
            }

            public String getTechnicalDirector() {
                return technicalDirector;
            }

            public void setTechnicalDirector(String technicalDirector) {
                this.technicalDirector = technicalDirector;
            }

            public String getUpdateBy() {
                return updateBy;
            }

            public void setUpdateBy(String updateBy) {
                this.updateBy = updateBy;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }
        }

        /**
         * Carries only id, enterpriseId, remark and audit fields. SysQytxWaterDTO has the same
         * field names but is a separate type with no shared supertype, so an instance of one
         * cannot be assigned where the other is expected.
         */
        public static class SysQytxAirDTO {
            private String createBy;
            private String createTime;
            /**
             * A link value that this class never checks against the enclosing record's id.
             */
            private String enterpriseId;
            private String id;
            private String remark;
            private String updateBy;
            private String updateTime;

            public String getCreateBy() {
                return createBy;
            }

            public void setCreateBy(String createBy) {
                this.createBy = createBy;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getEnterpriseId() {
                return enterpriseId;
            }

            public void setEnterpriseId(String enterpriseId) {
                this.enterpriseId = enterpriseId;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getUpdateBy() {
                return updateBy;
            }

            public void setUpdateBy(String updateBy) {
                this.updateBy = updateBy;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }
        }

        /**
         * Lampblack monitoring details. Its counts (businessArea, businessHours, outletQuantity,
         * stoveQuantity, tableQuantity) are boxed Integers that stay null when unset, while
         * businessStatus, cuisine, enterpriseScale and enterpriseType are primitive ints that read
         * 0 when unset. A reader can therefore spot a missing count here but not a missing code.
         */
        public static class SysQytxLampblackMonitoringDTO {
            /**
             * Boxed, so null stands for never set; arithmetic on it unboxes and throws
             * NullPointerException in that case.
             */
            private Integer businessArea;
            private Integer businessHours;
            /**
             * A primitive int, so an unset status reads 0, unlike the boxed count fields around
             * it.
             */
            private int businessStatus;
            /**
             * Opening and closing times are stored as strings, and nothing here checks that
             * closeTime comes after openTime or that either parses as a time.
             */
            private String closeTime;
            private String createBy;
            private String createTime;
            /**
             * Any int is accepted; the class keeps no list of allowed values.
             */
            private int cuisine;
            private String doorheadName;
            private String enterpriseId;
            private int enterpriseScale;
            private int enterpriseType;
            private String id;
            private String managerName;
            private String managerPhone;
            private String openTime;
            private Integer outletQuantity;
            private String remark;
            /**
             * Held apart from stationPicFileList; the two are set independently and never synced
             * here.
             */
            private String stationPicId;
            private Integer stoveQuantity;
            private Integer tableQuantity;
            private String updateBy;
            private String updateTime;
            /**
             * Element type is this holder's own nested StationPicFileListDTO, which is a different
             * class from the one inside SysQytxLampblackOperationDTO even though both have the
             * same fields.
             */
            private List<StationPicFileListDTO> stationPicFileList;

            /**
             * Returns null when unset; callers that need a number must supply their own default,
             * e.g. a null check that falls back to 0.
             */
            public Integer getBusinessArea() {
                return businessArea;
            }

            public void setBusinessArea(Integer businessArea) {
                this.businessArea = businessArea;
            }

            public Integer getBusinessHours() {
                return businessHours;
            }

            public void setBusinessHours(Integer businessHours) {
                this.businessHours = businessHours;
            }

            public int getBusinessStatus() {
                return businessStatus;
            }

            public void setBusinessStatus(int businessStatus) {
                this.businessStatus = businessStatus;
            }

            public String getCloseTime() {
                return closeTime;
            }

            public void setCloseTime(String closeTime) {
                this.closeTime = closeTime;
            }

            public String getCreateBy() {
                return createBy;
            }

            public void setCreateBy(String createBy) {
                this.createBy = createBy;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public int getCuisine() {
                return cuisine;
            }

            public void setCuisine(int cuisine) {
                this.cuisine = cuisine;
            }

            public String getDoorheadName() {
                return doorheadName;
            }

            public void setDoorheadName(String doorheadName) {
                this.doorheadName = doorheadName;
            }

            public String getEnterpriseId() {
                return enterpriseId;
            }

            public void setEnterpriseId(String enterpriseId) {
                this.enterpriseId = enterpriseId;
            }

            public int getEnterpriseScale() {
                return enterpriseScale;
            }

            public void setEnterpriseScale(int enterpriseScale) {
                this.enterpriseScale = enterpriseScale;
            }

            public int getEnterpriseType() {
                return enterpriseType;
            }

            public void setEnterpriseType(int enterpriseType) {
                this.enterpriseType = enterpriseType;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getManagerName() {
                return managerName;
            }

            public void setManagerName(String managerName) {
                this.managerName = managerName;
            }

            public String getManagerPhone() {
                return managerPhone;
            }

            public void setManagerPhone(String managerPhone) {
                this.managerPhone = managerPhone;
            }

            public String getOpenTime() {
                return openTime;
            }

            public void setOpenTime(String openTime) {
                this.openTime = openTime;
            }

            public Integer getOutletQuantity() {
                return outletQuantity;
            }

            public void setOutletQuantity(Integer outletQuantity) {
                this.outletQuantity = outletQuantity;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getStationPicId() {
                return stationPicId;
            }

            public void setStationPicId(String stationPicId) {
                this.stationPicId = stationPicId;
            }

            /**
             * Returns the boxed count; passing it straight to the operation holder's int setter
             * unboxes it and fails on null.
             */
            public Integer getStoveQuantity() {
                return stoveQuantity;
            }

            public void setStoveQuantity(Integer stoveQuantity) {
                this.stoveQuantity = stoveQuantity;
            }

            public Integer getTableQuantity() {
                return tableQuantity;
            }

            public void setTableQuantity(Integer tableQuantity) {
                this.tableQuantity = tableQuantity;
            }

            public String getUpdateBy() {
                return updateBy;
            }

            public void setUpdateBy(String updateBy) {
                this.updateBy = updateBy;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            /**
             * Returns the live list, so changes made through it alter this holder.
             */
            public List<StationPicFileListDTO> getStationPicFileList() {
                return stationPicFileList;
            }

            public void setStationPicFileList(List<StationPicFileListDTO> stationPicFileList) {
                this.stationPicFileList = stationPicFileList;
            }
            /**
             * File entry for a station picture. Its full name includes
             * SysQytxLampblackMonitoringDTO, so a list of these cannot be handed to
             * SysQytxLampblackOperationDTO.setStationPicFileList; entries must be copied field by
             * field into the other class.
             */
            public static class StationPicFileListDTO {
                private String businessModule;
                private String fileExtension;
                private String fileName;
                /**
                 * A primitive int, so the largest storable size is 2,147,483,647; an unset size
                 * reads 0.
                 */
                private int fileSize;
                private String id;
                /**
                 * Stored as given; the class neither parses nor checks it as a URL.
                 */
                private String url;

                public String getBusinessModule() {
                    return businessModule;
                }

                public void setBusinessModule(String businessModule) {
                    this.businessModule = businessModule;
                }

                public String getFileExtension() {
                    return fileExtension;
                }

                public void setFileExtension(String fileExtension) {
                    this.fileExtension = fileExtension;
                }

                public String getFileName() {
                    return fileName;
                }

                public void setFileName(String fileName) {
                    this.fileName = fileName;
                }

                public int getFileSize() {
                    return fileSize;
                }

                public void setFileSize(int fileSize) {
                    this.fileSize = fileSize;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }

        }

        /**
         * Same field names as SysQytxLampblackMonitoringDTO, but every count here is a primitive
         * int, so unset counts read 0 and no null is possible. Copying from the monitoring holder
         * with setStoveQuantity(monitoring.getStoveQuantity()) unboxes the Integer and throws
         * NullPointerException when the monitoring count is null; a null test with a fallback is
         * needed first.
         */
        public static class SysQytxLampblackOperationDTO {
            /**
             * A primitive int, unlike the boxed field of the same name in the monitoring holder;
             * an unset area reads 0.
             */
            private int businessArea;
            private int businessHours;
            private int businessStatus;
            private String closeTime;
            private String createBy;
            private String createTime;
            private int cuisine;
            private String doorheadName;
            private String enterpriseId;
            private int enterpriseScale;
            private int enterpriseType;
            private String id;
            private String managerName;
            private String managerPhone;
            private String openTime;
            /**
             * Reads 0 when unset, so a real zero outlets and no data look the same here.
             */
            private int outletQuantity;
            private String remark;
            /**
             * Independent of stationPicFileList below; updating one does not touch the other.
             */
            private String stationPicId;
            private int stoveQuantity;
            private int tableQuantity;
            private String updateBy;
            private String updateTime;
            /**
             * Uses this holder's own nested StationPicFileListDTO type, not the monitoring
             * holder's.
             */
            private List<StationPicFileListDTO> stationPicFileList;

            public int getBusinessArea() {
                return businessArea;
            }

            /**
             * Takes a primitive int, so passing a null Integer from elsewhere fails at the call
             * site during unboxing, before this method runs.
             */
            public void setBusinessArea(int businessArea) {
                this.businessArea = businessArea;
            }

            public int getBusinessHours() {
                return businessHours;
            }

            public void setBusinessHours(int businessHours) {
                this.businessHours = businessHours;
            }

            public int getBusinessStatus() {
                return businessStatus;
            }

            public void setBusinessStatus(int businessStatus) {
                this.businessStatus = businessStatus;
            }

            public String getCloseTime() {
                return closeTime;
            }

            public void setCloseTime(String closeTime) {
                this.closeTime = closeTime;
            }

            public String getCreateBy() {
                return createBy;
            }

            public void setCreateBy(String createBy) {
                this.createBy = createBy;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public int getCuisine() {
                return cuisine;
            }

            public void setCuisine(int cuisine) {
                this.cuisine = cuisine;
            }

            public String getDoorheadName() {
                return doorheadName;
            }

            public void setDoorheadName(String doorheadName) {
                this.doorheadName = doorheadName;
            }

            public String getEnterpriseId() {
                return enterpriseId;
            }

            public void setEnterpriseId(String enterpriseId) {
                this.enterpriseId = enterpriseId;
            }

            public int getEnterpriseScale() {
                return enterpriseScale;
            }

            public void setEnterpriseScale(int enterpriseScale) {
                this.enterpriseScale = enterpriseScale;
            }

            public int getEnterpriseType() {
                return enterpriseType;
            }

            public void setEnterpriseType(int enterpriseType) {
                this.enterpriseType = enterpriseType;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getManagerName() {
                return managerName;
            }

            public void setManagerName(String managerName) {
                this.managerName = managerName;
            }

            public String getManagerPhone() {
                return managerPhone;
            }

            public void setManagerPhone(String managerPhone) {
                this.managerPhone = managerPhone;
            }

            public String getOpenTime() {
                return openTime;
            }

            public void setOpenTime(String openTime) {
                this.openTime = openTime;
            }

            public int getOutletQuantity() {
                return outletQuantity;
            }

            public void setOutletQuantity(int outletQuantity) {
                this.outletQuantity = outletQuantity;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getStationPicId() {
                return stationPicId;
            }

            public void setStationPicId(String stationPicId) {
                this.stationPicId = stationPicId;
            }

            public int getStoveQuantity() {
                return stoveQuantity;
            }

            public void setStoveQuantity(int stoveQuantity) {
                this.stoveQuantity = stoveQuantity;
            }

            public int getTableQuantity() {
                return tableQuantity;
            }

            public void setTableQuantity(int tableQuantity) {
                this.tableQuantity = tableQuantity;
            }

            public String getUpdateBy() {
                return updateBy;
            }

            public void setUpdateBy(String updateBy) {
                this.updateBy = updateBy;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            /**
             * Returns the stored list without copying; a null return means the list was never set.
             */
            public List<StationPicFileListDTO> getStationPicFileList() {
                return stationPicFileList;
            }

            public void setStationPicFileList(List<StationPicFileListDTO> stationPicFileList) {
                this.stationPicFileList = stationPicFileList;
            }
            /**
             * A second file-entry class with the same fields as the monitoring one; the two are
             * unrelated types, so code that handles station pictures from both holders must handle
             * each class separately.
             */
            public static class StationPicFileListDTO {
                private String businessModule;
                private String fileExtension;
                private String fileName;
                /**
                 * An int size, capped at 2,147,483,647, reading 0 when unset.
                 */
                private int fileSize;
                private String id;
                private String url;

                public String getBusinessModule() {
                    return businessModule;
                }

                public void setBusinessModule(String businessModule) {
                    this.businessModule = businessModule;
                }

                public String getFileExtension() {
                    return fileExtension;
                }

                public void setFileExtension(String fileExtension) {
                    this.fileExtension = fileExtension;
                }

                public String getFileName() {
                    return fileName;
                }

                public void setFileName(String fileName) {
                    this.fileName = fileName;
                }

                public int getFileSize() {
                    return fileSize;
                }

                public void setFileSize(int fileSize) {
                    this.fileSize = fileSize;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }

        /**
         * Exhaust pollution details. Most codes and flags are primitive ints that read 0 when
         * unset, and the iz-prefixed flags accept any int, not just two values, since no setter
         * checks its input. Dates and periods such as issueData, prodData and validityPeriod are
         * kept as plain strings. Two file lists sit beside single string fields for the same
         * attachments.
         */
        public static class SysQytxPollutionExhaustDTO {
            private int catchment;
            private String createBy;
            private String createTime;
            /**
             * A single id string held separately from dischargePermitFileList; the two can
             * disagree, since each is set on its own.
             */
            private String dischargePermitFileId;
            /**
             * Stored as an int, so any leading zeros a code might carry in text form are not kept.
             */
            private int districtCode;
            private int emissionPermitIndustry;
            private String enterpriseId;
            private int enterpriseScale;
            private int enterpriseType;
            private int envIndustryType;
            private String envOrg;
            /**
             * The exhaust-specific code fields start here; SysQytxPollutionWasteWaterDTO has its
             * own wastewater-specific fields in their place.
             */
            private int exhaustMainPollutantType;
            private int exhaustPollutantDischargeRule;
            private int exhaustPollutantsStandard;
            /**
             * A String, unlike most of the code fields nearby, so it needs equals for comparison
             * and can be null.
             */
            private String gkStatus;
            private String id;
            private int industrialPark;
            private int industryType;
            private String issueAuthority;
            /**
             * Kept as unparsed text; no date handling happens in this class.
             */
            private String issueData;
            /**
             * The iz-prefixed flags from here on are primitive ints, so each reads 0 when unset
             * and accepts any int value, including negatives.
             */
            private int izAirControl;
            private int izCorrection;
            private int izDomesticWasteIncineration;
            private int izHavePermit;
            private int izHeavyMetal;
            private int izMonitor;
            private int izPaperMill;
            private int izProd;
            private int izSynchronousNational;
            private int izTotalNitrogen;
            private int izTotalPhosphorus;
            private int izW30;
            private int keyPollutantDischargingUnitType;
            private int majorPollutantType;
            /**
             * Free text that lives beside mitigationMeasureFileList; neither is derived from the
             * other.
             */
            private String mitigationMeasure;
            private int participateInPerformanceIndustry;
            private int performanceRatingGrade;
            private String permitCode;
            private int pollutantDischargePermitType;
            private String prodData;
            private int registerType;
            private String registeredAddress;
            private int subordination;
            private String technicalDirector;
            private String technicalDirectorPhone;
            private String uncontrollableCause;
            private int unitType;
            private String updateBy;
            private String updateTime;
            /**
             * Stored as raw text; nothing here checks or computes any date range from it.
             */
            private String validityPeriod;
            /**
             * Starts null; a null list and an empty list mean different things to a caller
             * iterating it.
             */
            private List<DischargePermitFileListDTO> dischargePermitFileList;
            /**
             * Uses the nested MitigationMeasureFileListDTO type, which is not interchangeable with
             * DischargePermitFileListDTO despite identical fields.
             */
            private List<MitigationMeasureFileListDTO> mitigationMeasureFileList;

            public int getCatchment() {
                return catchment;
            }

            public void setCatchment(int catchment) {
                this.catchment = catchment;
            }

            public String getCreateBy() {
                return createBy;
            }

            public void setCreateBy(String createBy) {
                this.createBy = createBy;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getDischargePermitFileId() {
                return dischargePermitFileId;
            }

            public void setDischargePermitFileId(String dischargePermitFileId) {
                this.dischargePermitFileId = dischargePermitFileId;
            }

            public int getDistrictCode() {
                return districtCode;
            }

            public void setDistrictCode(int districtCode) {
                this.districtCode = districtCode;
            }

            public int getEmissionPermitIndustry() {
                return emissionPermitIndustry;
            }

            public void setEmissionPermitIndustry(int emissionPermitIndustry) {
                this.emissionPermitIndustry = emissionPermitIndustry;
            }

            public String getEnterpriseId() {
                return enterpriseId;
            }

            public void setEnterpriseId(String enterpriseId) {
                this.enterpriseId = enterpriseId;
            }

            public int getEnterpriseScale() {
                return enterpriseScale;
            }

            public void setEnterpriseScale(int enterpriseScale) {
                this.enterpriseScale = enterpriseScale;
            }

            public int getEnterpriseType() {
                return enterpriseType;
            }

            public void setEnterpriseType(int enterpriseType) {
                this.enterpriseType = enterpriseType;
            }

            public int getEnvIndustryType() {
                return envIndustryType;
            }

            public void setEnvIndustryType(int envIndustryType) {
                this.envIndustryType = envIndustryType;
            }

            public String getEnvOrg() {
                return envOrg;
            }

            public void setEnvOrg(String envOrg) {
                this.envOrg = envOrg;
            }

            public int getExhaustMainPollutantType() {
                return exhaustMainPollutantType;
            }

            public void setExhaustMainPollutantType(int exhaustMainPollutantType) {
                this.exhaustMainPollutantType = exhaustMainPollutantType;
            }

            public int getExhaustPollutantDischargeRule() {
                return exhaustPollutantDischargeRule;
            }

            public void setExhaustPollutantDischargeRule(int exhaustPollutantDischargeRule) {
                this.exhaustPollutantDischargeRule = exhaustPollutantDischargeRule;
            }

            public int getExhaustPollutantsStandard() {
                return exhaustPollutantsStandard;
            }

            public void setExhaustPollutantsStandard(int exhaustPollutantsStandard) {
                this.exhaustPollutantsStandard = exhaustPollutantsStandard;
            }

            public String getGkStatus() {
                return gkStatus;
            }

            public void setGkStatus(String gkStatus) {
                this.gkStatus = gkStatus;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getIndustrialPark() {
                return industrialPark;
            }

            public void setIndustrialPark(int industrialPark) {
                this.industrialPark = industrialPark;
            }

            public int getIndustryType() {
                return industryType;
            }

            public void setIndustryType(int industryType) {
                this.industryType = industryType;
            }

            public String getIssueAuthority() {
                return issueAuthority;
            }

            public void setIssueAuthority(String issueAuthority) {
                this.issueAuthority = issueAuthority;
            }

            public String getIssueData() {
                return issueData;
            }

            public void setIssueData(String issueData) {
                this.issueData = issueData;
            }

            public int getIzAirControl() {
                return izAirControl;
            }

            public void setIzAirControl(int izAirControl) {
                this.izAirControl = izAirControl;
            }

            public int getIzCorrection() {
                return izCorrection;
            }

            public void setIzCorrection(int izCorrection) {
                this.izCorrection = izCorrection;
            }

            public int getIzDomesticWasteIncineration() {
                return izDomesticWasteIncineration;
            }

            public void setIzDomesticWasteIncineration(int izDomesticWasteIncineration) {
                this.izDomesticWasteIncineration = izDomesticWasteIncineration;
            }

            public int getIzHavePermit() {
                return izHavePermit;
            }

            public void setIzHavePermit(int izHavePermit) {
                this.izHavePermit = izHavePermit;
            }

            public int getIzHeavyMetal() {
                return izHeavyMetal;
            }

            public void setIzHeavyMetal(int izHeavyMetal) {
                this.izHeavyMetal = izHeavyMetal;
            }

            public int getIzMonitor() {
                return izMonitor;
            }

            public void setIzMonitor(int izMonitor) {
                this.izMonitor = izMonitor;
            }

            public int getIzPaperMill() {
                return izPaperMill;
            }

            public void setIzPaperMill(int izPaperMill) {
                this.izPaperMill = izPaperMill;
            }

            public int getIzProd() {
                return izProd;
            }

            public void setIzProd(int izProd) {
                this.izProd = izProd;
            }

            public int getIzSynchronousNational() {
                return izSynchronousNational;
            }

            public void setIzSynchronousNational(int izSynchronousNational) {
                this.izSynchronousNational = izSynchronousNational;
            }

            public int getIzTotalNitrogen() {
                return izTotalNitrogen;
            }

            public void setIzTotalNitrogen(int izTotalNitrogen) {
                this.izTotalNitrogen = izTotalNitrogen;
            }

            public int getIzTotalPhosphorus() {
                return izTotalPhosphorus;
            }

            public void setIzTotalPhosphorus(int izTotalPhosphorus) {
                this.izTotalPhosphorus = izTotalPhosphorus;
            }

            public int getIzW30() {
                return izW30;
            }

            public void setIzW30(int izW30) {
                this.izW30 = izW30;
            }

            public int getKeyPollutantDischargingUnitType() {
                return keyPollutantDischargingUnitType;
            }

            public void setKeyPollutantDischargingUnitType(int keyPollutantDischargingUnitType) {
                this.keyPollutantDischargingUnitType = keyPollutantDischargingUnitType;
            }

            public int getMajorPollutantType() {
                return majorPollutantType;
            }

            public void setMajorPollutantType(int majorPollutantType) {
                this.majorPollutantType = majorPollutantType;
            }

            public String getMitigationMeasure() {
                return mitigationMeasure;
            }

            public void setMitigationMeasure(String mitigationMeasure) {
                this.mitigationMeasure = mitigationMeasure;
            }

            public int getParticipateInPerformanceIndustry() {
                return participateInPerformanceIndustry;
            }

            public void setParticipateInPerformanceIndustry(int participateInPerformanceIndustry) {
                this.participateInPerformanceIndustry = participateInPerformanceIndustry;
            }

            public int getPerformanceRatingGrade() {
                return performanceRatingGrade;
            }

            public void setPerformanceRatingGrade(int performanceRatingGrade) {
                this.performanceRatingGrade = performanceRatingGrade;
            }

            public String getPermitCode() {
                return permitCode;
            }

            public void setPermitCode(String permitCode) {
                this.permitCode = permitCode;
            }

            public int getPollutantDischargePermitType() {
                return pollutantDischargePermitType;
            }

            public void setPollutantDischargePermitType(int pollutantDischargePermitType) {
                this.pollutantDischargePermitType = pollutantDischargePermitType;
            }

            public String getProdData() {
                return prodData;
            }

            public void setProdData(String prodData) {
                this.prodData = prodData;
            }

            public int getRegisterType() {
                return registerType;
            }

            public void setRegisterType(int registerType) {
                this.registerType = registerType;
            }

            public String getRegisteredAddress() {
                return registeredAddress;
            }

            public void setRegisteredAddress(String registeredAddress) {
                this.registeredAddress = registeredAddress;
            }

            public int getSubordination() {
                return subordination;
            }

            public void setSubordination(int subordination) {
                this.subordination = subordination;
            }

            public String getTechnicalDirector() {
                return technicalDirector;
            }

            public void setTechnicalDirector(String technicalDirector) {
                this.technicalDirector = technicalDirector;
            }

            public String getTechnicalDirectorPhone() {
                return technicalDirectorPhone;
            }

            public void setTechnicalDirectorPhone(String technicalDirectorPhone) {
                this.technicalDirectorPhone = technicalDirectorPhone;
            }

            public String getUncontrollableCause() {
                return uncontrollableCause;
            }

            public void setUncontrollableCause(String uncontrollableCause) {
                this.uncontrollableCause = uncontrollableCause;
            }

            public int getUnitType() {
                return unitType;
            }

            public void setUnitType(int unitType) {
                this.unitType = unitType;
            }

            public String getUpdateBy() {
                return updateBy;
            }

            public void setUpdateBy(String updateBy) {
                this.updateBy = updateBy;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public String getValidityPeriod() {
                return validityPeriod;
            }

            public void setValidityPeriod(String validityPeriod) {
                this.validityPeriod = validityPeriod;
            }

            /**
             * Returns the live list, so entries added through it become part of this holder.
             */
            public List<DischargePermitFileListDTO> getDischargePermitFileList() {
                return dischargePermitFileList;
            }

            public void setDischargePermitFileList(List<DischargePermitFileListDTO> dischargePermitFileList) {
                this.dischargePermitFileList = dischargePermitFileList;
            }

            public List<MitigationMeasureFileListDTO> getMitigationMeasureFileList() {
                return mitigationMeasureFileList;
            }

            public void setMitigationMeasureFileList(List<MitigationMeasureFileListDTO> mitigationMeasureFileList) {
                this.mitigationMeasureFileList = mitigationMeasureFileList;
            }
            /**
             * A file entry for mitigation attachments; it has the same fields as
             * DischargePermitFileListDTO and the station picture entries, but shares no supertype
             * with them.
             */
            public static class MitigationMeasureFileListDTO {
                private String businessModule;
                private String fileExtension;
                private String fileName;
                /**
                 * An int size, limited to 2,147,483,647 and reading 0 when unset.
                 */
                private int fileSize;
                private String id;
                private String url;

                public String getBusinessModule() {
                    return businessModule;
                }

                public void setBusinessModule(String businessModule) {
                    this.businessModule = businessModule;
                }

                public String getFileExtension() {
                    return fileExtension;
                }

                public void setFileExtension(String fileExtension) {
                    this.fileExtension = fileExtension;
                }

                public String getFileName() {
                    return fileName;
                }

                public void setFileName(String fileName) {
                    this.fileName = fileName;
                }

                public int getFileSize() {
                    return fileSize;
                }

                public void setFileSize(int fileSize) {
                    this.fileSize = fileSize;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }

            /**
             * A file entry for discharge permits; an instance cannot be stored in the mitigation
             * list, because the list's element type is the other nested class.
             */
            public static class DischargePermitFileListDTO {
                private String businessModule;
                private String fileExtension;
                private String fileName;
                /**
                 * Same int limits as the other file sizes: at most 2,147,483,647, 0 when unset.
                 */
                private int fileSize;
                private String id;
                private String url;

                public String getBusinessModule() {
                    return businessModule;
                }

                public void setBusinessModule(String businessModule) {
                    this.businessModule = businessModule;
                }

                public String getFileExtension() {
                    return fileExtension;
                }

                public void setFileExtension(String fileExtension) {
                    this.fileExtension = fileExtension;
                }

                public String getFileName() {
                    return fileName;
                }

                public void setFileName(String fileName) {
                    this.fileName = fileName;
                }

                public int getFileSize() {
                    return fileSize;
                }

                public void setFileSize(int fileSize) {
                    this.fileSize = fileSize;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }

        }

        /**
         * Wastewater pollution details. It repeats most exhaust field names but is a separate
         * class with no common supertype, so code that treats both alike has to be written for
         * each type. In place of the exhaust-specific fields it has wastewater-specific ones at
         * the end, and it holds the permit file only as the dischargePermitFileId string, with no
         * file lists.
         */
        public static class SysQytxPollutionWasteWaterDTO {
            private int catchment;
            private String createBy;
            private String createTime;
            /**
             * The only reference to the permit file in this holder, since it carries no list of
             * file entries.
             */
            private String dischargePermitFileId;
            private int districtCode;
            private int emissionPermitIndustry;
            private String enterpriseId;
            private int enterpriseScale;
            private int enterpriseType;
            private int envIndustryType;
            private String envOrg;
            /**
             * A String code, so it is compared with equals and may be null, while most nearby
             * codes are ints.
             */
            private String gkStatus;
            private String id;
            private int industrialPark;
            private int industryType;
            private String issueAuthority;
            private String issueData;
            /**
             * As in the exhaust holder, these iz flags are primitive ints that read 0 when unset
             * and accept any int.
             */
            private int izAirControl;
            private int izCorrection;
            private int izDomesticWasteIncineration;
            private int izHavePermit;
            private int izHeavyMetal;
            private int izMonitor;
            private int izPaperMill;
            private int izProd;
            private int izSynchronousNational;
            private int izTotalNitrogen;
            private int izTotalPhosphorus;
            private int izW30;
            private int keyPollutantDischargingUnitType;
            private int majorPollutantType;
            private String mitigationMeasure;
            private int participateInPerformanceIndustry;
            private int performanceRatingGrade;
            private String permitCode;
            private int pollutantDischargePermitType;
            private String prodData;
            private int registerType;
            private String registeredAddress;
            private int subordination;
            private String technicalDirector;
            private String technicalDirectorPhone;
            private String uncontrollableCause;
            private int unitType;
            private String updateBy;
            private String updateTime;
            private String validityPeriod;
            /**
             * The wastewater counterparts of the exhaust code fields; each is a primitive int that
             * reads 0 when unset.
             */
            private int wastewaterMainPollutantType;
            private int wastewaterPollutantDischargeRule;
            /**
             * Any int is accepted; no range check is done by the setter.
             */
            private int waterPollutantsStandard;

            public int getCatchment() {
                return catchment;
            }

            public void setCatchment(int catchment) {
                this.catchment = catchment;
            }

            public String getCreateBy() {
                return createBy;
            }

            public void setCreateBy(String createBy) {
                this.createBy = createBy;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getDischargePermitFileId() {
                return dischargePermitFileId;
            }

            public void setDischargePermitFileId(String dischargePermitFileId) {
                this.dischargePermitFileId = dischargePermitFileId;
            }

            public int getDistrictCode() {
                return districtCode;
            }

            public void setDistrictCode(int districtCode) {
                this.districtCode = districtCode;
            }

            public int getEmissionPermitIndustry() {
                return emissionPermitIndustry;
            }

            public void setEmissionPermitIndustry(int emissionPermitIndustry) {
                this.emissionPermitIndustry = emissionPermitIndustry;
            }

            public String getEnterpriseId() {
                return enterpriseId;
            }

            public void setEnterpriseId(String enterpriseId) {
                this.enterpriseId = enterpriseId;
            }

            public int getEnterpriseScale() {
                return enterpriseScale;
            }

            public void setEnterpriseScale(int enterpriseScale) {
                this.enterpriseScale = enterpriseScale;
            }

            public int getEnterpriseType() {
                return enterpriseType;
            }

            public void setEnterpriseType(int enterpriseType) {
                this.enterpriseType = enterpriseType;
            }

            public int getEnvIndustryType() {
                return envIndustryType;
            }

            public void setEnvIndustryType(int envIndustryType) {
                this.envIndustryType = envIndustryType;
            }

            public String getEnvOrg() {
                return envOrg;
            }

            public void setEnvOrg(String envOrg) {
                this.envOrg = envOrg;
            }

            public String getGkStatus() {
                return gkStatus;
            }

            public void setGkStatus(String gkStatus) {
                this.gkStatus = gkStatus;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getIndustrialPark() {
                return industrialPark;
            }

            public void setIndustrialPark(int industrialPark) {
                this.industrialPark = industrialPark;
            }

            public int getIndustryType() {
                return industryType;
            }

            public void setIndustryType(int industryType) {
                this.industryType = industryType;
            }

            public String getIssueAuthority() {
                return issueAuthority;
            }

            public void setIssueAuthority(String issueAuthority) {
                this.issueAuthority = issueAuthority;
            }

            public String getIssueData() {
                return issueData;
            }

            public void setIssueData(String issueData) {
                this.issueData = issueData;
            }

            public int getIzAirControl() {
                return izAirControl;
            }

            public void setIzAirControl(int izAirControl) {
                this.izAirControl = izAirControl;
            }

            public int getIzCorrection() {
                return izCorrection;
            }

            public void setIzCorrection(int izCorrection) {
                this.izCorrection = izCorrection;
            }

            public int getIzDomesticWasteIncineration() {
                return izDomesticWasteIncineration;
            }

            public void setIzDomesticWasteIncineration(int izDomesticWasteIncineration) {
                this.izDomesticWasteIncineration = izDomesticWasteIncineration;
            }

            public int getIzHavePermit() {
                return izHavePermit;
            }

            public void setIzHavePermit(int izHavePermit) {
                this.izHavePermit = izHavePermit;
            }

            public int getIzHeavyMetal() {
                return izHeavyMetal;
            }

            public void setIzHeavyMetal(int izHeavyMetal) {
                this.izHeavyMetal = izHeavyMetal;
            }

            public int getIzMonitor() {
                return izMonitor;
            }

            public void setIzMonitor(int izMonitor) {
                this.izMonitor = izMonitor;
            }

            public int getIzPaperMill() {
                return izPaperMill;
            }

            public void setIzPaperMill(int izPaperMill) {
                this.izPaperMill = izPaperMill;
            }

            public int getIzProd() {
                return izProd;
            }

            public void setIzProd(int izProd) {
                this.izProd = izProd;
            }

            public int getIzSynchronousNational() {
                return izSynchronousNational;
            }

            public void setIzSynchronousNational(int izSynchronousNational) {
                this.izSynchronousNational = izSynchronousNational;
            }

            public int getIzTotalNitrogen() {
                return izTotalNitrogen;
            }

            public void setIzTotalNitrogen(int izTotalNitrogen) {
                this.izTotalNitrogen = izTotalNitrogen;
            }

            public int getIzTotalPhosphorus() {
                return izTotalPhosphorus;
            }

            public void setIzTotalPhosphorus(int izTotalPhosphorus) {
                this.izTotalPhosphorus = izTotalPhosphorus;
            }

            public int getIzW30() {
                return izW30;
            }

            public void setIzW30(int izW30) {
                this.izW30 = izW30;
            }

            public int getKeyPollutantDischargingUnitType() {
                return keyPollutantDischargingUnitType;
            }

            public void setKeyPollutantDischargingUnitType(int keyPollutantDischargingUnitType) {
                this.keyPollutantDischargingUnitType = keyPollutantDischargingUnitType;
            }

            public int getMajorPollutantType() {
                return majorPollutantType;
            }

            public void setMajorPollutantType(int majorPollutantType) {
                this.majorPollutantType = majorPollutantType;
            }

            public String getMitigationMeasure() {
                return mitigationMeasure;
            }

            public void setMitigationMeasure(String mitigationMeasure) {
                this.mitigationMeasure = mitigationMeasure;
            }

            public int getParticipateInPerformanceIndustry() {
                return participateInPerformanceIndustry;
            }

            public void setParticipateInPerformanceIndustry(int participateInPerformanceIndustry) {
                this.participateInPerformanceIndustry = participateInPerformanceIndustry;
            }

            public int getPerformanceRatingGrade() {
                return performanceRatingGrade;
            }

            public void setPerformanceRatingGrade(int performanceRatingGrade) {
                this.performanceRatingGrade = performanceRatingGrade;
            }

            public String getPermitCode() {
                return permitCode;
            }

            public void setPermitCode(String permitCode) {
                this.permitCode = permitCode;
            }

            public int getPollutantDischargePermitType() {
                return pollutantDischargePermitType;
            }

            public void setPollutantDischargePermitType(int pollutantDischargePermitType) {
                this.pollutantDischargePermitType = pollutantDischargePermitType;
            }

            public String getProdData() {
                return prodData;
            }

            public void setProdData(String prodData) {
                this.prodData = prodData;
            }

            public int getRegisterType() {
                return registerType;
            }

            public void setRegisterType(int registerType) {
                this.registerType = registerType;
            }

            public String getRegisteredAddress() {
                return registeredAddress;
            }

            public void setRegisteredAddress(String registeredAddress) {
                this.registeredAddress = registeredAddress;
            }

            public int getSubordination() {
                return subordination;
            }

            public void setSubordination(int subordination) {
                this.subordination = subordination;
            }

            public String getTechnicalDirector() {
                return technicalDirector;
            }

            public void setTechnicalDirector(String technicalDirector) {
                this.technicalDirector = technicalDirector;
            }

            public String getTechnicalDirectorPhone() {
                return technicalDirectorPhone;
            }

            public void setTechnicalDirectorPhone(String technicalDirectorPhone) {
                this.technicalDirectorPhone = technicalDirectorPhone;
            }

            public String getUncontrollableCause() {
                return uncontrollableCause;
            }

            public void setUncontrollableCause(String uncontrollableCause) {
                this.uncontrollableCause = uncontrollableCause;
            }

            public int getUnitType() {
                return unitType;
            }

            public void setUnitType(int unitType) {
                this.unitType = unitType;
            }

            public String getUpdateBy() {
                return updateBy;
            }

            public void setUpdateBy(String updateBy) {
                this.updateBy = updateBy;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public String getValidityPeriod() {
                return validityPeriod;
            }

            public void setValidityPeriod(String validityPeriod) {
                this.validityPeriod = validityPeriod;
            }

            public int getWastewaterMainPollutantType() {
                return wastewaterMainPollutantType;
            }

            public void setWastewaterMainPollutantType(int wastewaterMainPollutantType) {
                this.wastewaterMainPollutantType = wastewaterMainPollutantType;
            }

            public int getWastewaterPollutantDischargeRule() {
                return wastewaterPollutantDischargeRule;
            }

            public void setWastewaterPollutantDischargeRule(int wastewaterPollutantDischargeRule) {
                this.wastewaterPollutantDischargeRule = wastewaterPollutantDischargeRule;
            }

            public int getWaterPollutantsStandard() {
                return waterPollutantsStandard;
            }

            public void setWaterPollutantsStandard(int waterPollutantsStandard) {
                this.waterPollutantsStandard = waterPollutantsStandard;
            }
        }

        /**
         * Same field set as SysQytxAirDTO but a distinct type; values move between the two only by
         * copying each field.
         */
        public static class SysQytxWaterDTO {
            private String createBy;
            private String createTime;
            /**
             * Not checked against the enclosing record's id; a mismatch would pass unnoticed here.
             */
            private String enterpriseId;
            private String id;
            private String remark;
            private String updateBy;
            private String updateTime;

            public String getCreateBy() {
                return createBy;
            }

            public void setCreateBy(String createBy) {
                this.createBy = createBy;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getEnterpriseId() {
                return enterpriseId;
            }

            public void setEnterpriseId(String enterpriseId) {
                this.enterpriseId = enterpriseId;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getUpdateBy() {
                return updateBy;
            }

            public void setUpdateBy(String updateBy) {
                this.updateBy = updateBy;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }
        }

        /**
         * File entry for the business licence picture list in ResultDTO; it is nested directly
         * under ResultDTO, so its full name is
         * EnterpriseQueryByIdBean.ResultDTO.BusinessLicensePicFileListDTO.
         */
        public static class BusinessLicensePicFileListDTO {
            private String businessModule;
            private String fileExtension;
            private String fileName;
            /**
             * An int size, at most 2,147,483,647, and 0 when the entry was built without setting
             * it.
             */
            private int fileSize;
            private String id;
            /**
             * Stored exactly as given; no URL parsing or checking happens in this class.
             */
            private String url;

            public String getBusinessModule() {
                return businessModule;
            }

            public void setBusinessModule(String businessModule) {
                this.businessModule = businessModule;
            }

            public String getFileExtension() {
                return fileExtension;
            }

            public void setFileExtension(String fileExtension) {
                this.fileExtension = fileExtension;
            }

            public String getFileName() {
                return fileName;
            }

            public void setFileName(String fileName) {
                this.fileName = fileName;
            }

            public int getFileSize() {
                return fileSize;
            }

            public void setFileSize(int fileSize) {
                this.fileSize = fileSize;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUrl() {
                return url;
            }

            /**
             * Overwrites any earlier value, including with null, since the setter just assigns.
             */
            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
