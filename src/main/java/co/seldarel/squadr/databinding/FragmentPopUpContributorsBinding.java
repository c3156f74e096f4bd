/*
 * Holds the close button, title and list views of the contributors pop-up and builds that binding
 * by inflating its layout.
 */
package co.seldarel.squadr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.seldarel.SquadR.skema.R;

public abstract class FragmentPopUpContributorsBinding extends ViewDataBinding {
    public final ImageView closeButton;
    public final TextView titleText;
    public final RecyclerView contributorsList;

    protected FragmentPopUpContributorsBinding(Object bindingComponent, View root, int localFieldCount,
                                               ImageView closeButton, TextView titleText, ImageView contributorsVolunteerImage,
                                               RecyclerView contributorsList) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.titleText = titleText;
        this.contributorsList = contributorsList;
    }

    /**
     * Delegates using the process-wide default binding component from DataBindingUtil, which is
     * null when none was registered.
     */
    public static FragmentPopUpContributorsBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                           boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPopUpContributorsBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                           boolean attachToRoot, Object bindingComponent) {
        // inflateInternal inflates R.layout.fragment_pop_up_contributors and returns the binding
        // registered for that layout. The cast assumes that binding is a subtype of this class,
        // and with attachToRoot false, root only supplies layout parameters.
        return (FragmentPopUpContributorsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_pop_up_contributors,
                root, attachToRoot, bindingComponent);
    }

}
