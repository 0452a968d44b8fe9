/*
 * Shows the fixed image list from ResourceProvider and highlights at most one row, the one whose
 * adapter position equals selectedPosition.
 */
package tai.led.dammu.c;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import tai.led.dammu.R;
import tai.led.dammu.d.ResourceProvider;

public class BackgroundAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    /**
     * -1 matches no adapter position, so no row is highlighted until setSelectedPosition is
     * called.
     */
    private int selectedPosition = -1; // 默认不选择任何项

    public BackgroundAdapter() {
        super(R.layout.item_bg, ResourceProvider.getImageList());
    }

    @Override
    protected void convert(BaseViewHolder holder, Integer item) {
        holder.setImageResource(R.id.iv, item);
        int position = holder.getAdapterPosition();

        if (position == selectedPosition) {
            holder.setBackgroundResource(R.id.bg, R.drawable.select_ty);
        } else {
            holder.setBackgroundResource(R.id.bg, R.drawable.unselect_ty);
        }

    }

    /**
     * notifyDataSetChanged rebinds every row, so the old highlight is cleared as the new one is
     * drawn.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }
}
