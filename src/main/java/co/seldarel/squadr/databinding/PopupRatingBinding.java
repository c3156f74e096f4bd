/*
 * Abstract holder for the views of the popup_rating layout, with static inflate helpers. A
 * subclass constructor passes in the view references, and inflate hands the layout id to
 * ViewDataBinding.inflateInternal, which builds the binding for that layout. The helpers then cast
 * the result to this type.
 */
package co.seldarel.squadr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.customs.view.ColorButton;

public abstract class PopupRatingBinding extends ViewDataBinding {
    public final ImageView iconView;
    public final ConstraintLayout container;
    public final TextView titleText;
    public final ConstraintLayout ratingContainer;
    public final ColorButton submitButton;
    public final TextView subtitleText;
    public final TextView messageText;
    public final TextView firstLabel;
    public final TextView secondLabel;

    /**
     * The base class receives the binding component, the root view and the count of locally
     * observed fields. The named views are kept as final public fields for callers to use
     * directly.
     */
    protected PopupRatingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView iconView, ConstraintLayout container, TextView titleText, ConstraintLayout
            ratingContainer, ColorButton submitButton, TextView subtitleText,
            TextView messageText, ImageView ratingFirst, ImageView ratingSecond, TextView
            firstLabel, TextView secondLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.container = container;
        this.titleText = titleText;
        this.ratingContainer = ratingContainer;
        this.submitButton = submitButton;
        this.subtitleText = subtitleText;
        this.messageText = messageText;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
    }

    /**
     * This overload supplies DataBindingUtil's default component and so behaves like the
     * four-argument form.
     */
    public static PopupRatingBinding inflate(LayoutInflater inflater, ViewGroup
            root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PopupRatingBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal returns a ViewDataBinding for R.layout.popup_rating. The cast succeeds
        // only when the binding built for that layout is a PopupRatingBinding.
        return (PopupRatingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.popup_rating, root, attachToRoot, component);
    }
}
