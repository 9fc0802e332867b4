package com.altarel.youyan.bean;

import java.util.List;

/**
 * Chart data handed to the chart web page as JSON: the time axis and one named series per line.
 */
public class NowDataChartBean {

    private List<String> times;
    private List<MsgBean> msgBeanList;

    public List<String> getTimes() {
        return times;
    }

    public void setTimes(List<String> times) {
        this.times = times;
    }

    public List<MsgBean> getMsgBeanList() {
        return msgBeanList;
    }

    public void setMsgBeanList(List<MsgBean> msgBeanList) {
        this.msgBeanList = msgBeanList;
    }

    public static class MsgBean {

        private String name;
        private List<String> data;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getData() {
            return data;
        }

        public void setData(List<String> data) {
            this.data = data;
        }
    }
}
