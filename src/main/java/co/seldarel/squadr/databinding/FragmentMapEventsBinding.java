/*
 * Gives a map-events fragment its event list, map, sort spinner, empty-state text and included
 * toolbar. It also carries the challenge, squad and title shown there. The setters are abstract
 * and left to the concrete subclass, while the getters return the protected fields unchanged.
 * Inflating with the default binding component delegates to the deprecated overload, which
 * inflates the fragment layout and casts the result.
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
import androidx.recyclerview.widget.RecyclerView;

import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.customs.view.HintSpinner;
import co.seldarel.squadr.models.company.Company;
import co.seldarel.squadr.models.runner.Squad;

import com.google.android.gms.maps.MapView;

public abstract class FragmentMapEventsBinding extends ViewDataBinding {
    public final TextView emptyText;
    public final RecyclerView eventsList;
    /**
     * A MapView only shows a map once the host forwards lifecycle calls such as onCreate and
     * onResume to it.
     */
    public final MapView mapView;
    public final ProfileSquadBinding toolbar;
    public final HintSpinner sortSpinner;
    protected Company mChallenge;
    protected Squad mSquad;
    protected String mTitle;


    protected FragmentMapEventsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon
        , TextView header
        , TextView text
        , TextView emptyText
        , RecyclerView eventsList
        , MapView mapView
        , ConstraintLayout splashScreen
        , ConstraintLayout bar
        , HintSpinner sortSpinner
        , TextView summary
        , ProfileSquadBinding toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyText = emptyText;
        this.eventsList = eventsList;
        this.mapView = mapView;
        this.toolbar = toolbar;
        this.sortSpinner = sortSpinner;
        // Registers the toolbar binding as a child, so flushing pending bindings here also flushes
        // the toolbar's.
        setContainedBinding(this.toolbar);
    }

    public abstract void setChallenge(Company challenge);

    @androidx.annotation.Nullable
    public Company getChallenge() {
        return mChallenge;
    }
    public abstract void setSquad(Squad squad);

    @androidx.annotation.Nullable
    public Squad getSquad() {
        return mSquad;
    }
    public abstract void setTitle(String title);

    @androidx.annotation.Nullable
    public String getTitle() {
        return mTitle;
    }
    public static FragmentMapEventsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentMapEventsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // When attachToRoot is false, root only supplies layout parameters and the returned
        // binding's root view is not yet in the hierarchy.
        return (FragmentMapEventsBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, R.layout.fragment_map_events, root, attachToRoot, bindingComponent);
    }
}
