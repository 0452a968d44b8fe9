/*
 * Fills MinecdActivity's topBar and list fields with the views whose ids are topbar and list in
 * the given root, and clears them on unbind. findRequiredViewAsType throws when a view is missing
 * or of another type, naming the field in its message.
 */
package tai.led.dammu.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import tai.led.dammu.R;

public class MinecdActivity_ViewBinding implements Unbinder {
    private MinecdActivity target;

    public MinecdActivity_ViewBinding(MinecdActivity target, View view) {
        this.target = target;
        target.topBar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.list = Utils.findRequiredViewAsType(view, R.id.list, "field 'list'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MinecdActivity target = this.target;
        // A second unbind throws, since the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.topBar = null;
        target.list = null;
    }
}
