/*
 * Keeps one shared list of papers: three built-in asset papers, each with its own layout params,
 * followed by the imported papers and their params, read back from SPUtils as JSON. addPaper and
 * delPaper change the list and then rewrite the saved imported papers.
 */
package com.valtaza.handwrite.lib.model;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.valtaza.handwrite.lib.widget.HwPaperParams;

import java.util.ArrayList;
import java.util.List;

/**
 * The built-in papers followed by the imported ones; imported papers are kept in SPUtils.
 */
public class HwPaperManager {
    private static final String KEY_PAPERS = "hw_import_papers";
    private static HwPaperManager sInstance;

    public static synchronized HwPaperManager getInstance() {
        if (sInstance == null) {
            sInstance = new HwPaperManager();
        }
        return sInstance;
    }

    private final List<HwPaper> mPapers = new ArrayList<>();

    HwPaperManager() {
        // asset path, paddings (top, bottom, left, right), text size, line space and its extra;
        // the ruled and the squared paper write on their lines
        mPapers.add(builtIn("paper/paper1.png", 90, 50, 70, 40, 30, 14, 0));
        mPapers.add(builtIn("paper/paper2.png", 70, 70, 80, 80, 34, 20, 4));
        mPapers.add(builtIn("paper/paper3.png", 92, 60, 44, 44, 28, 12, 0));
        // Imported papers come back with the params they had at the last add or delete; a missing
        // key reads as "[]".
        List<HwPaper> imported = GsonUtils.fromJson(SPUtils.getInstance().getString(KEY_PAPERS, "[]"),
                GsonUtils.getListType(HwPaper.class));
        if (imported != null) {
            mPapers.addAll(imported);
        }
    }

    private static HwPaper builtIn(String path, int top, int bottom, int left, int right, int size, int lineSpace,
                                   int lineSpaceExtra) {
        // Starts from the defaults, so fields not passed here, such as the gradient, the letter
        // spacing and the mode, keep the values from generateDefParams.
        HwPaperParams params = HwPaperParams.generateDefParams();
        params.topPadding = top;
        params.bottomPadding = bottom;
        params.leftPadding = left;
        params.rightPadding = right;
        params.textSize = size;
        params.lineSpace = lineSpace;
        params.lineSpaceExtra = lineSpaceExtra;
        HwPaper paper = new HwPaper();
        paper.setPath(path);
        paper.setParams(params);
        return paper;
    }

    /** The live list: callers see papers added or deleted later. */
    public List<HwPaper> getPapers() {
        return mPapers;
    }

    public void addPaper(HwPaper paper) {
        // Marks the paper as imported before adding it, so save() keeps it and HwPaperAdapter
        // shows its delete view.
        paper.setImport(true);
        mPapers.add(paper);
        save();
    }

    public void delPaper(HwPaper paper) {
        // Removal uses HwPaper.equals, so a copy with the same path and import flag removes the
        // list's entry.
        mPapers.remove(paper);
        save();
    }

    private void save() {
        // Only imported papers are written; the constructor rebuilds the built-in ones on every
        // run.
        List<HwPaper> imported = new ArrayList<>();
        for (HwPaper paper : mPapers) {
            if (paper.isImport()) {
                imported.add(paper);
            }
        }
        SPUtils.getInstance().put(KEY_PAPERS, GsonUtils.toJson(imported));
    }
}
