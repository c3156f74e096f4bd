/*
 * Holds a run-end boost row's caption, divider, icon and value views, creates the binding by
 * inflating item_run_end_boost, and declares the image-id and title inputs for a concrete binding.
 */
package co.seldarel.squadr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import co.seldarel.SquadR.skema.R;

public abstract class ItemRunEndBoostBinding extends ViewDataBinding {
    protected String mImageId;
    protected String mTitle;

    public final TextView captionText;
    public final View dividerView;
    public final ImageView iconView;
    public final TextView valueText;

    protected ItemRunEndBoostBinding(Object bindingComponent, View root, int localFieldCount, TextView captionText,
                                     LinearLayout linearBoost, View dividerView, ImageView iconView,
                                     TextView valueText) {
        super(bindingComponent, root, localFieldCount);
        this.captionText = captionText;
        this.dividerView = dividerView;
        this.iconView = iconView;
        this.valueText = valueText;
    }

    /**
     * Delegates using DataBindingUtil's default component, which is null unless one was
     * registered.
     */
    public static ItemRunEndBoostBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                 boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemRunEndBoostBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                 boolean attachToRoot, Object bindingComponent) {
        // Casts the binding created for the layout. With attachToRoot true, the row is added to
        // root immediately.
        return (ItemRunEndBoostBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_run_end_boost, root, attachToRoot,
                bindingComponent);
    }

    public abstract void setImageId(String imageId);

    /**
     * Returns the last image id held in mImageId, or null before one is set.
     */
    @androidx.annotation.Nullable
    public String getImageId() {
        return mImageId;
    }

    /**
     * Declared for a concrete binding; unlike the image id, the title has no getter on this class.
     */
    public abstract void setTitle(String title);

}
