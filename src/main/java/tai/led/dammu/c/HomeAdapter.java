/*
 * Binds each drawable resource id from the caller's list into the image view of item_home, with no
 * selection state.
 */
package tai.led.dammu.c;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import tai.led.dammu.R;

public class HomeAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    public HomeAdapter(List<Integer> list) {
        super(R.layout.item_home, list);
    }
    @Override
    protected void convert(BaseViewHolder holder, Integer item) {
        holder.setImageResource(R.id.qib_iv, item);
    }
}
