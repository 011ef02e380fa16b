/*
 * Builds a SampleInfo from a raw string by extracting a section with InfoUtils and reading a label
 * and min and max values from that section.
 */
package com.didichuxing.mas.sdk.quality.collect.sample.info;

import com.didichuxing.mas.sdk.quality.report.utils.InfoUtils;

public class InfoParser {

    private String source;

    public InfoParser(String source) {
        this.source = source;
    }

    public SampleInfo parse() {
        String labelPart = "";
        String ttSource = InfoUtils.extract(5, 10, source);
        String label = InfoUtils.parseLabel(ttSource);
        float minX = InfoUtils.parseMin(ttSource);
        float maxX = InfoUtils.parseMax(ttSource);
        // A label that starts with a digit leaves the extra part empty
        if (label == null || label.length() <= 2 || !Character.isDigit(label.charAt(0))) {
            labelPart = ttSource;
        }
        return new SampleInfo(label, minX, maxX, labelPart);
    }
}
