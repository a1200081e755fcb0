package com.valtaza.handwrite.lib.model;

public class HwConst {
    /** Lines break at any character. */
    public static final int PAPER_MODE_GENERAL = 0;
    /** Lines break at the spaces between words. */
    public static final int PAPER_MODE_ENGLISH = 1;
}
