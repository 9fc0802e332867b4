package com.altarel.youyan.bean;

/**
 * One threshold band of a pollutant on the map legend: upper and lower bound, colour and name.
 */
public class PollutantTypeBean2 {

    private String max;
    private String min;
    private String color;
    private String name;

    public PollutantTypeBean2(String max, String min, String color, String name) {
        this.max = max;
        this.min = min;
        this.color = color;
        this.name = name;
    }

    public String getMax() {
        return max;
    }

    public String getMin() {
        return min;
    }

    public String getColor() {
        return color;
    }

    public String getName() {
        return name;
    }
}
