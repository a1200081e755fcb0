/*
 * Keeps one shared list of fonts: two built-in asset fonts made in the constructor, followed by
 * the imported fonts read back from SPUtils as JSON. addFont and delFont change the list, rewrite
 * the saved imported fonts and then tell each registered listener on the UI thread. getFonts hands
 * out the live list, so holders of it see each change once they are told.
 */
package com.valtaza.handwrite.lib.model;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The built-in fonts followed by the imported ones; imported fonts are kept in SPUtils.
 */
public class HwFontManager {
    private static final String KEY_FONTS = "hw_import_fonts";
    private static HwFontManager sInstance;

    public static synchronized HwFontManager getInstance() {
        if (sInstance == null) {
            sInstance = new HwFontManager();
        }
        return sInstance;
    }

    public interface OnFontDataListener {
        void onFontDataChanged();
    }

    private final List<HwFont> mFonts = new ArrayList<>();
    private final List<OnFontDataListener> mListeners = new ArrayList<>();

    HwFontManager() {
        mFonts.add(builtIn("DejaVu Sans", "font/DejaVuSans.ttf"));
        mFonts.add(builtIn("DejaVu Serif", "font/DejaVuSerif.ttf"));
        // A missing key reads as "[]", which gives an empty list; a null result from the parser is
        // skipped.
        List<HwFont> imported = GsonUtils.fromJson(SPUtils.getInstance().getString(KEY_FONTS, "[]"),
                GsonUtils.getListType(HwFont.class));
        if (imported != null) {
            mFonts.addAll(imported);
        }
    }

    private static HwFont builtIn(String name, String path) {
        HwFont font = new HwFont();
        font.setName(name);
        font.setPath(path);
        return font;
    }

    /** The live list: callers see fonts added or deleted later. */
    public List<HwFont> getFonts() {
        return mFonts;
    }

    /**
     * The font is saved only if its import flag is already set; unlike HwPaperManager.addPaper,
     * this method does not set it.
     */
    public void addFont(HwFont font) {
        mFonts.add(font);
        changed();
    }

    public void delFont(HwFont font) {
        mFonts.remove(font);
        changed();
    }

    public void addListener(OnFontDataListener listener) {
        // Duplicates are ignored, so a listener added twice is told only once.
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void delListener(OnFontDataListener listener) {
        mListeners.remove(listener);
    }

    private void changed() {
        List<HwFont> imported = new ArrayList<>();
        for (HwFont font : mFonts) {
            if (font.isImport()) {
                imported.add(font);
            }
        }
        SPUtils.getInstance().put(KEY_FONTS, GsonUtils.toJson(imported));
        // addFont may run on a worker thread; listeners redraw lists
        ThreadUtils.runOnUiThread(() -> {
            // Iterates over a copy so a listener can add or remove listeners inside its callback
            // without a ConcurrentModificationException.
            for (OnFontDataListener listener : new ArrayList<>(mListeners)) {
                listener.onFontDataChanged();
            }
        });
    }
}
