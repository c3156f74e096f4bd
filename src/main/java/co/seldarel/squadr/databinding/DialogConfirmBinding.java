/*
 * Abstract base for a confirm dialog binding that exposes the container and message text views as
 * public fields for code that fills in the dialog.
 */
package co.seldarel.squadr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class DialogConfirmBinding extends ViewDataBinding {
  @NonNull public final ConstraintLayout container;

  @NonNull public final TextView messageText;

  protected DialogConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView confirmClose, ConstraintLayout container, ImageView errorIcon, TextView messageText) {
    // The local field count sizes the base class's table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.messageText = messageText;
  }
}
