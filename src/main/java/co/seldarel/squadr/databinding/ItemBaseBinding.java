/*
 * Abstract base that exposes three views of an item layout to callers and subclasses. The
 * constructor receives fifteen view arguments but keeps only three of them as public fields. The
 * title and subtitle fields have no accessors here, so subclasses read and write them.
 */
package co.seldarel.squadr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import co.seldarel.squadr.customs.view.TextColor;

public abstract class ItemBaseBinding extends ViewDataBinding {
    
    public final ImageView arrowView;
    public final ImageView iconView;
    public final TextView labelText;
    /**
     * Protected so concrete subclasses can store the bound values; null until set.
     */
    protected String subtitle;
    protected String title;
    
    protected ItemBaseBinding(final Object bindingComponent, final View root, final int localFieldCount,
            final ImageView arrowView, final TextView captionText, final RelativeLayout container,
            final LinearLayout contentLayout, final TextView hintText, final View iconGuideline,
            final TextView labelText, final TextColor optionText, final TextView separatorText,
            final ImageView iconView, final TextView subtitleText, final ImageView switchArrow,
            final ConstraintLayout switchView, final TextView titleText, final RelativeLayout valueView) {
        super(bindingComponent, root, localFieldCount);
        // Field-to-argument mapping: arrowView is filled from switchArrow and labelText from
        // captionText, while the arguments named arrowView and labelText are not kept.
        this.arrowView = switchArrow;
        this.iconView = iconView;
        this.labelText = captionText;
    }
}
