package com.valtaza.handwrite.lib.widget;

/**
 * One editable parameter of the param panel, kept within its range.
 */
public class HwUiParam {
    private final String name;
    private final int minValue;
    private final int maxValue;
    private int value;

    public HwUiParam(String name, int value, int minValue, int maxValue) {
        this.name = name;
        this.minValue = minValue;
        this.maxValue = maxValue;
        setValue(value);
    }

    /** The localized name; the panel matches params by it. */
    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }

    public int getMinValue() {
        return minValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setValue(int value) {
        this.value = Math.max(minValue, Math.min(maxValue, value));
    }
}
