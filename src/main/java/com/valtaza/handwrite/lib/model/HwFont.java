/*
 * Holds one font's name, path, import flag and weight; setWeight clamps the weight into
 * MIN_WEIGHT..MAX_WEIGHT, and the step and can-step methods build on it. HwFont does not override
 * equals, so list lookups and removals match by identity.
 */
package com.valtaza.handwrite.lib.model;

/**
 * A font: an asset path (built-in) or a file path (imported); weight is its share in multi-font mode.
 */
public class HwFont {
    public static final int MIN_WEIGHT = 1;
    public static final int MAX_WEIGHT = 10;

    private String name;
    private String path;
    private boolean isImport;
    private int weight = MIN_WEIGHT;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isImport() {
        return isImport;
    }

    public void setImport(boolean anImport) {
        isImport = anImport;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        // Clamps rather than rejects: setWeight(0) stores 1, and weightStepAdd at 10 stores 10
        // again.
        this.weight = Math.max(MIN_WEIGHT, Math.min(MAX_WEIGHT, weight));
    }

    public boolean weightCanAdd() {
        return weight < MAX_WEIGHT;
    }

    public boolean weightCanMinus() {
        return weight > MIN_WEIGHT;
    }

    public void weightStepAdd() {
        setWeight(weight + 1);
    }

    public void weightStepMinus() {
        setWeight(weight - 1);
    }
}
