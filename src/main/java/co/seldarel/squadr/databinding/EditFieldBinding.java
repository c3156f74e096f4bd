/*
 * Holds typed references to a labeled text-entry field: its label, hint, EditTextColor input,
 * error text and frame container. The references are set once by the constructor and are final.
 * How the enabled state reaches these views is left to the subclass that implements setEnabled.
 */
package co.seldarel.squadr.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import co.seldarel.squadr.customs.view.EditTextColor;

public abstract class EditFieldBinding extends ViewDataBinding {
  @NonNull
  public final TextView label;

  @NonNull
  public final TextView hint;

  @NonNull
  public final EditTextColor input;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final FrameLayout container;

  /**
   * The FrameLayout argument container2 is the one stored in the public container field.
   */
  protected EditFieldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView label, TextView hint, RelativeLayout container, EditTextColor input,
      TextView errorText, FrameLayout container2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
    this.hint = hint;
    this.input = input;
    this.errorText = errorText;
    this.container = container2;
  }

  /**
   * Takes a primitive boolean, so there is no null case for callers to handle.
   */
  public abstract void setEnabled(boolean enabled);
}
