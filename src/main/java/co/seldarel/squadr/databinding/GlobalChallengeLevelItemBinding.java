/*
 * Abstract binding for the global challenge level list item, exposing its progress bar and its
 * level, points and title texts as final fields and offering static inflate methods; it declares
 * no bound variables.
 */
package co.seldarel.squadr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.seldarel.SquadR.skema.R;

/**
 * Abstract layout binding for {@code item_level_globalchallenge.xml}
 */
public abstract class GlobalChallengeLevelItemBinding extends ViewDataBinding {

    public final ProgressBar progressBar;

    public final TextView levelText;

    public final TextView pointsText;

    public final TextView titleText;

    protected GlobalChallengeLevelItemBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ProgressBar progressBar, TextView levelText, TextView pointsText,
        TextView titleText) {
        // _localFieldCount is passed on to ViewDataBinding, which sizes its observed-field
        // tracking from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.levelText = levelText;
        this.pointsText = pointsText;
        this.titleText = titleText;
    }

    public static GlobalChallengeLevelItemBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component from DataBindingUtil, which is null if none was
        // registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GlobalChallengeLevelItemBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // attachToRoot decides whether the inflated item is added to root, as with LayoutInflater.
        return (GlobalChallengeLevelItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_level_globalchallenge, root, attachToRoot, bindingComponent);
    }
}
