/*
 * Holds an icon, a container and a label, plus four bindable values for a concrete subclass to
 * bind. Only text and selected have abstract setters, and none of the four values has a getter. No
 * inflate helper is declared.
 */
package co.seldarel.squadr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ProfileHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView label;

  @Bindable
  protected String text;

  @Bindable
  protected Boolean selected;

  @Bindable
  protected Boolean highlighted;

  @Bindable
  protected Boolean visible;

  /**
   * icon is filled from the iconImage parameter and label from titleText, while container keeps
   * its own name.
   */
  protected ProfileHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, ConstraintLayout container, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = iconImage;
    this.container = container;
    this.label = titleText;
  }

  public abstract void setText(@Nullable String text);

  public abstract void setSelected(@Nullable Boolean selected);
}
