/*
 * Holds direct references to the views of the fragment_say layout, looked up once by id under a
 * given root, so callers reach these image, text and container views without searching again.
 */
package l.a.d;

import android.view.View;
import android.view.ViewGroup;

import vioz.aizo.falka.R;

/** Binding of fragment_say. */
public class FragmentSayBinding {
    public final View ivBaZong, ivCangTouShi, ivDangDai, ivDuiRen, ivLvCha, ivNiuTou, tvFeiHua, tvQingHua,
            tvShaDiao, tvZhaNan;
    public final ViewGroup rlContainer1, rlContainer5;

    /**
     * Each lookup is null when the id is absent under root; a view with the rlContainer1 or
     * rlContainer5 id that is not a ViewGroup fails the cast here.
     */
    public FragmentSayBinding(View root) {
        ivBaZong = root.findViewById(R.id.ivBaZong);
        ivCangTouShi = root.findViewById(R.id.ivCangTouShi);
        ivDangDai = root.findViewById(R.id.ivDangDai);
        ivDuiRen = root.findViewById(R.id.ivDuiRen);
        ivLvCha = root.findViewById(R.id.ivLvCha);
        ivNiuTou = root.findViewById(R.id.ivNiuTou);
        rlContainer1 = root.findViewById(R.id.rlContainer1);
        rlContainer5 = root.findViewById(R.id.rlContainer5);
        tvFeiHua = root.findViewById(R.id.tvFeiHua);
        tvQingHua = root.findViewById(R.id.tvQingHua);
        tvShaDiao = root.findViewById(R.id.tvShaDiao);
        tvZhaNan = root.findViewById(R.id.tvZhaNan);
    }
}
