/*
 * Connects MainActivity to its layout. The constructor looks up the four buttons and the banner
 * container by id, casts them into the activity's fields and routes each button's clicks to
 * MainActivity.onClick; unbind clears those fields again. Utils.findRequiredView throws when an id
 * is missing from the layout, so every field is non-null once construction finishes.
 */
package tai.led.dammu;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    public MainActivity_ViewBinding(final MainActivity target, View view) {
        this.target = target;

        // The description string is used only in the error message when the view is missing or of
        // another type.
        View view1 = Utils.findRequiredView(view, R.id.qib3, "field 'qib3' and method 'onClick'");
        target.qib3 = Utils.castView(view1, R.id.qib3, "field 'qib3'", AppCompatImageButton.class);
        // DebouncingOnClickListener drops further clicks until the next main-loop pass, so a fast
        // double tap across two buttons reaches onClick once.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        View view2 = Utils.findRequiredView(view, R.id.qib4, "field 'qib4' and method 'onClick'");
        target.qib4 = Utils.castView(view2, R.id.qib4, "field 'qib4'", AppCompatImageButton.class);
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        View view3 = Utils.findRequiredView(view, R.id.qib1, "field 'qib1' and method 'onClick'");
        target.qib1 = Utils.castView(view3, R.id.qib1, "field 'qib1'", AppCompatImageButton.class);
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        View view4 = Utils.findRequiredView(view, R.id.qib2, "field 'qib2' and method 'onClick'");
        target.qib2 = Utils.castView(view4, R.id.qib2, "field 'qib2'", AppCompatImageButton.class);
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.bannerView = Utils.findRequiredViewAsType(view, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.qib3 = null;
        target.qib4 = null;
        target.qib1 = null;
        target.qib2 = null;
        target.bannerView = null;
    }
}
