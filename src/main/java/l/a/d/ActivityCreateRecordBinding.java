package l.a.d;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import vioz.aizo.falka.R;

/** Binding of activity_create_record. */
public class ActivityCreateRecordBinding {
    public final View a, b, d;
    public final RecyclerView c;

    public ActivityCreateRecordBinding(View root) {
        a = root.findViewById(R.id.ivBack);
        b = root.findViewById(R.id.ivClear);
        c = root.findViewById(R.id.rvRecord);
        d = root.findViewById(R.id.tvNoData);
    }
}
