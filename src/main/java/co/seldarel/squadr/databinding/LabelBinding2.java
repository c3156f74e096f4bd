/*
 * Abstract binding whose only exposed view is labelText; subclasses supply the binding logic.
 */
package co.seldarel.squadr.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LabelBinding2 extends ViewDataBinding {
    public final android.widget.TextView labelText;

    protected LabelBinding2(Object bindingComponent, View root, int localFieldCount, android.widget.TextView labelText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.labelText = labelText;
    }

}
