/*
 * Declares the view fields and the inflate entry points for the fragment_connect_app_info layout,
 * and leaves the binding logic to a concrete subclass. Both inflate overloads end in
 * ViewDataBinding.inflateInternal, with the short one supplying the default DataBindingComponent.
 * The cast assumes the layout yields this binding type.
 */
package co.seldarel.squadr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.seldarel.SquadR.skema.R;

public abstract class ConnectAppInfoBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final ImageView logoView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView versionView;
    @Bindable
    protected Boolean boostEnabled;

    protected ConnectAppInfoBinding(Object object, View view, int index, RelativeLayout layout, TextView titleView, ImageView logoView, TextView subtitleView, ImageView iconView, TextView versionView) {
        super(object, view, index);
        this.rootLayout = layout;
        this.titleView = titleView;
        this.logoView = logoView;
        this.subtitleView = subtitleView;
        this.versionView = versionView;
    }

    public static ConnectAppInfoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup group, boolean attachToParent) {
        return inflate(layoutInflater, group, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ConnectAppInfoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup group, boolean attachToParent, @Nullable Object dc) {
        return (ConnectAppInfoBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_connect_app_info, group, attachToParent, dc);
    }
    /**
     * Subclasses supply the storing and rebinding, and a null Boolean is allowed.
     */
    public abstract void setBoostEnabled(@Nullable Boolean boostEnabled);

}
