/*
 * Supplies the built-in sample text and the effect image URIs; each effect list is built anew on
 * every call, so callers may change it.
 */
package com.valtaza.handwrite.lib.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The default article and the asset paths of the effect images.
 */
public class HwDataProvider {
    private static final String ASSET = "file:///android_asset/effect/";

    public static String getDefArticle() {
        // Paragraphs are separated by '\n', which HwTextView splits on, starting each paragraph on
        // a new line.
        return "The morning was quiet when I sat down to write this letter. The window was open, and the "
                + "smell of rain came in with the cool air from the garden.\n"
                + "I have been thinking about the long walks we used to take along the river. We talked about "
                + "books, about the places we wanted to see, and about nothing at all. Those hours still feel "
                + "like the best part of every summer.\n"
                + "Life here is simple. I work in the small shop at the corner during the week, and on "
                + "Sundays I visit the market to buy fresh bread, apples and flowers for the table.\n"
                + "Please write back soon and tell me how you are. I hope the new house is warm, that the "
                + "neighbours are kind, and that you still find time to read by the fire in the evening.\n"
                + "With all my best wishes, until we meet again.";
    }

    public static List<String> getLightEffects() {
        return effects("light");
    }

    public static List<String> getWrinkleEffects() {
        return effects("wrinkle");
    }

    public static List<String> getOtherEffects() {
        return effects("other");
    }

    /**
     * Every kind has exactly two images, numbered 1 and 2: effects("light") gives
     * .../effect/light1.png and .../effect/light2.png. A third image needs another add here.
     */
    private static List<String> effects(String kind) {
        List<String> list = new ArrayList<>();
        list.add(ASSET + kind + "1.png");
        list.add(ASSET + kind + "2.png");
        return list;
    }
}
