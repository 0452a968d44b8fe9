/*
 * Lists the typefaces from ResourceProvider, drawing each row's text in its own face. It marks the
 * row whose position equals selectedPosition with the selected background.
 */
package tai.led.dammu.c;

import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import tai.led.dammu.R;
import tai.led.dammu.d.ResourceProvider;

public class TypefaceAdapter extends BaseQuickAdapter<Typeface, BaseViewHolder> {

    /**
     * 0 means the first typeface is highlighted from the start, unlike the background adapter,
     * which starts with none.
     */
    private int selectedPosition = 0; // 默认选中第一项

    public TypefaceAdapter() {
        super(R.layout.item_textface, ResourceProvider.getTypefaceList());
    }

    @Override
    protected void convert(BaseViewHolder holder, Typeface item) {
        TextView tv = holder.getView(R.id.tv);
        tv.setTypeface(item);
        int position = holder.getAdapterPosition();

        if (position == selectedPosition) {
            tv.setBackgroundResource(R.drawable.select_ty);
        } else {
            tv.setBackgroundResource(R.drawable.unselect_ty);
        }
    }

    /**
     * All rows are rebound, so only the given position keeps the selected background. A position
     * outside the list highlights nothing.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }
}
