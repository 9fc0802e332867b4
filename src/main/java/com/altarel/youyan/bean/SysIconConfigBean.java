/*
 * Describes icon configuration entries. The outer code and message wrap a result whose records
 * each carry an id, a display name, two int flags (isShow and status) and a list of files, each
 * with an url. A caller walks result, then records, then each record's ossFileVOList to reach an
 * url. Each of these object and list fields is null until set, and the file list may hold none,
 * one or several entries per record.
 */
package com.altarel.youyan.bean;

import java.util.List;

/**
 * Gson model of the reply of jeecgboot/sys/sysIconConfig/list.
 */
public class SysIconConfigBean {

    private int code;
    private String message;
    private ResultDTO result;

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

        private List<RecordsDTO> records;

        public List<RecordsDTO> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsDTO> records) {
            this.records = records;
        }

        public static class RecordsDTO {

            private String id;
            private String showName;
            /**
             * Plain ints, so an unset flag reads 0 and can't be told apart from an explicit 0.
             */
            private int isShow;
            private int status;
            /**
             * The getter returns and the setter keeps this same list instance, so a change made
             * through either one shows up in the record.
             */
            private List<OssFileVOListDTO> ossFileVOList;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getShowName() {
                return showName;
            }

            public void setShowName(String showName) {
                this.showName = showName;
            }

            public int getIsShow() {
                return isShow;
            }

            public void setIsShow(int isShow) {
                this.isShow = isShow;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public List<OssFileVOListDTO> getOssFileVOList() {
                return ossFileVOList;
            }

            public void setOssFileVOList(List<OssFileVOListDTO> ossFileVOList) {
                this.ossFileVOList = ossFileVOList;
            }

            public static class OssFileVOListDTO {

                private String url;

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }
    }
}
