/*
 * Holds the title, divider and subtitle views of the onboarding item layout. It inflates
 * R.layout.item_onboarding through ViewDataBinding.inflateInternal and casts the result to this
 * type.
 */
package co.seldarel.squadr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import co.seldarel.SquadR.skema.R;

public abstract class OnboardingItemBinding extends ViewDataBinding {
    public final android.widget.TextView titleText;
    public final View divider;
    public final android.widget.TextView subtitleText;
    protected OnboardingItemBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView titleText
        , View divider
        , androidx.constraintlayout.widget.Guideline guideline
        , android.widget.TextView subtitleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.divider = divider;
        this.subtitleText = subtitleText;
    }
    /**
     * Uses DataBindingUtil's default component. When attachToRoot is true, the new view is added
     * to root.
     */
    public static OnboardingItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Both overloads end here. The cast holds only if the binding created for item_onboarding is
     * an OnboardingItemBinding.
     */
    @Deprecated
    public static OnboardingItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (OnboardingItemBinding)ViewDataBinding
            .inflateInternal(inflater, R.layout.item_onboarding, root, attachToRoot, bindingComponent);
    }
}
