/*
 * Loads typefaces by path and caches them, calling the callback synchronously before loadTypeface
 * returns; a path starting with "/" is read as a file, and any other path as an asset.
 */
package com.valtaza.handwrite.lib.model;

import android.graphics.Typeface;

import com.blankj.utilcode.util.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads each font once (an asset path or an absolute file path) and keeps the typeface.
 */
public class HwTypefaceManager {
    private static HwTypefaceManager sInstance;

    public static synchronized HwTypefaceManager getInstance() {
        if (sInstance == null) {
            sInstance = new HwTypefaceManager();
        }
        return sInstance;
    }

    public interface Callback {
        void onLoaded(Typeface typeface);
    }

    private final Map<String, Typeface> mCache = new HashMap<>();

    public void loadTypeface(String path, Callback cb) {
        Typeface typeface = mCache.get(path);
        if (typeface == null) {
            try {
                typeface = path.startsWith("/") ? Typeface.createFromFile(path)
                        : Typeface.createFromAsset(Utils.getApp().getAssets(), path);
            } catch (RuntimeException e) {
                e.printStackTrace();
                // The fallback is cached too, so a path that failed once returns Typeface.DEFAULT
                // from then on, with no retry.
                typeface = Typeface.DEFAULT;
            }
            // One path therefore always gives the same Typeface object, which lets HwTextView's
            // typeface-keyed weight map update an entry instead of adding a second one.
            mCache.put(path, typeface);
        }
        cb.onLoaded(typeface);
    }
}
