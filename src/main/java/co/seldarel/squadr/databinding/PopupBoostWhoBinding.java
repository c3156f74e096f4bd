/*
 * Holds the views of the popup_boost_who layout as public final fields, and provides static
 * inflate helpers that build the concrete binding. Only the views kept in fields are reachable
 * after construction.
 */
package co.seldarel.squadr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.seldarel.SquadR.skema.R;

public abstract class PopupBoostWhoBinding extends ViewDataBinding {
  public final ImageView imageBoost;

  public final RelativeLayout container;

  public final ImageView imageWho;

  public final ProgressBar progressBar;

  public final RecyclerView listWho;

  public final TextView textTitle;

  protected PopupBoostWhoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageBoost, RelativeLayout container, TextView divider, ImageView imageWho,
      ProgressBar progressBar, RecyclerView listWho, View listTeam, TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageBoost = imageBoost;
    this.container = container;
    this.imageWho = imageWho;
    this.progressBar = progressBar;
    this.listWho = listWho;
    this.textTitle = textTitle;
  }

  public static PopupBoostWhoBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupBoostWhoBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.popup_boost_who, root, attachToRoot, component);
  }
}
