// Stand-in for the maker's picture selector library (not served anywhere): the result callback.
package c.n.f.j;

public interface b<T> {
    void a(T result);
}
