/*
 * Holds the views of the item_challenge layout and the UserProfile they show, and leaves setUser
 * and the view updates to a concrete subclass. The short inflate passes the app-wide default
 * component from DataBindingUtil, and the longer one takes a component explicitly.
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
import co.seldarel.squadr.customs.view.ImageViewColor;
import co.seldarel.squadr.models.runner.UserProfile;

public abstract class ChallengeItemBinding extends ViewDataBinding {
    public final ImageView avatar;
    public final TextView nameText;
    public final ConstraintLayout rootLayout;
    public final ImageView badge;
    /**
     * Written only by a subclass's setUser, and null until then.
     */
    protected UserProfile user;
    public final ImageViewColor challengeIcon;
    public final TextView statusText;

    protected ChallengeItemBinding(Object _bindingComponent, View _root, int localFieldCount
        , ImageView imageView94, TextView textView95, ConstraintLayout rootLayout, ImageView imageView96
        , ImageViewColor imageViewColorIconChallenge, TextView textView97) {
        super(_bindingComponent, _root, localFieldCount);
        this.avatar = imageView94;
        this.nameText = textView95;
        this.rootLayout = rootLayout;
        this.badge = imageView96;
        this.challengeIcon = imageViewColorIconChallenge;
        this.statusText = textView97;
    }

    public abstract void setUser(UserProfile user);

    public static ChallengeItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ChallengeItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates item_challenge and returns the binding for its root view.
        // attachToRoot decides whether that new view is added to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_challenge, root, attachToRoot, component);
    }
}
