/*
 * Holds a nested result made of plain mutable holders. The outer object has a success flag, a
 * message, an integer code and one ResultDTO. That ResultDTO carries a DeviceStatisticsVODTO of
 * counts, a UnitExceptionVODTO of counts and a list of per-station PtLbrealtimedataVOListDTO
 * entries, each of which can hold one LbrealtimedataDTO reading and one RtRealTimeDataDTO status
 * record. No method computes, checks or copies anything: getters return the field as stored and
 * setters overwrite it, and unset fields keep Java defaults (false, 0, 0.0 or null). Readers must
 * null-check result and each nested object before walking down the tree.
 */
package com.altarel.youyan.module.lampblack_new.bean;

import java.util.List;

/**
 * Success, message and code are independent plain values: nothing here makes success false when
 * result is null or code is non-zero, so callers must test each one separately.
 */
public class LampblackLbrealtimedataQueryAllListBean {

    private boolean success;
    private String message;
    private int code;
    /**
     * Null until setResult is called; getResult then hands back that same ResultDTO instance, so
     * changes made through it are visible to every holder of this bean.
     */
    private ResultDTO result;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ResultDTO getResult() {
        return result;
    }

    public void setResult(ResultDTO result) {
        this.result = result;
    }

    /**
     * Static, so it can be built with new LampblackLbrealtimedataQueryAllListBean.ResultDTO()
     * without an outer instance. Its three parts are independent: nothing checks that the counts
     * agree with the size or contents of ptLbrealtimedataVOList.
     */
    public static class ResultDTO {
        /**
         * 统计信息
         */

        private DeviceStatisticsVODTO deviceStatisticsVO;

        /**
         * 机构报警信息统计
         */
        private UnitExceptionVODTO unitExceptionVO;

        public UnitExceptionVODTO getUnitExceptionVO() {
            return unitExceptionVO;
        }

        public void setUnitExceptionVO(UnitExceptionVODTO unitExceptionVO) {
            this.unitExceptionVO = unitExceptionVO;
        }

        /**
         * Four int counts that default to 0, so a 0 read back cannot tell an unset count from a
         * real zero. No totals are derived: onLineNormalCount 3 and onLineExceedCount 2 give no
         * stored 5 unless a caller adds them.
         */
        public static class UnitExceptionVODTO{
            private int onLineNormalCount;
            private int onLineExceedCount;
            private int controlNormalCount;
            private int controlExceedCount;

            public int getOnLineNormalCount() {
                return onLineNormalCount;
            }

            public void setOnLineNormalCount(int onLineNormalCount) {
                this.onLineNormalCount = onLineNormalCount;
            }

            public int getOnLineExceedCount() {
                return onLineExceedCount;
            }

            public void setOnLineExceedCount(int onLineExceedCount) {
                this.onLineExceedCount = onLineExceedCount;
            }

            public int getControlNormalCount() {
                return controlNormalCount;
            }

            public void setControlNormalCount(int controlNormalCount) {
                this.controlNormalCount = controlNormalCount;
            }

            public int getControlExceedCount() {
                return controlExceedCount;
            }

            public void setControlExceedCount(int controlExceedCount) {
                this.controlExceedCount = controlExceedCount;
            }
        }

        /**
         * Declared between the nested classes, but field order in the source has no effect. The
         * list is stored and returned by reference: adding to the list from
         * getPtLbrealtimedataVOList changes what later callers see. It is null until set, and
         * readers must handle both null and an empty list.
         */
        private List<PtLbrealtimedataVOListDTO> ptLbrealtimedataVOList;

        public List<PtLbrealtimedataVOListDTO> getPtLbrealtimedataVOList() {
            return ptLbrealtimedataVOList;
        }

        public void setPtLbrealtimedataVOList(List<PtLbrealtimedataVOListDTO> ptLbrealtimedataVOList) {
            this.ptLbrealtimedataVOList = ptLbrealtimedataVOList;
        }

        public DeviceStatisticsVODTO getDeviceStatisticsVO() {
            return deviceStatisticsVO;
        }

        public void setDeviceStatisticsVO(DeviceStatisticsVODTO deviceStatisticsVO) {
            this.deviceStatisticsVO = deviceStatisticsVO;
        }

        /**
         * Six independent int counts. onlineCount and controlCount are stored as given and are not
         * computed from the Iz and No pairs. With onLineIzCount 4 and onLineNoCount 1, onlineCount
         * stays 0 until setOnlineCount is called.
         */
        public static class DeviceStatisticsVODTO {
            private int onLineIzCount;
            private int onLineNoCount;
            private int controlIzCount;
            private int controlNoCount;
            private int onlineCount;
            private int controlCount;

            public int getOnlineCount() {
                return onlineCount;
            }

            public void setOnlineCount(int onlineCount) {
                this.onlineCount = onlineCount;
            }

            public int getOnLineIzCount() {
                return onLineIzCount;
            }

            public void setOnLineIzCount(int onLineIzCount) {
                this.onLineIzCount = onLineIzCount;
            }

            public int getOnLineNoCount() {
                return onLineNoCount;
            }

            public void setOnLineNoCount(int onLineNoCount) {
                this.onLineNoCount = onLineNoCount;
            }

            public int getControlCount() {
                return controlCount;
            }

            public void setControlCount(int controlCount) {
                this.controlCount = controlCount;
            }

            public int getControlIzCount() {
                return controlIzCount;
            }

            public void setControlIzCount(int controlIzCount) {
                this.controlIzCount = controlIzCount;
            }

            public int getControlNoCount() {
                return controlNoCount;
            }

            public void setControlNoCount(int controlNoCount) {
                this.controlNoCount = controlNoCount;
            }
        }

        /**
         * One list entry: identity strings, coordinates, int flags and two nested record objects.
         * longitude and latitude are primitive doubles, so an entry whose coordinates were never
         * set reads as 0.0, 0.0 rather than null, and map or distance code must treat that pair
         * itself.
         */
        public static class PtLbrealtimedataVOListDTO {
            private String id;
            private String installArea;
            private String name;
            private String stationMn;
            private String enterpriseId;
            private double longitude;
            private double latitude;
            private int stationType;
            private String iconId;
            /**
             * Typed Object, so the getters give no compile-time type. Callers must check for null
             * and test the actual class, or call toString, before using these as text.
             */
            private Object fullAreaName;
            private Object enterpriseName;
            private Object inspectCompanyName;
            /**
             * Plain ints rather than booleans. No method limits them to 0 or 1, so any int that is
             * set is returned unchanged.
             */
            private int izOnLine;
            private int izConcern;

            private LbrealtimedataDTO lbrealtimedata;
            private RtRealTimeDataDTO rtRealTimeData;
            /**
             * These two are Object, not the DeviceStatisticsVODTO and UnitExceptionVODTO types
             * nested in ResultDTO. Their values cannot be assigned to those types without a cast
             * that may fail at run time.
             */
            private Object deviceStatisticsVO;
            private Object unitExceptionVO;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getInstallArea() {
                return installArea;
            }

            public void setInstallArea(String installArea) {
                this.installArea = installArea;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getStationMn() {
                return stationMn;
            }

            public void setStationMn(String stationMn) {
                this.stationMn = stationMn;
            }

            public String getEnterpriseId() {
                return enterpriseId;
            }

            public void setEnterpriseId(String enterpriseId) {
                this.enterpriseId = enterpriseId;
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

            public int getStationType() {
                return stationType;
            }

            public void setStationType(int stationType) {
                this.stationType = stationType;
            }

            public String getIconId() {
                return iconId;
            }

            public void setIconId(String iconId) {
                this.iconId = iconId;
            }

            public Object getFullAreaName() {
                return fullAreaName;
            }

            public void setFullAreaName(Object fullAreaName) {
                this.fullAreaName = fullAreaName;
            }

            public Object getEnterpriseName() {
                return enterpriseName;
            }

            public void setEnterpriseName(Object enterpriseName) {
                this.enterpriseName = enterpriseName;
            }

            public Object getInspectCompanyName() {
                return inspectCompanyName;
            }

            public void setInspectCompanyName(Object inspectCompanyName) {
                this.inspectCompanyName = inspectCompanyName;
            }

            public int getIzOnLine() {
                return izOnLine;
            }

            public void setIzOnLine(int izOnLine) {
                this.izOnLine = izOnLine;
            }

            public int getIzConcern() {
                return izConcern;
            }

            public void setIzConcern(int izConcern) {
                this.izConcern = izConcern;
            }

            public LbrealtimedataDTO getLbrealtimedata() {
                return lbrealtimedata;
            }

            public void setLbrealtimedata(LbrealtimedataDTO lbrealtimedata) {
                this.lbrealtimedata = lbrealtimedata;
            }

            public RtRealTimeDataDTO getRtRealTimeData() {
                return rtRealTimeData;
            }

            public void setRtRealTimeData(RtRealTimeDataDTO rtRealTimeData) {
                this.rtRealTimeData = rtRealTimeData;
            }

            public Object getDeviceStatisticsVO() {
                return deviceStatisticsVO;
            }

            public void setDeviceStatisticsVO(Object deviceStatisticsVO) {
                this.deviceStatisticsVO = deviceStatisticsVO;
            }

            public Object getUnitExceptionVO() {
                return unitExceptionVO;
            }

            public void setUnitExceptionVO(Object unitExceptionVO) {
                this.unitExceptionVO = unitExceptionVO;
            }

            /**
             * One reading record whose datetime is kept as raw text, with no parsing or format
             * check.
             */
            public static class LbrealtimedataDTO {

                private int devid;
                private String datetime;
                private double lampblack01;
                private double particulateMatter01;
                private double voc01;
                /**
                 * fanState01 and purState01 are Strings here but ints in RtRealTimeDataDTO. Values
                 * from the two records cannot be compared with == or equals without converting one
                 * side.
                 */
                private String fanState01;
                private String purState01;
                /**
                 * Boxed Double, unlike the primitive readings above, so these can be null.
                 * Assigning getPurEle01 or getFanEle01 to a double unboxes the value and throws
                 * NullPointerException when it is unset.
                 */
                private Double  purEle01;
                private Double  fanEle01;

                public Double getFanEle01() {
                    return fanEle01;
                }

                public void setFanEle01(Double fanEle01) {
                    this.fanEle01 = fanEle01;
                }

                public Double getPurEle01() {
                    return purEle01;
                }

                public void setPurEle01(Double purEle01) {
                    this.purEle01 = purEle01;
                }

                public int getDevid() {
                    return devid;
                }

                public void setDevid(int devid) {
                    this.devid = devid;
                }

                public String getDatetime() {
                    return datetime;
                }

                public void setDatetime(String datetime) {
                    this.datetime = datetime;
                }

                public double getLampblack01() {
                    return lampblack01;
                }

                public void setLampblack01(double lampblack01) {
                    this.lampblack01 = lampblack01;
                }

                public double getParticulateMatter01() {
                    return particulateMatter01;
                }

                public void setParticulateMatter01(double particulateMatter01) {
                    this.particulateMatter01 = particulateMatter01;
                }

                public double getVoc01() {
                    return voc01;
                }

                public void setVoc01(double voc01) {
                    this.voc01 = voc01;
                }

                public String getFanState01() {
                    return fanState01;
                }

                public void setFanState01(String fanState01) {
                    this.fanState01 = fanState01;
                }

                public String getPurState01() {
                    return purState01;
                }

                public void setPurState01(String purState01) {
                    this.purState01 = purState01;
                }
            }

            /**
             * Status record whose fields are all primitives except collecttime, so every numeric
             * field reads 0 or 0.0 when unset and is never null. collecttime is raw text, like
             * datetime in LbrealtimedataDTO.
             */
            public static class RtRealTimeDataDTO {

                private int devid;
                private String collecttime;
                private int isauto;
                private int ismanual;
                /**
                 * fanstate and fanState01 are separate fields with their own accessors, as are
                 * purifierstate and purState01. Setting one leaves the other untouched.
                 */
                private int fanstate;
                private int fanState01;
                private int purifierstate;
                private int purState01;
                /**
                 * Stored as given with no range check, so no 0–1 or 0–100 scale is enforced here.
                 */
                private double taskcompletionrate;
                private int isuse;

                public int getDevid() {
                    return devid;
                }

                public void setDevid(int devid) {
                    this.devid = devid;
                }

                public String getCollecttime() {
                    return collecttime;
                }

                public void setCollecttime(String collecttime) {
                    this.collecttime = collecttime;
                }

                public int getIsauto() {
                    return isauto;
                }

                public void setIsauto(int isauto) {
                    this.isauto = isauto;
                }

                public int getIsmanual() {
                    return ismanual;
                }

                public void setIsmanual(int ismanual) {
                    this.ismanual = ismanual;
                }

                public int getFanstate() {
                    return fanstate;
                }

                public void setFanstate(int fanstate) {
                    this.fanstate = fanstate;
                }

                public int getPurifierstate() {
                    return purifierstate;
                }

                public void setPurifierstate(int purifierstate) {
                    this.purifierstate = purifierstate;
                }

                public double getTaskcompletionrate() {
                    return taskcompletionrate;
                }

                public void setTaskcompletionrate(double taskcompletionrate) {
                    this.taskcompletionrate = taskcompletionrate;
                }

                public int getFanState01() {
                    return fanState01;
                }

                public void setFanState01(int fanState01) {
                    this.fanState01 = fanState01;
                }

                public int getPurState01() {
                    return purState01;
                }

                public void setPurState01(int purState01) {
                    this.purState01 = purState01;
                }

                public int getIsuse() {
                    return isuse;
                }

                public void setIsuse(int isuse) {
                    this.isuse = isuse;
                }
            }
        }
    }
}
