/*
 * Exposes the views of a squad challenge screen (back and new-message buttons, progress bar, list,
 * swipe-refresh container, content and top-bar layouts, and title) together with a nested
 * ProfileSquadBinding for the included top bar. The constructor registers that nested binding as
 * contained so this binding can drive it. The class also declares setters for the challenge, its
 * name and the squad, whose values sit in protected fields for a subclass to bind.
 */
package co.seldarel.squadr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.seldarel.squadr.customs.swipeRefreshLayout.MySwipeRefreshLayout;
import co.seldarel.squadr.models.company.Company;
import co.seldarel.squadr.models.runner.Squad;

public abstract class SquadChallengeBinding extends ViewDataBinding {

    public final ImageView backButton;

    public final ImageView newMessageButton;

    public final ProgressBar progressBar;

    public final RecyclerView recyclerView;

    public final MySwipeRefreshLayout swipeRefreshLayout;

    public final ConstraintLayout contentLayout;

    public final ConstraintLayout topBarAlmLayout;

    protected Company mChallenge;
    protected String mChallengeName;
    protected Squad mSquad;
    /**
     * Binding of the included top bar layout; SquadChallengeBindingImpl forwards squad, challenge,
     * name and lifecycle owner to it.
     */
    public final ProfileSquadBinding topBar;
    public final TextView titleView;

    protected SquadChallengeBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backButton, ImageView newMessageButton, ProgressBar progressBar, RecyclerView recyclerView, MySwipeRefreshLayout swipeRefreshLayout, ConstraintLayout contentLayout, ConstraintLayout topBarAlmLayout, ProfileSquadBinding topBar, View topBarShadow, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.newMessageButton = newMessageButton;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.contentLayout = contentLayout;
        this.topBarAlmLayout = topBarAlmLayout;
        this.topBar = topBar;
        // Makes the top bar binding a child of this one, so its rebind requests go through this
        // binding.
        setContainedBinding(this.topBar);
        this.titleView = titleView;
    }
    public abstract void setChallengeName(@Nullable String challengeName);

    public abstract void setChallenge(@Nullable Company challenge);

    public abstract void setSquad(@Nullable Squad squad);
}
