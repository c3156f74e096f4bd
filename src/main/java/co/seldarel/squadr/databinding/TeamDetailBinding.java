/*
 * Binds a team detail screen and its included top bar. The constructor maps 34 slots, keeps six
 * labels and the root as private fields, clears binding tags and marks everything dirty with
 * 0x800. Setters store a value and set one bit each. Changes reported by the observed squad set
 * 0x2, or 0x400 for property 61. executeBindings copies and clears the bits under the lock, then
 * derives the points text, image id and all-caps flag from the current values. It updates only the
 * views whose masks intersect that copy and finishes with the top bar's own bindings.
 */
package co.seldarel.squadr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.customs.image.ShapedImageLoader;
import co.seldarel.squadr.customs.binding.AppBindingComponent;
import co.seldarel.squadr.customs.view.CustomButton;
import co.seldarel.squadr.customs.view.TextColor;
import co.seldarel.squadr.models.company.Company;
import co.seldarel.squadr.models.runner.Squad;

public class TeamDetailBinding extends ChallengeDetailBinding  {

    // here go include view binding ids
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    // here go views binding ids
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 1, the content layout, contains the top_bar include. Its binding is placed at slot
        // 15 and passed to the parent as toolbar.
        sIncludes = new ViewDataBinding.IncludedLayouts(34);
        sIncludes.setIncludes(1, new String[]{"top_bar"}, new int[]{15}, new int[]{R.layout.top_bar});
        // Id-mapped views fill slots 16 to 33, after the root at 0, the tagged views at 1 to 14
        // and the include at 15.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_bar_other_team, 16);
        sViewsWithIds.put(R.id.btn_back, 17);
        sViewsWithIds.put(R.id.btn_search, 18);
        sViewsWithIds.put(R.id.scroll_view, 19);
        sViewsWithIds.put(R.id.card_view_info, 20);
        sViewsWithIds.put(R.id.guideline1, 21);
        sViewsWithIds.put(R.id.mask_medal_image, 22);
        sViewsWithIds.put(R.id.container_current_points, 23);
        sViewsWithIds.put(R.id.container_current_medal, 24);
        sViewsWithIds.put(R.id.container_current_rank, 25);
        sViewsWithIds.put(R.id.ranking_number, 26);
        sViewsWithIds.put(R.id.ranking_not_ranked_from_team_tab, 27);
        sViewsWithIds.put(R.id.container_join_team, 28);
        sViewsWithIds.put(R.id.divider3, 29);
        sViewsWithIds.put(R.id.members_details, 30);
        sViewsWithIds.put(R.id.recycler_view, 31);
        sViewsWithIds.put(R.id.top_bar_shadow, 32);
        sViewsWithIds.put(R.id.progress_bar, 33);
    }

    /**
     * Pending bits, guarded by this: 0x1 challenge, 0x2 squad, 0x4 top bar, 0x20 title, 0x40
     * all-caps flag, 0x100 description, 0x400 squad property 61 and 0x800 full invalidation. 0x80
     * guards the subtitle branch.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout mRootLayout;
    @NonNull
    private final TextView mOtherLeagueLabel;
    @NonNull
    private final TextView mPointsValue;
    @NonNull
    private final TextView mRankWordLabel;
    @NonNull
    private final TextView mStatisticsLabel;
    @NonNull
    private final TextView mTeamNotRankedLabel;
    @NonNull
    private final TextView mNotRankedLabel;

    // constructor & init
    public TeamDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 34 slots, indices 0 to 33.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }

    private TeamDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed local fields, challenge, squad and top bar, matching slots 0 to 2 in
        // onFieldChange.
        super(bindingComponent, root, 3
                , (ImageView) bindings[17]
                , (CustomButton) bindings[13]
                , (ImageView) bindings[18]
                , (CardView) bindings[20]
                , (LinearLayout) bindings[24]
                , (LinearLayout) bindings[23]
                , (LinearLayout) bindings[25]
                , (ConstraintLayout) bindings[28]
                , (ImageView) bindings[5]
                , (View) bindings[29]
                , (Guideline) bindings[21]
                , (ImageView) bindings[22]
                , (TextView) bindings[14]
                , (TextView) bindings[30]
                , (ImageView) bindings[4]
                , (TextView) bindings[3]
                , (ProgressBar) bindings[33]
                , (LinearLayout) bindings[27]
                , (TextView) bindings[26]
                , (TextColor) bindings[8]
                , (RecyclerView) bindings[31]
                , (NestedScrollView) bindings[19]
                , (ConstraintLayout) bindings[1]
                , (ProfileSquadBinding) bindings[15]
                , (ConstraintLayout) bindings[16]
                , (View) bindings[32]
                , (TextColor) bindings[2]
        );
        ensureBindingComponentIsNotNull(AppBindingComponent.class);
        this.joinButton.setTag(null);
        this.statusIcon.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        // These six labels exist only in this class, so they are read from the array here rather
        // than passed to the parent constructor.
        this.mRankWordLabel = (TextView) bindings[10];
        this.mRankWordLabel.setTag(null);
        this.mNotRankedLabel = (TextView) bindings[11];
        this.mNotRankedLabel.setTag(null);
        this.mTeamNotRankedLabel = (TextView) bindings[12];
        this.mTeamNotRankedLabel.setTag(null);
        this.mPointsValue = (TextView) bindings[6];
        this.mPointsValue.setTag(null);
        this.mStatisticsLabel = (TextView) bindings[7];
        this.mStatisticsLabel.setTag(null);
        this.mOtherLeagueLabel = (TextView) bindings[9];
        this.mOtherLeagueLabel.setTag(null);
        this.nameText.setTag(null);
        this.thumbnail.setTag(null);
        this.countText.setTag(null);
        this.pointsText.setTag(null);
        this.contentLayout.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every bind mask in executeBindings includes 0x800, so a full invalidation refreshes
            // each branch once.
            mDirtyFlags = 0x800;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) return true;
        }
        // Pending work in the included top bar also counts as pending for this binding.
        if (toolbar.hasPendingBindings()) return true;
        return false;
    }

    // bind start
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // These defaults apply when their compute step is skipped. Each value is used only under a
        // mask that also triggers its computation: 0x840 for the flag, 0xc02 for the points and
        // 0x802 for the image id.
        boolean batch_boolean_toggle_uppercase_flag = false;
        String batch_points_string = null;
        String batch_listify_thumbnailId = null;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock keeps bits set by setters during this pass for the next
            // one.
            mDirtyFlags = 0;
        }

        // collect initial data
        Company localChallenge = mChallenge;
        String localTitle = mTitle;
        Boolean localIsOpen = mIsOpen;
        String localSubtitle = mSubtitle;
        String localDescription = mDescription;
        Squad localSquad = mSquad;

        // check data validity
        if ((dirtyFlags & 0x840L) != 0) {
            // safeUnbox turns a null Boolean into false, so the labels stay mixed case until a
            // value is given.
            batch_boolean_toggle_uppercase_flag = ViewDataBinding.safeUnbox(localIsOpen);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            // A null squad yields null here, which clears the points text when it is applied.
            batch_points_string = localSquad != null ? localSquad.getPoints() : null;
            // Example: a property-61 change leaves only 0x400 set. 0x400 & 0xc02 is nonzero, so
            // the points are re-read, but 0x400 & 0x802 is zero, so the image id, thumbnail and
            // top-bar squad are left alone.
            if ((dirtyFlags & 0x802L) != 0 && localSquad != null) {
                batch_listify_thumbnailId = localSquad.getImageId();
            }
        }

        // bind data to views
        if ((dirtyFlags & 0x880L) != 0) {
            // The subtitle is shown on the join button.
            this.joinButton.setChallengeName(localSubtitle);
        }
        if ((dirtyFlags & 0x900L) != 0) {
            // Loads the image named by the description into the status icon; only bit 0x100 or a
            // full invalidation triggers it.
            ShapedImageLoader.loadImage(this.statusIcon, localDescription, null, 400, false, 0, null);
        }
        if ((dirtyFlags & 0x840L) != 0) {
            // TextView.setAllCaps exists from API 14, hence the build check.
            if (ViewDataBinding.getBuildSdkInt() >= 14) {
                this.mRankWordLabel.setAllCaps(batch_boolean_toggle_uppercase_flag);
                this.mNotRankedLabel.setAllCaps(batch_boolean_toggle_uppercase_flag);
                this.mStatisticsLabel.setAllCaps(batch_boolean_toggle_uppercase_flag);
                this.mOtherLeagueLabel.setAllCaps(batch_boolean_toggle_uppercase_flag);
                this.nameText.setAllCaps(batch_boolean_toggle_uppercase_flag);
                this.pointsText.setAllCaps(batch_boolean_toggle_uppercase_flag);
            }
        }
        if ((dirtyFlags & 0x800L) != 0) {
            // Static localized labels and the top-bar icon change only on a full invalidation.
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.mRankWordLabel, "rank_word");
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.mNotRankedLabel, "not_ranked");
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.mTeamNotRankedLabel, "team_not_ranked");
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.mStatisticsLabel, "statistics_details_points");
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.mOtherLeagueLabel, "other_user_league");
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.nameText, "members");
            toolbar.setIcon(ViewDataBinding.getDrawableFromResource(getRoot(), R.drawable.sr_search_2));
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.emptyText, "signin_squad_team_title");
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            // Writes the derived points string to the points label; a null value clears it.
            TextViewBindingAdapter.setText(this.mPointsValue, batch_points_string);
        }
        if ((dirtyFlags & 0x802L) != 0) {
            // When the squad is null the id stays null and is passed on as is.
            ShapedImageLoader.loadImage(this.thumbnail, batch_listify_thumbnailId, null, 300, false, 0, null);
            toolbar.setSquad(localSquad);
        }
        if ((dirtyFlags & 0x820L) != 0) {
            // The title feeds both the count text and the top bar's logo id.
            TextViewBindingAdapter.setText(this.countText, localTitle);
            toolbar.setLogoId(localTitle);
        }
        if ((dirtyFlags & 0x801L) != 0) {
            toolbar.setChallenge(localChallenge);
        }
        // Runs the top bar's pending bindings after it has received the values above.
        ViewDataBinding.executeBindingsOn(toolbar);
    }

    // bind end

    // listeners
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 and 1 come from updateRegistration in setChallenge and setSquad; slot 2 is the
        // top bar.
        switch (localFieldId) {
            case 0:
                return onChangeChallenge((Company) object, fieldId);
            case 1:
                return onChangeSquad((Squad) object, fieldId);
            case 2:
                return onChangeTopBar((ProfileSquadBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeChallenge(Company Challenge, int fieldId) {
        // Only the whole-object notice (fieldId 0) marks the challenge dirty; other ids return
        // false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSquad(Squad Squad, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 61) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTopBar(ProfileSquadBinding TopBar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // No bind mask tests 0x4. It keeps hasPendingBindings true until the next pass,
                // while the top bar rebinds through executeBindingsOn.
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    // setters
    @Override
    public void setChallenge(@Nullable Company Challenge) {
        // Moves the change listener to the new challenge, so later notices from it reach
        // onChangeChallenge.
        updateRegistration(0, Challenge);
        this.mChallenge = Challenge;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String Title) {
        // No listener registration is made for the title, so this setter is the only path that
        // sets bit 0x20.
        this.mTitle = Title;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setAdmin(@Nullable Boolean IsOpen) {
        // Stores into mIsOpen, which drives the all-caps labels through bit 0x40.
        this.mIsOpen = IsOpen;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }

    @Override
    public void setDescription(@Nullable String Description) {
        // Bit 0x100 reloads only the status icon.
        this.mDescription = Description;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    public void setJoined(@Nullable Boolean Joined) {
    }

    @Override
    public void setIsOpen(@Nullable Boolean Open) {
    }

    @Override
    public void setSquad(@Nullable Squad Squad) {
        // Re-registers the listener on the new squad, so its later changes come back through
        // onChangeSquad as 0x2 or 0x400.
        updateRegistration(1, Squad);
        this.mSquad = Squad;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 107, 17, 81, 73 and 79 match the notifyPropertyChanged ids of the setters they call.
        // Any other id returns false.
        if (107 == variableId) {
            setChallenge((Company) variable);
        }
        else if (17 == variableId) {
            setTitle((String) variable);
        }
        else if (81 == variableId) {
            setAdmin((Boolean) variable);
        }
        else if (73 == variableId) {
            setDescription((String) variable);
        }
        else if (79 == variableId) {
            setSquad((Squad) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
