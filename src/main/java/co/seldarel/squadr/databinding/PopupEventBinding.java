/*
 * Holds the close button, the list and the title text of the popup_event layout for callers to
 * fill in code, with no bindable variables. inflate goes through ViewDataBinding.inflateInternal
 * with that layout and casts to this type.
 */
package co.seldarel.squadr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.seldarel.SquadR.skema.R;

public abstract class PopupEventBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RecyclerView itemsList;

  @NonNull
  public final TextView titleText;

  /**
   * The separator view is received but not kept. The list and the title arrive as boostWhoList and
   * eventText and are exposed as itemsList and titleText.
   */
  protected PopupEventBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeButton, View titleSeparator, RecyclerView boostWhoList, TextView eventText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.itemsList = boostWhoList;
    this.titleText = eventText;
  }

  @NonNull
  public static PopupEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (PopupEventBinding)ViewDataBinding.inflateInternal(inflater, R.layout.popup_event, root, attachToRoot, component);
  }
}
