/*
 * Abstract binding for the social wall fragment: two RecyclerViews, each in its own swipe-refresh
 * layout, a loading bar, two filter radio buttons and an included toolbar binding, all as final
 * fields. The abstract setters take a filter string, a Squad and a Company, and the protected
 * fields have the same types. The layout is inflated through the static methods.
 */
package co.seldarel.squadr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.customs.swipeRefreshLayout.MySwipeRefreshLayout;
import co.seldarel.squadr.customs.view.RadioButtonColor;
import co.seldarel.squadr.models.company.Company;
import co.seldarel.squadr.models.runner.Squad;

/**
 * Abstract layout binding for {@code fragment_social_wall.xml}
 */
public abstract class SocialWallBinding extends ViewDataBinding {

    public final RecyclerView feedList;

    public final RecyclerView commentsList;

    public final ProgressBar loadingBar;

    public final RadioButtonColor allFilterButton;

    public final RadioButtonColor mineFilterButton;

    public final MySwipeRefreshLayout feedRefreshLayout;

    public final MySwipeRefreshLayout commentsRefreshLayout;

    public final ProfileSquadBinding includedToolbar;

    /**
     * Backing state for the abstract setters; only subclasses or code in this package can assign
     * it.
     */
    protected String mFilter;

    protected Company mCompany;

    protected Squad mSquad;

    protected SocialWallBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView feedList, RecyclerView commentsList, ProgressBar loadingBar,
        RadioButtonColor allFilterButton, RadioButtonColor mineFilterButton,
        RadioGroup filterGroup, View extraView, MySwipeRefreshLayout feedRefreshLayout,
        MySwipeRefreshLayout commentsRefreshLayout, ProfileSquadBinding includedToolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.feedList = feedList;
        this.commentsList = commentsList;
        this.loadingBar = loadingBar;
        this.allFilterButton = allFilterButton;
        this.mineFilterButton = mineFilterButton;
        this.feedRefreshLayout = feedRefreshLayout;
        this.commentsRefreshLayout = commentsRefreshLayout;
        this.includedToolbar = includedToolbar;
        // Registers the included toolbar so its rebind requests run through this binding.
        this.setContainedBinding(this.includedToolbar);
    }

    /**
     * Implemented by the concrete binding, which decides how the filter value reaches the views.
     */
    public abstract void setFilter(String filter);

    public abstract void setSquad(Squad squad);

    public static SocialWallBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SocialWallBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Inflates fragment_social_wall; the cast holds as long as the binding for that layout
        // extends this class.
        return (SocialWallBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_social_wall, root, attachToRoot, bindingComponent);
    }

    /**
     * Takes a Company under the name challenge; its type matches mCompany.
     */
    public abstract void setChallenge(Company challenge);
}
