/*
 * Holds the action button, map, loading bar, container and title views of a run screen, and
 * declares the two inputs, a Run and a challenge string, that a concrete binding applies.
 */
package co.seldarel.squadr.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import co.seldarel.squadr.customs.view.CustomButton;
import co.seldarel.squadr.models.run.Run;

import com.google.android.gms.maps.MapView;

public abstract class FragmentRunBinding extends ViewDataBinding {
    /**
     * Last challenge string stored by the implementation of setChallenge.
     */
    protected String mChallenge;

    public final CustomButton actionButton;
    public final MapView mapView;
    public final ProgressBar loadingBar;
    public final RelativeLayout container;
    public final TextView titleText;

    protected FragmentRunBinding(Object bindingComponent, View root, int localFieldCount,
                                 CustomButton actionButton, View dividerView, MapView mapView,
                                 ProgressBar loadingBar, RelativeLayout container, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.mapView = mapView;
        this.loadingBar = loadingBar;
        this.container = container;
        this.titleText = titleText;
    }

    /**
     * Implementations keep the run and schedule a rebind, so the views reflect it on the next
     * pass.
     */
    public abstract void setRun(Run run);

    public abstract void setChallenge(String challenge);

}
