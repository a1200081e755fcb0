package l.a.c;

/**
 * A stored article: theme, asked length and content.
 */
public class a {
    public String a;
    public int b;
    public String c;
}
