// Stand-in for the maker's picture selector library (not served anywhere): the selector.
package c.n.f.i;

/** Holds the context in `b` and its settings in `a_4`, which become the current ones. */
public class b {
    public final c_2 a_4 = new c_2();
    public final c.n.f.a b;

    public b(c.n.f.i.a.a_2 type, c.n.f.a context) {
        b = context;
        c_2.current = a_4;
    }
}
