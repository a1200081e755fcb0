// Stand-in for the maker's article service com.valtaza.articlegen.lib (a server that can't be had).
package com.valtaza.articlegen.lib.bean;

public class QuotationsSentence {
    public String sentence;
}
