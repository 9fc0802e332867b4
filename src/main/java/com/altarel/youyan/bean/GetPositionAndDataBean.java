/*
 * Uses the same nesting as the IC variant: the outer classes only enclose WaterPositionAndDataDTO,
 * which holds the data. Its readings are named by the codes w01018, w21003, w21011, w21001 and
 * w01001. Each is a String with an int Flag field that shares the code in its name, so adding a
 * reading means adding both fields and their accessors. Names and collection time are text, and
 * isOnline is an int.
 */
package com.altarel.youyan.bean;

/**
 * Water station position and readings shown in a map info window.
 */
public class GetPositionAndDataBean {

    /**
     * Declares no fields and exists only as the enclosing type.
     */
    public static class ResultDTO {

        public static class WaterPositionAndDataDTO {

            /**
             * An int marker, not a boolean. A missing key yields 0.
             */
            private int isOnline;
            private String ptName;
            private String enName;
            /**
             * These field names must equal the reply's keys for Gson to fill them, so the
             * code-style names have to stay as they are.
             */
            private String w01018;
            private String w21003;
            private String w21011;
            private String w21001;
            private String w01001;
            /**
             * Raw text of the collection time, which is not parsed here.
             */
            private String collectTime;
            /**
             * The flags are ints that default to 0 when the key is missing. This class gives their
             * values no meaning.
             */
            private int w01018Flag;
            private int w21003Flag;
            private int w21011Flag;
            private int w21001Flag;
            private int w01001Flag;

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

            public String getW01018() {
                return w01018;
            }

            public void setW01018(String w01018) {
                this.w01018 = w01018;
            }

            public String getW21003() {
                return w21003;
            }

            public void setW21003(String w21003) {
                this.w21003 = w21003;
            }

            public String getW21011() {
                return w21011;
            }

            public void setW21011(String w21011) {
                this.w21011 = w21011;
            }

            public String getW21001() {
                return w21001;
            }

            public void setW21001(String w21001) {
                this.w21001 = w21001;
            }

            public String getW01001() {
                return w01001;
            }

            public void setW01001(String w01001) {
                this.w01001 = w01001;
            }

            public String getCollectTime() {
                return collectTime;
            }

            public void setCollectTime(String collectTime) {
                this.collectTime = collectTime;
            }

            public int getW01018Flag() {
                return w01018Flag;
            }

            public void setW01018Flag(int w01018Flag) {
                this.w01018Flag = w01018Flag;
            }

            public int getW21003Flag() {
                return w21003Flag;
            }

            public void setW21003Flag(int w21003Flag) {
                this.w21003Flag = w21003Flag;
            }

            public int getW21011Flag() {
                return w21011Flag;
            }

            public void setW21011Flag(int w21011Flag) {
                this.w21011Flag = w21011Flag;
            }

            public int getW21001Flag() {
                return w21001Flag;
            }

            public void setW21001Flag(int w21001Flag) {
                this.w21001Flag = w21001Flag;
            }

            public int getW01001Flag() {
                return w01001Flag;
            }

            public void setW01001Flag(int w01001Flag) {
                this.w01001Flag = w01001Flag;
            }
        }
    }
}
