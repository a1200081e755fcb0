// Stand-in for the colour picker library's listener (the maker's library, not served anywhere).
package c.n.b.a.i;

public interface b {
    void a(int color);
}
