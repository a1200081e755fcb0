package l.a.d;

import android.view.View;
import android.view.ViewGroup;

import vioz.aizo.falka.R;

/** Binding of fragment_say. */
public class c0 {
    public final View a, b, c, d, e, f, i, j, k, l;
    public final ViewGroup g, h;

    public c0(View root) {
        a = root.findViewById(R.id.ivBaZong);
        b = root.findViewById(R.id.ivCangTouShi);
        c = root.findViewById(R.id.ivDangDai);
        d = root.findViewById(R.id.ivDuiRen);
        e = root.findViewById(R.id.ivLvCha);
        f = root.findViewById(R.id.ivNiuTou);
        g = root.findViewById(R.id.rlContainer1);
        h = root.findViewById(R.id.rlContainer5);
        i = root.findViewById(R.id.tvFeiHua);
        j = root.findViewById(R.id.tvQingHua);
        k = root.findViewById(R.id.tvShaDiao);
        l = root.findViewById(R.id.tvZhaNan);
    }
}
