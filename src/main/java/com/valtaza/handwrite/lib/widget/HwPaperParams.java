/*
 * Holds every layout setting that HwTextView reads: paddings, base sizes with their random extras,
 * tilt, style flags and the line-break mode. generateDefParams gives the starting values, and
 * copy() gives the independent copy the view edits. Serializable, so a HwPaper holding these
 * params can be serialized with it.
 */
package com.valtaza.handwrite.lib.widget;

import com.valtaza.handwrite.lib.model.HwConst;

import java.io.Serializable;

/**
 * How text is laid out on a paper; sizes in the paper image's pixels, gradient in degrees.
 */
public class HwPaperParams implements Serializable {
    public int topPadding, bottomPadding, leftPadding, rightPadding;
    /**
     * Each *Extra field is the upper bound of a random amount added on top of its base: per glyph
     * for size and letter space, and per line for line space.
     */
    public int textSize, textSizeExtra;
    public int letterSpace, letterSpaceExtra;
    public int lineSpace, lineSpaceExtra;
    public int gradient;
    public boolean isBold, isItalic, isIndent;
    public int mode = HwConst.PAPER_MODE_GENERAL;

    /** Params for an imported paper. */
    public static HwPaperParams generateDefParams() {
        HwPaperParams params = new HwPaperParams();
        params.topPadding = params.bottomPadding = 60;
        params.leftPadding = params.rightPadding = 50;
        params.textSize = 30;
        params.textSizeExtra = 4;
        params.letterSpace = 2;
        params.letterSpaceExtra = 3;
        params.lineSpace = 18;
        params.lineSpaceExtra = 4;
        params.gradient = 5;
        params.isIndent = true;
        params.mode = HwConst.PAPER_MODE_ENGLISH;
        return params;
    }

    /**
     * Copies field by field, so a field added to the class must be added here too, or resetParams
     * in HwTextView drops it.
     */
    HwPaperParams copy() {
        HwPaperParams p = new HwPaperParams();
        p.topPadding = topPadding;
        p.bottomPadding = bottomPadding;
        p.leftPadding = leftPadding;
        p.rightPadding = rightPadding;
        p.textSize = textSize;
        p.textSizeExtra = textSizeExtra;
        p.letterSpace = letterSpace;
        p.letterSpaceExtra = letterSpaceExtra;
        p.lineSpace = lineSpace;
        p.lineSpaceExtra = lineSpaceExtra;
        p.gradient = gradient;
        p.isBold = isBold;
        p.isItalic = isItalic;
        p.isIndent = isIndent;
        p.mode = mode;
        return p;
    }
}
