/*
 * Holds the text and icon views of a to-do list header row and creates the binding by inflating
 * item_todo_header; the class declares no bound variables.
 */
package co.seldarel.squadr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import co.seldarel.SquadR.skema.R;

public abstract class ItemTodoHeaderBinding extends ViewDataBinding {
    public final TextView headerText;
    public final ImageView headerIcon;

    protected ItemTodoHeaderBinding(Object bindingComponent, View root, int localFieldCount,
                                    TextView headerText, ImageView headerIcon) {
        super(bindingComponent, root, localFieldCount);
        this.headerText = headerText;
        this.headerIcon = headerIcon;
    }

    /**
     * Passes DataBindingUtil's default component, which is null unless one was registered.
     */
    public static ItemTodoHeaderBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemTodoHeaderBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                boolean attachToRoot, Object bindingComponent) {
        // inflateInternal returns the binding registered for the layout, and the cast fails if
        // that binding does not extend this class. root may be null when attachToRoot is false.
        return (ItemTodoHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_todo_header, root, attachToRoot,
                bindingComponent);
    }

}
