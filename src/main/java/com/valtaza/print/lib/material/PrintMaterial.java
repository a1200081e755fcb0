package com.valtaza.print.lib.material;

import androidx.annotation.Keep;

/**
 * A printable material: its pdf asset and its preview image.
 */
@Keep
public class PrintMaterial {
    public String pdfName;
    public String imgName;
}
