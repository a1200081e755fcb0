package l.a.c;

/**
 * A stored article: theme (a), asked length (b) and content (c). The field names are the keys of
 * the JSON stored under "article", so they stay as they are.
 */
public class ArticleBean {
    public String a;
    public int b;
    public String c;
}
