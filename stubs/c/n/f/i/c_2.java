// Stand-in for the maker's picture selector library (not served anywhere): a selector's settings.
package c.n.f.i;

import com.valtaza.picselect.entity.SelectMediaEntity;

import java.util.List;

public class c_2 {
    /** The settings of the selector built last; PictureSelectActivity reads them. */
    public static c_2 current;
    /** How many pictures to pick at most. */
    public int b = 1;
    public c.n.f.j.b<List<SelectMediaEntity>> e;
}
