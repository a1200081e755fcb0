package com.valtaza.print.lib.db;

/**
 * What a print record printed.
 */
public enum PrintType {
    PHOTO,
    DOCUMENT,
    MATERIAL
}
