/*
 * Holds InfoParser's result: a label, min and max values and an extra string, set once in the
 * constructor and exposed only through getters.
 */
package com.didichuxing.mas.sdk.quality.collect.sample.info;

public class SampleInfo {

    private String label;
    private float minValue;

    public String getLabel() {
        return label;
    }

    public String getExtra() {
        return extra;
    }

    public float getMinValue() {
        return minValue;
    }

    public float getMaxValue() {
        return maxValue;
    }

    private float maxValue;
    private String extra;

    /**
     * Package-private, so only code in this package, such as InfoParser, can create instances.
     */
    SampleInfo(String label, float minValue, float maxValue, String extra) {
        this.label = label;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.extra = extra;
    }
}
