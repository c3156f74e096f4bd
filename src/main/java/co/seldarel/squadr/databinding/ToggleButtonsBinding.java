/*
 * Declares the abstract binding for a two-button toggle. It keeps the left and right ButtonColor
 * buttons, a title and the selected-state TextColor. The selected-state icon, its background and
 * its container are passed in but not stored.
 */
package co.seldarel.squadr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import co.seldarel.squadr.customs.view.ButtonColor;
import co.seldarel.squadr.customs.view.ImageViewColor;
import co.seldarel.squadr.customs.view.TextColor;

public abstract class ToggleButtonsBinding extends ViewDataBinding {
  public final ButtonColor buttonLeft;

  public final ButtonColor buttonRight;

  public final TextView textViewTitle;

  public final TextColor toggleSelectedText;

  protected ToggleButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonColor buttonLeft, ButtonColor buttonRight, TextView textViewTitle,
      TextColor toggleSelectedText, ImageView toggleSelectedIcon,
      ImageViewColor toggleSelectedIconBg, RelativeLayout toggleSelectedContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonLeft = buttonLeft;
    this.buttonRight = buttonRight;
    this.textViewTitle = textViewTitle;
    this.toggleSelectedText = toggleSelectedText;
  }

  /**
   * Takes a primitive, so null can never arrive. No field here records the state, which leaves
   * storing and applying it to the subclass.
   */
  public abstract void setToggled(boolean toggled);
}
