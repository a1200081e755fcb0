/*
 * Views of activity_create_record used by CreateRecordActivity, found by id in the root; a field
 * is null if the layout lacks that id.
 */
package l.a.d;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import vioz.aizo.falka.R;

/** Binding of activity_create_record. */
public class ActivityCreateRecordBinding {
    public final View ivBack, ivClear, tvNoData;
    public final RecyclerView rvRecord;

    public ActivityCreateRecordBinding(View root) {
        ivBack = root.findViewById(R.id.ivBack);
        ivClear = root.findViewById(R.id.ivClear);
        rvRecord = root.findViewById(R.id.rvRecord);
        tvNoData = root.findViewById(R.id.tvNoData);
    }
}
