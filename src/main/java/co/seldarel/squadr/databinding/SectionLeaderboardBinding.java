/*
 * Binding holder for the item_section_leaderboard row. It has final references to the avatar,
 * container, icon, rank, name, score container, score and two dividers. It declares bindable medal
 * and highlighted variables with abstract setters, plus static inflate helpers that build the
 * binding from that layout.
 */
package co.seldarel.squadr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.data.models.referentials.Medal;

@SuppressWarnings("unused")
public abstract class SectionLeaderboardBinding extends ViewDataBinding {
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView rank;
    @NonNull
    public final TextView name;
    @NonNull
    public final LinearLayout scoreContainer;
    @NonNull
    public final TextView score;
    @NonNull
    public final View topDivider;
    @NonNull
    public final View bottomDivider;
    /**
     * Protected field backing getMedal; a subclass setter writes it.
     */
    @Bindable
    protected Medal medal;
    /**
     * Boxed, so null stays distinct from false; only a setter is declared, with no getter.
     */
    @Bindable
    protected Boolean highlighted;
    /**
     * Keeps each stored view as passed, after ViewDataBinding takes the root and localFieldCount.
     */
    protected SectionLeaderboardBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView avatar
        , ConstraintLayout container
        , View divider
        , ImageView icon
        , TextView rank
        , TextView name
        , LinearLayout scoreContainer
        , TextView score
        , View topDivider
        , View bottomDivider
    ) {
        super(bindingComponent, root, localFieldCount);
        this.avatar = avatar;
        this.container = container;
        this.icon = icon;
        this.rank = rank;
        this.name = name;
        this.scoreContainer = scoreContainer;
        this.score = score;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }
        /**
         * Delegates with DataBindingUtil's default component.
         */
        @NonNull
        public static SectionLeaderboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
        @NonNull
        @Deprecated
        public static SectionLeaderboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
            // inflateInternal inflates item_section_leaderboard, attaching to root only when
            // attachToRoot is true; the cast holds only if that layout is bound to a subclass of
            // this type.
            return (SectionLeaderboardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_section_leaderboard, root, attachToRoot, bindingComponent);
        }
    public abstract void setMedal(@Nullable Medal medal);

    /**
     * Returns the stored medal, which is null until a subclass's setMedal has run.
     */
    @androidx.annotation.Nullable
    public Medal getMedal() {
        return medal;
    }
    public abstract void setHighlighted(@Nullable Boolean highlighted);
}
