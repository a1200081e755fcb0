/*
 * Binds each HwPaper row: the paper image through Glide, the selected state against mCurPaper, and
 * a delete view shown only for imported papers.
 */
package c.n.d.a.g.v;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valtaza.handwrite.lib.R;
import com.valtaza.handwrite.lib.model.HwPaper;

import stark.common.basic.utils.AssetUtil;

/** Papers; the current paper `mCurPaper` is drawn selected, imported papers show a delete button. */
public class HwPaperAdapter extends BaseQuickAdapter<HwPaper, BaseViewHolder> {
    public HwPaper mCurPaper;

    public HwPaperAdapter() {
        super(R.layout.item_hw_paper);
    }

    public void setCurPaper(HwPaper paper) {
        mCurPaper = paper;
        // Rebinds every row, since both the old and the new selection must redraw.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, HwPaper item) {
        ImageView iv = holder.getView(R.id.ivPaper);
        // Imported papers hold a file path that Glide loads directly; built-in ones hold an asset
        // path that AssetUtil turns into an asset URI first.
        Glide.with(iv).load(item.isImport() ? item.getPath() : AssetUtil.getAssetFileUri(item.getPath())).into(iv);
        // HwPaper.equals compares the path and the import flag, so a copy of the current paper
        // still marks its row.
        holder.itemView.setSelected(item.equals(mCurPaper));
        holder.setGone(R.id.ivDel, !item.isImport());
    }
}
