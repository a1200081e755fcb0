/*
 * Maps a saved material PDF path back to its image name and copies bundled material PDFs from
 * assets into MATERIAL_DIR. The category catalog is decrypted from an asset JSON file on first
 * lookup and cached in sMaterialCategories. download, getMaterialSavePath and isDownloaded each
 * build their target path from the material's pdfName under MATERIAL_DIR.
 */
package com.valtaza.print.lib.material;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.List;

import stark.common.basic.utils.AESUtil;
import stark.common.basic.utils.AssetUtil;
import stark.common.basic.utils.FileUtil;

@Keep
public class PrintMaterialUtil {
    public static final String MATERIAL_DIR = "/Print/";
    /**
     * The material catalog, read once.
     */
    public static List<PrintMaterialCategory> sMaterialCategories;

    public static String getMaterialImgPathBySavedPdfPath(String pdfPath) {
        if (TextUtils.isEmpty(pdfPath)) {
            return null;
        }
        // Everything from the last "material/" onward is kept, so "/sdcard/Print/material/a.pdf"
        // gives "material/a.pdf", which is then compared with each catalog pdfName.
        int index = pdfPath.lastIndexOf("material/");
        if (index < 0) {
            return null;
        }
        String pdfName = pdfPath.substring(index);
        List<PrintMaterialCategory> list = sMaterialCategories;
        // The catalog is reloaded whenever the cache is null or empty, so an empty catalog is read
        // and decrypted again on every call.
        if (list == null || list.size() <= 0) {
            String materialJsonStr = AssetUtil.readFile2Str("material/material.json");
            String secret = AESUtil.decrypt(materialJsonStr, "YOUR_AES_KEY");
            list = GsonUtils.fromJson(secret, new TypeToken<List<PrintMaterialCategory>>() {
            }.getType());
            sMaterialCategories = list;
        }
        if (list == null || list.size() == 0) {
            return null;
        }
        // The first match across all categories wins; categories with a null or empty content list
        // are skipped.
        for (PrintMaterialCategory printMaterialCategory : list) {
            List<PrintMaterial> printMaterialList = printMaterialCategory.contentList;
            if (printMaterialList != null && printMaterialList.size() != 0) {
                for (PrintMaterial printMaterial : printMaterialCategory.contentList) {
                    if (pdfName.equals(printMaterial.pdfName)) {
                        return printMaterial.imgName;
                    }
                }
            }
        }
        return null;
    }

    public static boolean download(PrintMaterial printMaterial) {
        String savePath = FileUtil.generateFilePathByName(MATERIAL_DIR, printMaterial.pdfName);
        return AssetUtil.saveAssetFileToSdcard(printMaterial.pdfName, savePath);
    }

    public static String getMaterialSavePath(PrintMaterial printMaterial) {
        // Unlike download, this passes false as a third argument to generateFilePathByName;
        // isDownloaded checks the path it returns.
        return FileUtil.generateFilePathByName(MATERIAL_DIR, printMaterial.pdfName, false);
    }

    public static boolean isDownloaded(PrintMaterial printMaterial) {
        String pdfPath = getMaterialSavePath(printMaterial);
        File file = new File(pdfPath);
        // A file that exists but has zero length counts as not downloaded.
        return file.exists() && file.length() > 0;
    }
}
