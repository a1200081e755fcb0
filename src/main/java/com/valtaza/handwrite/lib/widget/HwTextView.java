/*
 * Lays the text out into pages of glyphs and draws one page at a time as handwriting over a paper
 * image. Every setter that affects layout calls relayout(), which splits the text into tokens,
 * gives each glyph a seeded random size, tilt, spacing and typeface, and breaks lines and pages
 * inside the paddings; setters that affect only drawing just invalidate. onDraw scales the page,
 * which is measured in paper pixels, to fit the view, while save() draws the same pages into
 * bitmaps at full paper size.
 */
package com.valtaza.handwrite.lib.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.valtaza.handwrite.lib.model.HwConst;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Shows the text as handwriting on a paper image, one page at a time. The text is laid out in the
 * paper image's pixels and drawn scaled to the view; save renders pages at the image's size.
 */
public class HwTextView extends View {
    private static final int DEF_WIDTH = 600;
    private static final int DEF_HEIGHT = 800;

    public interface OnPageChangeListener {
        void onPageChanged(int page, boolean hasPrev, boolean hasNext);
    }

    public interface SaveCallback {
        void onPageRendered(Bitmap bitmap, int pageIndex);

        void onComplete();
    }

    /** One laid-out character, in the paper's pixels. */
    static class Glyph {
        String ch;
        Typeface typeface;
        /**
         * x and y are the start of the baseline, set by relayout; width is the measured ink width,
         * and advance adds the letter spacing that moves the cursor.
         */
        float size, angle, width, advance, x, y;
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBmpPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private String mText = "";
    private Bitmap mBgBitmap, mLightBmp, mWrinkleBmp, mOtherBmp;
    private HwPaperParams mOriParams;
    private HwPaperParams mParams = HwPaperParams.generateDefParams();
    private int mTextColor = Color.BLACK;
    private int mShadowLevel;
    private Typeface mSingleTypeface = Typeface.DEFAULT;
    /**
     * Insertion-ordered, so pickTypeface walks the weights in a fixed order and a given random
     * value always picks the same typeface.
     */
    private final Map<Typeface, Integer> mMultiTypefaces = new LinkedHashMap<>();
    private boolean mMultiMode;
    private OnPageChangeListener mListener;
    /**
     * Never empty after relayout, which always opens at least one page; onDraw depends on this.
     */
    final List<List<Glyph>> mPages = new ArrayList<>();
    int mCurPage;

    // layout cursor
    private List<Glyph> mPage;
    private float mX, mY;
    private int mLine;
    /**
     * mLineEmpty means nothing has been placed on the current line yet; mWrapped means the line
     * began by wrapping rather than at the start of a paragraph.
     */
    private boolean mLineEmpty, mWrapped;

    public HwTextView(Context context) {
        this(context, null);
    }

    public HwTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Laying out here gives mPages its first page before any draw, because onDraw reads the
        // current page.
        relayout();
    }

    public void setPageChangeListener(OnPageChangeListener listener) {
        mListener = listener;
    }

    public void setText(String text) {
        mText = text == null ? "" : text;
        relayout();
    }

    public String getText() {
        return mText;
    }

    /** A null bitmap gives a plain white page of the default size. */
    public void setBgBitmap(Bitmap bitmap) {
        mBgBitmap = bitmap;
        relayout();
    }

    /** The paper's own params; the view works on a copy. */
    public void setOriPaperParams(HwPaperParams params) {
        mOriParams = params;
        resetParams();
    }

    /** The params in use; callers may edit them in place and pass them to setViewParams. */
    public HwPaperParams getViewParams() {
        return mParams;
    }

    public void setViewParams(HwPaperParams params) {
        mParams = params;
        relayout();
    }

    public void resetParams() {
        mParams = mOriParams == null ? HwPaperParams.generateDefParams() : mOriParams.copy();
        relayout();
    }

    public void setTextColor(int color) {
        mTextColor = color;
        invalidate();
    }

    public void setSingleTypeface(Typeface typeface) {
        mSingleTypeface = typeface;
        mMultiMode = false;
        relayout();
    }

    /** Adds the typeface to multi-font mode, or updates its weight if already there. */
    public void addMultiTypeface(Typeface typeface, int weight) {
        // Weights below 1 become 1, so every listed typeface keeps a share in pickTypeface.
        mMultiTypefaces.put(typeface, Math.max(1, weight));
        mMultiMode = true;
        relayout();
    }

    public void delMultiTypeface(Typeface typeface) {
        mMultiTypefaces.remove(typeface);
        // Multi mode stays on; once the map is empty, pickTypeface returns the single typeface.
        relayout();
    }

    public boolean isMultiFontMode() {
        return mMultiMode;
    }

    public void showPrePage() {
        if (mCurPage > 0) {
            mCurPage--;
            pageChanged();
        }
    }

    public void showNextPage() {
        if (mCurPage < mPages.size() - 1) {
            mCurPage++;
            pageChanged();
        }
    }

    /** 0..10: a shadow under the strokes, growing with the level. */
    public void setShadowLevel(int level) {
        mShadowLevel = Math.max(0, Math.min(10, level));
        invalidate();
    }

    public int getShadowLevel() {
        return mShadowLevel;
    }

    public void setLightEffectBmp(Bitmap bitmap) {
        mLightBmp = bitmap;
        invalidate();
    }

    public void setWrinkleEffectBmp(Bitmap bitmap) {
        mWrinkleBmp = bitmap;
        invalidate();
    }

    public void setOtherEffectBmp(Bitmap bitmap) {
        mOtherBmp = bitmap;
        invalidate();
    }

    /** Renders the current page, or every page, at the paper's size; runs on the calling thread. */
    public void save(boolean isSinglePage, SaveCallback callback) {
        // A single-page save renders only mCurPage; otherwise every page from 0 to the last, each
        // into its own bitmap, is handed to the callback before onComplete.
        int from = isSinglePage ? mCurPage : 0;
        int to = isSinglePage ? mCurPage : mPages.size() - 1;
        for (int i = from; i <= to; i++) {
            Bitmap bitmap = Bitmap.createBitmap(pageWidth(), pageHeight(), Bitmap.Config.ARGB_8888);
            drawPage(new Canvas(bitmap), i);
            callback.onPageRendered(bitmap, i);
        }
        callback.onComplete();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = pageWidth(), h = pageHeight();
        // Fits the whole page into the view: a 300x600 view and a 600x800 page give min(0.5, 0.75)
        // = 0.5, so the page is drawn at 300x400 and the translate moves it 100 pixels down to
        // centre it.
        float scale = Math.min(getWidth() / (float) w, getHeight() / (float) h);
        // Before the view is measured, its width or height is 0, which gives scale 0, and nothing
        // is drawn.
        if (scale <= 0) {
            return;
        }
        canvas.save();
        canvas.translate((getWidth() - w * scale) / 2, (getHeight() - h * scale) / 2);
        canvas.scale(scale, scale);
        drawPage(canvas, mCurPage);
        canvas.restore();
    }

    private int pageWidth() {
        return mBgBitmap == null ? DEF_WIDTH : mBgBitmap.getWidth();
    }

    private int pageHeight() {
        return mBgBitmap == null ? DEF_HEIGHT : mBgBitmap.getHeight();
    }

    private void drawPage(Canvas canvas, int page) {
        // White goes down first, so transparent areas of the paper and of saved bitmaps come out
        // white.
        canvas.drawColor(Color.WHITE);
        if (mBgBitmap != null) {
            canvas.drawBitmap(mBgBitmap, 0, 0, mBmpPaint);
        }
        mPaint.setColor(mTextColor);
        if (mShadowLevel > 0) {
            // The shadow grows with the level, in paper pixels: level 10 gives radius 6, offset 4
            // and alpha 190, while level 1 gives radius 0.6, offset 0.4 and alpha 55.
            mPaint.setShadowLayer(mShadowLevel * 0.6f, mShadowLevel * 0.4f, mShadowLevel * 0.4f,
                    Color.argb(40 + mShadowLevel * 15, 0, 0, 0));
        } else {
            mPaint.clearShadowLayer();
        }
        for (Glyph g : mPages.get(page)) {
            setupPaint(g);
            canvas.save();
            // Tilts each glyph about its horizontal centre, a third of its size above the
            // baseline, so it turns in place rather than around its left baseline point.
            canvas.rotate(g.angle, g.x + g.width / 2, g.y - g.size / 3);
            canvas.drawText(g.ch, g.x, g.y, mPaint);
            canvas.restore();
        }
        Rect dst = new Rect(0, 0, pageWidth(), pageHeight());
        // The effects are stretched over the whole page after the text, so they lie over it, and
        // each later one in this order draws on top of the earlier ones.
        for (Bitmap effect : new Bitmap[]{mWrinkleBmp, mLightBmp, mOtherBmp}) {
            if (effect != null) {
                canvas.drawBitmap(effect, null, dst, mBmpPaint);
            }
        }
    }

    private void setupPaint(Glyph g) {
        mPaint.setTypeface(g.typeface);
        mPaint.setTextSize(g.size);
        mPaint.setFakeBoldText(mParams.isBold);
        mPaint.setTextSkewX(mParams.isItalic ? -0.25f : 0);
    }

    /** Lays the whole text out into pages, then reports the page and redraws. */
    private void relayout() {
        HwPaperParams p = mParams;
        boolean english = p.mode == HwConst.PAPER_MODE_ENGLISH;
        float right = pageWidth() - p.rightPadding;
        mPages.clear();
        newPage();
        mLine = 0;
        int index = 0;
        boolean first = true;
        // Limit -1 keeps trailing empty strings: "a\n\n" gives "a", "", "" and so three lines.
        for (String para : mText.split("\n", -1)) {
            if (!first) {
                newLine();
            }
            first = false;
            // The start of a paragraph gets a two-character indent, so left padding 50 and text
            // size 30 give x 110; wrap() starts wrapped lines at leftPadding.
            mX = p.leftPadding + (p.isIndent ? 2 * p.textSize : 0);
            mLineEmpty = true;
            mWrapped = false;
            // tokens: each character, or in English mode whole words and single spaces
            List<List<Glyph>> tokens = new ArrayList<>();
            List<Glyph> word = null;
            for (int k = 0; k < para.length(); ) {
                int cp = para.codePointAt(k);
                k += Character.charCount(cp);
                boolean space = Character.isWhitespace(cp);
                // In general mode each code point is a token. In English mode non-space code
                // points join the current word, and a whitespace code point is always a token of
                // its own, so "hi yo" gives "hi", " ", "yo".
                if (!english || space || word == null) {
                    word = new ArrayList<>();
                    tokens.add(word);
                }
                word.add(glyph(new String(Character.toChars(cp)), index++));
                if (space) {
                    word = null;
                }
            }
            // The newline takes a seed index of its own, as a character does.
            index++;
            for (List<Glyph> token : tokens) {
                boolean space = token.get(0).ch.trim().isEmpty();
                // The token width leaves out the last glyph's base letter spacing: advances 22 and
                // 24 with letterSpace 2 give 44.
                float width = -p.letterSpace;
                for (Glyph g : token) {
                    width += g.advance;
                }
                // A token that does not fit moves whole to the next line; on an empty line it is
                // placed anyway and broken glyph by glyph below.
                if (!mLineEmpty && mX + width > right) {
                    wrap();
                }
                // Drops a space that would start a wrapped line; a space at the start of a
                // paragraph is kept.
                if (space && mWrapped && mLineEmpty) {
                    continue;
                }
                for (Glyph g : token) {
                    // Checks the glyph's width rather than its advance, so the trailing spacing
                    // may pass the right edge.
                    if (!mLineEmpty && mX + g.width > right) {
                        wrap();
                    }
                    g.x = mX;
                    g.y = mY;
                    mPage.add(g);
                    mX += g.advance;
                    mLineEmpty = false;
                }
            }
        }
        // The last newLine past the bottom can open a page that stays empty; that page is dropped
        // unless it is the only one.
        if (mPage.isEmpty() && mPages.size() > 1) {
            mPages.remove(mPages.size() - 1);
        }
        // Keeps the shown page number when it still exists, and clamps it when the text now has
        // fewer pages.
        mCurPage = Math.min(mCurPage, mPages.size() - 1);
        pageChanged();
    }

    private Glyph glyph(String ch, int index) {
        HwPaperParams p = mParams;
        // seeded by the character's place, so a redraw or a param change keeps each choice
        Random random = new Random(index * 1000003L + 17);
        Glyph g = new Glyph();
        g.ch = ch;
        // The random calls must stay in this order (size, angle, spacing, typeface), or every
        // glyph's look changes. Text size 30, extra 4 and a draw of 0.6 give 30 + round(2.4) = 32.
        g.size = Math.max(1, p.textSize + Math.round(random.nextFloat() * p.textSizeExtra));
        // The tilt lies in [-gradient, gradient): gradient 5 and a draw of 0.25 give -2.5 degrees.
        g.angle = (random.nextFloat() * 2 - 1) * p.gradient;
        float space = p.letterSpace + Math.round(random.nextFloat() * p.letterSpaceExtra);
        g.typeface = pickTypeface(random.nextFloat());
        // Measured with this glyph's own typeface and size; drawPage sets the paint again for each
        // glyph, so the state left here does not carry into drawing.
        setupPaint(g);
        g.width = mPaint.measureText(ch);
        g.advance = g.width + space;
        return g;
    }

    private Typeface pickTypeface(float f) {
        if (!mMultiMode || mMultiTypefaces.isEmpty()) {
            return mSingleTypeface;
        }
        int total = 0;
        for (int weight : mMultiTypefaces.values()) {
            total += weight;
        }
        // Weighted pick: weights A=1 and B=3 total 4, and f 0.5 gives t 2; A leaves 1, B leaves
        // -2, so B is chosen. Since f is below 1, t drops below 0 by the last entry.
        float t = f * total;
        Typeface picked = null;
        for (Map.Entry<Typeface, Integer> e : mMultiTypefaces.entrySet()) {
            picked = e.getKey();
            t -= e.getValue();
            if (t < 0) {
                break;
            }
        }
        return picked;
    }

    private void wrap() {
        newLine();
        mX = mParams.leftPadding;
        mLineEmpty = true;
        mWrapped = true;
    }

    private void newLine() {
        HwPaperParams p = mParams;
        mLine++;
        // The line gap is seeded by the line number, so each line keeps its spacing across
        // relayouts: size 30, line space 18 and a draw of 0.5 with extra 4 give a gap of 50.
        mY += p.textSize + p.lineSpace + Math.round(new Random(mLine * 7919L).nextFloat() * p.lineSpaceExtra);
        // descenders reach about a quarter of the size below the baseline
        if (mY + p.textSize / 4f > pageHeight() - p.bottomPadding && !mPage.isEmpty()) {
            newPage();
        }
    }

    private void newPage() {
        mPage = new ArrayList<>();
        mPages.add(mPage);
        // The first baseline sits one text size below the top padding.
        mY = mParams.topPadding + mParams.textSize;
    }

    private void pageChanged() {
        if (mListener != null) {
            // Also called after every relayout, so the listener hears about text and param changes
            // as well as page turns.
            mListener.onPageChanged(mCurPage, mCurPage > 0, mCurPage < mPages.size() - 1);
        }
        invalidate();
    }
}
