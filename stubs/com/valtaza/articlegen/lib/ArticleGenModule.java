// Stand-in for the maker's article service com.valtaza.articlegen.lib (a server that can't be had):
// serves the sayings in quotations.json beside it and composes articles from them.
package com.valtaza.articlegen.lib;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.valtaza.articlegen.lib.bean.QuotationsCategory;
import com.valtaza.articlegen.lib.bean.QuotationsSentence;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import stark.common.basic.retrofit.INewReqRetCallback;

public class ArticleGenModule {

    private static final QuotationsApi API = new QuotationsApi();
    private static Data sData;

    public static QuotationsApi quotationsApi() {
        return API;
    }

    /** Composes an article of at most maxLength characters on the theme, sayings that match it first. */
    public static String writeArticle(String theme, int maxLength) {
        String[] words = theme.toLowerCase(Locale.ROOT).split("\\W+");
        List<String> hits = new ArrayList<>();
        List<String> rest = new ArrayList<>();
        for (Data.Category c : data().categories) {
            for (String s : c.sentences) {
                String low = (c.name + " " + s).toLowerCase(Locale.ROOT);
                boolean hit = false;
                for (String w : words) hit |= w.length() > 2 && low.contains(w.substring(0, Math.min(5, w.length())));
                (hit ? hits : rest).add(s);
            }
        }
        Random random = new Random(theme.hashCode());
        Collections.shuffle(hits, random);
        Collections.shuffle(rest, random);
        hits.addAll(rest);
        StringBuilder sb = new StringBuilder("On " + theme + ".");
        int n = 0;
        for (String s : hits) {
            String sep = n++ % 4 == 0 ? "\n\n" : " ";
            if (sb.length() + sep.length() + s.length() > maxLength) break;
            sb.append(sep).append(s);
        }
        return sb.length() > maxLength ? sb.substring(0, maxLength) : sb.toString();
    }

    static synchronized Data data() {
        if (sData == null) {
            sData = new Gson().fromJson(new InputStreamReader(ArticleGenModule.class
                    .getResourceAsStream("quotations.json"), StandardCharsets.UTF_8), Data.class);
        }
        return sData;
    }

    static <T> List<T> page(List<T> list, int page, int pageSize) {
        int from = Math.max(0, (page - 1) * pageSize);
        if (from >= list.size()) return new ArrayList<>();
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + pageSize)));
    }

    static <T> void answer(LifecycleOwner owner, INewReqRetCallback<T> callback, int code, String msg, T data) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                callback.onResult(code, msg, data);
            }
        });
    }

    public static class QuotationsApi {

        public void getCategories(LifecycleOwner owner, int page, int pageSize,
                                  INewReqRetCallback<List<QuotationsCategory>> callback) {
            List<QuotationsCategory> list = new ArrayList<>();
            List<Data.Category> all = data().categories;
            for (int i = 0; i < all.size(); i++) {
                QuotationsCategory c = new QuotationsCategory();
                c.id = i + 1;
                c.name = all.get(i).name;
                list.add(c);
            }
            answer(owner, callback, 0, "success", page(list, page, pageSize));
        }

        public void getSentencesByCategory(LifecycleOwner owner, int categoryId, int page, int pageSize,
                                           INewReqRetCallback<List<QuotationsSentence>> callback) {
            List<Data.Category> all = data().categories;
            if (categoryId < 1 || categoryId > all.size()) {
                answer(owner, callback, 404, "no such category", null);
                return;
            }
            List<QuotationsSentence> list = new ArrayList<>();
            for (String s : all.get(categoryId - 1).sentences) {
                QuotationsSentence q = new QuotationsSentence();
                q.sentence = s;
                list.add(q);
            }
            answer(owner, callback, 0, "success", page(list, page, pageSize));
        }
    }

    static class Data {
        List<Category> categories;

        static class Category {
            String name;
            List<String> sentences;
        }
    }
}
