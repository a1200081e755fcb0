/*
 * Checks material downloads, which copy the asset named by pdfName byte for byte to the material's
 * save path and make isDownloaded true. Also checks that paths outside the materials have no
 * image.
 */
package com.valtaza.print.lib.material;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class PrintMaterialUtilTest {

    @Test
    public void downloadCopiesTheShippedAsset() throws Exception {
        PrintMaterial material = new PrintMaterial();
        // pdfName is read as an asset path; this points at a shipped PNG.
        material.pdfName = "paper/paper2.png";
        assertFalse(PrintMaterialUtil.isDownloaded(material));

        assertTrue(PrintMaterialUtil.download(material));
        assertTrue(PrintMaterialUtil.isDownloaded(material));
        // The saved file must match the asset exactly.
        byte[] saved = Files.readAllBytes(new File(PrintMaterialUtil.getMaterialSavePath(material)).toPath());
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(material.pdfName)) {
            assertArrayEquals(in.readAllBytes(), saved);
        }
    }

    @Test
    public void aPathOutsideTheMaterialsHasNoImage() {
        assertNull(PrintMaterialUtil.getMaterialImgPathBySavedPdfPath("/sdcard/Print/doc.pdf"));
        // An empty path also yields null.
        assertNull(PrintMaterialUtil.getMaterialImgPathBySavedPdfPath(""));
    }
}
