// Stand-in for the maker's picture selector library (not served anywhere): the media types.
package c.n.f.i.a;

public enum a_2 {
    PHOTO
}
