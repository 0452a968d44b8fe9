package tai.led.dammu.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import tai.led.dammu.R;

public class Tab3Frament_ViewBinding implements Unbinder {
  public Tab3Frament_ViewBinding(Tab3Frament target, View source) {
    target.list = Utils.c(source, R.id.list, "field 'list'", RecyclerView.class);
    target.topbar = Utils.c(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
  }
}
