/*
 * Builds the slider lists for the param panel from a HwPaperParams; each HwUiParam carries a
 * resolved name string, the current value and a min..max range. The values are copied ints, so
 * moving a slider changes the HwUiParam and leaves these params untouched.
 */
package com.valtaza.handwrite.lib.widget;

import com.valtaza.handwrite.lib.R;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.utils.ResUtil;

/**
 * The param panel's lists, named by the strings HwParamFragment compares with.
 */
public class HwParamProvider {

    public static List<HwUiParam> getPaddingParams(HwPaperParams params) {
        List<HwUiParam> list = new ArrayList<>();
        list.add(param(R.string.hw_top_padding, params.topPadding, 0, 400));
        list.add(param(R.string.hw_bottom_padding, params.bottomPadding, 0, 400));
        list.add(param(R.string.hw_left_padding, params.leftPadding, 0, 400));
        list.add(param(R.string.hw_right_padding, params.rightPadding, 0, 400));
        return list;
    }

    public static List<HwUiParam> getTextSetParams(HwPaperParams params) {
        List<HwUiParam> list = new ArrayList<>();
        // Text size starts at 8, so the slider cannot reach 0; glyph() also keeps each glyph's
        // size at 1 or more.
        list.add(param(R.string.hw_text_size, params.textSize, 8, 150));
        list.add(param(R.string.hw_text_size_extra, params.textSizeExtra, 0, 30));
        list.add(param(R.string.hw_letter_space, params.letterSpace, 0, 60));
        list.add(param(R.string.hw_letter_space_extra, params.letterSpaceExtra, 0, 30));
        list.add(param(R.string.hw_line_space, params.lineSpace, 0, 150));
        list.add(param(R.string.hw_line_space_extra, params.lineSpaceExtra, 0, 30));
        list.add(param(R.string.hw_gradient, params.gradient, 0, 30));
        return list;
    }

    private static HwUiParam param(int nameId, int value, int min, int max) {
        return new HwUiParam(ResUtil.getStr(nameId), value, min, max);
    }
}
