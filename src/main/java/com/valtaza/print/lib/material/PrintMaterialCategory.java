package com.valtaza.print.lib.material;

import androidx.annotation.Keep;

import java.util.List;

/**
 * A category of the material catalog.
 */
@Keep
public class PrintMaterialCategory {
    public List<PrintMaterial> contentList;
}
