/*
 * Holds typed references to the views of the boost info pop-up layout and inflates that layout.
 * Both inflate overloads end in ViewDataBinding.inflateInternal with
 * R.layout.fragment_pop_up_boost_info, and the result is cast to this type, so the cast succeeds
 * only if the binding created for that layout is a BoostInfoFragmentBinding. The constructor
 * stores the views it is given. A boolean flag is kept for implementations: its setter is abstract
 * and its getter is plain.
 */
package co.seldarel.squadr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import co.seldarel.SquadR.skema.R;

public abstract class BoostInfoFragmentBinding extends ViewDataBinding {
    public final co.seldarel.squadr.customs.view.ButtonColor button;
    public final android.widget.ImageView icon;
    public final android.widget.RelativeLayout container;
    public final android.widget.TextView titleText;
    public final android.widget.TextView subtitleText;
    public final android.widget.ImageView imageGood;
    public final android.widget.ImageView imageBad;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.widget.TextView countText;
    public final co.seldarel.squadr.customs.view.ProgressBarDots progressBar;
    /**
     * Implementations call this with views already looked up from the inflated root.
     * localFieldCount goes to ViewDataBinding as the number of observed local fields.
     */
    protected BoostInfoFragmentBinding(Object bindingComponent, View root, int localFieldCount
        , co.seldarel.squadr.customs.view.ButtonColor button
        , android.widget.ImageView icon
        , android.widget.RelativeLayout container
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        , android.widget.ImageView imageGood
        , android.widget.ImageView imageBad
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.TextView countText
        , co.seldarel.squadr.customs.view.ProgressBarDots progressBar
        , View viewBackground
    ) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.icon = icon;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.imageGood = imageGood;
        this.imageBad = imageBad;
        this.recyclerView = recyclerView;
        this.countText = countText;
        this.progressBar = progressBar;
    }
    /**
     * getFlag returns only what an implementation stores in flag, so it reads false until an
     * implementation writes it.
     */
    public abstract void setFlag(boolean flag);

    protected boolean flag;

    public boolean getFlag() {
        return flag;
    }
    /**
     * Uses the app-wide default component from DataBindingUtil. When attachToRoot is true, the
     * inflated view is added to root, as with LayoutInflater.
     */
    public static BoostInfoFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Both overloads do their work here, and bindingComponent is forwarded unchanged to
     * inflateInternal.
     */
    @Deprecated
    public static BoostInfoFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (BoostInfoFragmentBinding)ViewDataBinding
            .inflateInternal(inflater, R.layout.fragment_pop_up_boost_info, root, attachToRoot, bindingComponent);
    }
}
