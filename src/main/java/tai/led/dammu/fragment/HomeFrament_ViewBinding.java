package tai.led.dammu.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import tai.led.dammu.R;

public class HomeFrament_ViewBinding implements Unbinder {
  public HomeFrament_ViewBinding(HomeFrament target, View source) {
    target.topbar = Utils.c(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.list = Utils.c(source, R.id.list, "field 'list'", RecyclerView.class);
  }
}
