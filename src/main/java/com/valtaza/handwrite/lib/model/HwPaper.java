package com.valtaza.handwrite.lib.model;

import com.valtaza.handwrite.lib.widget.HwPaperParams;

import java.io.Serializable;
import java.util.Objects;

/**
 * A paper image: an asset path (built-in) or a file path (imported), with its own params.
 */
public class HwPaper implements Serializable {
    private String path;
    private boolean isImport;
    private HwPaperParams params;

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

    public HwPaperParams getParams() {
        return params;
    }

    public void setParams(HwPaperParams params) {
        this.params = params;
    }

    // A copy passed through an Intent still equals the list's entry.
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HwPaper)) return false;
        HwPaper other = (HwPaper) o;
        return isImport == other.isImport && Objects.equals(path, other.path);
    }

    @Override
    public int hashCode() {
        return Objects.hash(path, isImport);
    }
}
