/*
 * Exposes the primary and secondary buttons of a dialog layout as fields; the icon, title and
 * message passed to the constructor are not stored.
 */
package co.seldarel.squadr.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonsDialogBinding extends ViewDataBinding {
    public final android.widget.Button primaryButton;
    public final android.widget.Button secondaryButton;

    protected ButtonsDialogBinding(Object bindingComponent, View root, int localFieldCount, android.widget.ImageView icon
        , android.widget.TextView title, android.widget.Button primaryButton
        , android.widget.TextView message, android.widget.Button secondaryButton
        ) {
        // localFieldCount goes straight to ViewDataBinding, which sizes its observed-field slots
        // from it.
        super(bindingComponent, root, localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

}
