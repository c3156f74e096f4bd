/*
 * Exposes the root layout and the title and subtitle texts of a join-challenge list item, with
 * inflate helpers that build the binding from the item layout.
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

public abstract class ItemJoinChallengeBinding extends ViewDataBinding {
    public final ConstraintLayout root;
    public final TextView titleText;
    public final TextView subtitleText;


    protected ItemJoinChallengeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView backImage
        , ConstraintLayout root
        , TextView titleText
        , TextView subtitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Set from the root argument, not from _root, which goes to the base constructor as the
        // binding's root view.
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public static ItemJoinChallengeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the item is added to root immediately. A RecyclerView adds item
        // views itself, so an adapter creating items passes false.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemJoinChallengeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ItemJoinChallengeBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, R.layout.item_join_challenge, root, attachToRoot, bindingComponent);
    }
}
