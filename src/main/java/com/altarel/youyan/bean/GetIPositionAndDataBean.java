/*
 * Holds one station's status and readings in nested static classes. Neither outer class declares a
 * field, so only IcWaterPositionAndDataDTO carries data, and code refers to it through its full
 * nested name. Each reading (flow, cod, nh3n, totalp, totaln, ph) is a String with a matching int
 * field that adds Flag to the same stem. This class gives those flags no meaning. Name fields,
 * state, control mode and collection time are kept as received text.
 */
package com.altarel.youyan.bean;

/**
 * Water IC station position and readings shown in a map info window.
 */
public class GetIPositionAndDataBean {

    /**
     * Declares no fields and serves only as the enclosing type for the data class below.
     */
    public static class ResultDTO {

        public static class IcWaterPositionAndDataDTO {

            /**
             * isOnline is an int, not a boolean. A missing key gives 0, so absent data and an
             * explicit 0 look the same.
             */
            private int isOnline;
            private String ptName;
            private String enName;
            /**
             * Readings are Strings, so they keep the server's formatting and may be null or empty.
             * Parse them before doing any arithmetic or comparison.
             */
            private String flow;
            private String cod;
            private String nh3n;
            private String totalp;
            private String totaln;
            private String ph;
            private String state;
            /**
             * State and control mode are unparsed text, and no allowed values are checked here.
             */
            private String controlmode;
            /**
             * The collection time is kept as raw text, and this class does no date parsing.
             */
            private String collectTime;
            /**
             * Each Flag field pairs with the reading of the same stem. As ints, a missing flag
             * reads as 0, the same as an explicit 0. Adding a reading means adding both fields and
             * their accessors.
             */
            private int flowFlag;
            private int codFlag;
            private int nh3nFlag;
            private int totalpFlag;
            private int totalnFlag;
            private int phFlag;

            public int getIsOnline() {
                return isOnline;
            }

            public void setIsOnline(int isOnline) {
                this.isOnline = isOnline;
            }

            public String getPtName() {
                return ptName;
            }

            public void setPtName(String ptName) {
                this.ptName = ptName;
            }

            public String getEnName() {
                return enName;
            }

            public void setEnName(String enName) {
                this.enName = enName;
            }

            public String getFlow() {
                return flow;
            }

            public void setFlow(String flow) {
                this.flow = flow;
            }

            public String getCod() {
                return cod;
            }

            public void setCod(String cod) {
                this.cod = cod;
            }

            public String getNh3n() {
                return nh3n;
            }

            public void setNh3n(String nh3n) {
                this.nh3n = nh3n;
            }

            public String getTotalp() {
                return totalp;
            }

            public void setTotalp(String totalp) {
                this.totalp = totalp;
            }

            public String getTotaln() {
                return totaln;
            }

            public void setTotaln(String totaln) {
                this.totaln = totaln;
            }

            public String getPh() {
                return ph;
            }

            public void setPh(String ph) {
                this.ph = ph;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getControlmode() {
                return controlmode;
            }

            public void setControlmode(String controlmode) {
                this.controlmode = controlmode;
            }

            public String getCollectTime() {
                return collectTime;
            }

            public void setCollectTime(String collectTime) {
                this.collectTime = collectTime;
            }

            public int getFlowFlag() {
                return flowFlag;
            }

            public void setFlowFlag(int flowFlag) {
                this.flowFlag = flowFlag;
            }

            public int getCodFlag() {
                return codFlag;
            }

            public void setCodFlag(int codFlag) {
                this.codFlag = codFlag;
            }

            public int getNh3nFlag() {
                return nh3nFlag;
            }

            public void setNh3nFlag(int nh3nFlag) {
                this.nh3nFlag = nh3nFlag;
            }

            public int getTotalpFlag() {
                return totalpFlag;
            }

            public void setTotalpFlag(int totalpFlag) {
                this.totalpFlag = totalpFlag;
            }

            public int getTotalnFlag() {
                return totalnFlag;
            }

            public void setTotalnFlag(int totalnFlag) {
                this.totalnFlag = totalnFlag;
            }

            public int getPhFlag() {
                return phFlag;
            }

            public void setPhFlag(int phFlag) {
                this.phFlag = phFlag;
            }
        }
    }
}
