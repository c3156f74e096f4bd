/*
 * Binds a squad profile screen with a team image, an avatar, points and rank texts, medal counts
 * with gold, silver and bronze icons, a member list and an included profile toolbar. Its inputs
 * are the parent's fields: company, title, following flag, subtitle, squad and three MedalAmount
 * objects. Each input has its own bits in mDirtyFlags, some set by the onChange handlers, and bit
 * 0x2000 marks a full invalidation. executeBindings takes the flags, recomputes only the values
 * whose masks are hit, writes the matching views, hands squad, title, company and an icon to the
 * toolbar, and then runs the toolbar's own pass. Each pass that reads a medal also re-registers
 * its current Medal, so later changes inside it set that medal's bit.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.customs.binding.AppBindingComponent;
import co.seldarel.squadr.customs.view.RoundCornerButton;
import co.seldarel.squadr.customs.view.TextColor;
import co.seldarel.squadr.data.models.referentials.Medal;
import co.seldarel.squadr.data.models.team.MedalAmount;
import co.seldarel.squadr.models.company.Company;
import co.seldarel.squadr.models.runner.Squad;

public class SquadTeamBinding extends SquadProfileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(49);
        // The container in slot 1 includes the top_bar layout, whose binding object is stored in
        // slot 21 and reached here as the ProfileSquadBinding.
        sIncludes.setIncludes(1, new String[] {"top_bar"}, new int[] {21}, new int[] {R.layout.top_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_bar_other_team, 22);
        sViewsWithIds.put(R.id.btn_back, 23);
        sViewsWithIds.put(R.id.btn_search, 24);
        sViewsWithIds.put(R.id.scroll_view, 25);
        sViewsWithIds.put(R.id.container_join_team, 26);
        sViewsWithIds.put(R.id.divider6, 27);
        sViewsWithIds.put(R.id.container_ranking, 28);
        sViewsWithIds.put(R.id.container_medal, 29);
        sViewsWithIds.put(R.id.container_current_medal, 30);
        sViewsWithIds.put(R.id.squad_divider_1, 31);
        sViewsWithIds.put(R.id.container_current_rank, 32);
        sViewsWithIds.put(R.id.ranking_number, 33);
        sViewsWithIds.put(R.id.squad_divider_2, 34);
        sViewsWithIds.put(R.id.container_current_points, 35);
        sViewsWithIds.put(R.id.ranking_not_ranked_from_team_tab, 36);
        sViewsWithIds.put(R.id.divider3, 37);
        sViewsWithIds.put(R.id.container_palmares, 38);
        sViewsWithIds.put(R.id.palmares_medal_1_count, 39);
        sViewsWithIds.put(R.id.palmares_medal_2_count, 40);
        sViewsWithIds.put(R.id.palmares_medal_3_count, 41);
        sViewsWithIds.put(R.id.container_palmares_no_medal, 42);
        sViewsWithIds.put(R.id.no_medals_img, 43);
        sViewsWithIds.put(R.id.divider4, 44);
        sViewsWithIds.put(R.id.members_details, 45);
        sViewsWithIds.put(R.id.recycler_view, 46);
        sViewsWithIds.put(R.id.top_bar_shadow, 47);
        sViewsWithIds.put(R.id.progress_bar, 48);
    }
    // views
    @NonNull
    private final ConstraintLayout mLayoutRoot;
    @NonNull
    private final TextView mRankWord;
    @NonNull
    private final TextView mPointsText;
    @NonNull
    private final TextView mStatisticsPoints;
    @NonNull
    private final TextView mNotRankedText;
    @NonNull
    private final TextView mTeamNotRankedText;
    @NonNull
    private final ImageView mTeamImage;
    // variables
    private long mDirtyFlags = -1L;

    public SquadTeamBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Forty-nine slots: the root, twenty tagged views in slots 1 to 20, the include in slot
        // 21, and twenty-seven views found by id in slots 22 to 48.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds));
    }
    private SquadTeamBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six observed local fields are reserved, one for each case in onFieldChange.
        super(bindingComponent, root, 6
            , (ImageView) bindings[23]
            , (RoundCornerButton) bindings[5]
            , (TextColor) bindings[7]
            , (ImageView) bindings[24]
            , (LinearLayout) bindings[30]
            , (LinearLayout) bindings[35]
            , (LinearLayout) bindings[32]
            , (ConstraintLayout) bindings[26]
            , (ConstraintLayout) bindings[29]
            , (ConstraintLayout) bindings[38]
            , (LinearLayout) bindings[42]
            , (ConstraintLayout) bindings[28]
            , (View) bindings[37]
            , (View) bindings[44]
            , (View) bindings[27]
            , (TextView) bindings[20]
            , (TextView) bindings[45]
            , (ImageView) bindings[43]
            , (TextView) bindings[19]
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[15]
            , (TextView) bindings[39]
            , (ImageView) bindings[16]
            , (TextView) bindings[40]
            , (ImageView) bindings[17]
            , (TextView) bindings[41]
            , (ImageView) bindings[18]
            , (ProgressBar) bindings[48]
            , (TextView) bindings[6]
            , (LinearLayout) bindings[36]
            , (TextView) bindings[33]
            , (TextColor) bindings[9]
            , (RecyclerView) bindings[46]
            , (NestedScrollView) bindings[25]
            , (View) bindings[31]
            , (View) bindings[34]
            , (ConstraintLayout) bindings[1]
            , (ProfileSquadBinding) bindings[21]
            , (ConstraintLayout) bindings[22]
            , (View) bindings[47]
            , (TextColor) bindings[2]
        );
        this.ensureBindingComponentIsNotNull(AppBindingComponent.class);
        // Clears the binding tags of every view that executeBindings writes to, once mapBindings
        // has located them.
        this.actionButton.setTag(null);
        this.footerText.setTag(null);
        this.mLayoutRoot = (ConstraintLayout) bindings[0];
        this.mLayoutRoot.setTag(null);
        this.mRankWord = (TextView) bindings[10];
        this.mRankWord.setTag(null);
        this.mPointsText = (TextView) bindings[11];
        this.mPointsText.setTag(null);
        this.mStatisticsPoints = (TextView) bindings[12];
        this.mStatisticsPoints.setTag(null);
        this.mNotRankedText = (TextView) bindings[13];
        this.mNotRankedText.setTag(null);
        this.mTeamNotRankedText = (TextView) bindings[14];
        this.mTeamNotRankedText.setTag(null);
        this.mTeamImage = (ImageView) bindings[8];
        this.mTeamImage.setTag(null);
        this.goldCountText.setTag(null);
        this.bronzeCountText.setTag(null);
        this.avatarImage.setTag(null);
        this.nameText.setTag(null);
        this.descriptionText.setTag(null);
        this.goldIcon.setTag(null);
        this.silverIcon.setTag(null);
        this.bronzeIcon.setTag(null);
        this.silverCountText.setTag(null);
        this.subtitleText.setTag(null);
        this.headerContainer.setTag(null);
        this.titleText.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2000 alone redoes everything, because every mask tested in executeBindings
                // includes that bit.
                mDirtyFlags = 0x2000L;
        }
        // Also invalidates the toolbar, so its own pass at the end of executeBindings is complete
        // too.
        this.includedToolbar.invalidateAll();
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar also counts as pending for this screen.
        if (includedToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the toolbar's observers follow the same lifecycle owner.
        this.includedToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each observed local field id leads to its own handler. Ids 1 to 3 are the Medal objects
        // that executeBindings registers through updateRegistration.
        switch (localFieldId) {
            case 0 :
                return onChangeCompany((Company) object, fieldId);
            case 1 :
                return onChangeBronzeMedalMedal((Medal) object, fieldId);
            case 2 :
                return onChangeGoldMedalMedal((Medal) object, fieldId);
            case 3 :
                return onChangeSilverMedalMedal((Medal) object, fieldId);
            case 4 :
                return onChangeSquad((Squad) object, fieldId);
            case 5 :
                return onChangeTopBar((ProfileSquadBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCompany(Company company, int fieldId) {
        // Field id 0 means the whole Company changed. The 0x1 bit falls in mask 0x2001, so the
        // next pass hands company to the toolbar again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBronzeMedalMedal(Medal medal, int fieldId) {
        // A whole change of the registered bronze Medal sets 0x2, which lies in mask 0x2402, so
        // the bronze image id is read again and the bronze icon reloaded.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGoldMedalMedal(Medal medal, int fieldId) {
        // Same pattern for the gold Medal: 0x4 lies in mask 0x2204.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSilverMedalMedal(Medal medal, int fieldId) {
        // Same pattern for the silver Medal: 0x8 lies in mask 0x2808.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSquad(Squad squad, int fieldId) {
        // A whole-squad change sets 0x10, which refreshes the points, the avatar image and the
        // toolbar's squad. Field 61 sets only 0x1000, which lies in mask 0x3010 but not in 0x2010,
        // so it refreshes the points text alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 61) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTopBar(ProfileSquadBinding binding, int fieldId) {
        // The 0x20 bit only schedules a pass, since no mask below includes it; the toolbar rebinds
        // itself through executeBindingsOn.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock keeps any change that arrives during
            // the pass for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every input is read into a local once, so the whole pass works from one set of values.
        Company company = mCompany;
        // The local logoId holds mTitle and avatar holds mSubtitle; below, they feed nameText, the
        // toolbar's setLogoId and the team image.
        String logoId = mTitle;
        Boolean isFollowing = mFollowing;
        String avatar = mSubtitle;
        Squad squad = mSquad;
        MedalAmount goldMedal = mGoldMedals;
        MedalAmount bronzeMedal = mBronzeMedals;
        MedalAmount silverMedal = mSilverMedals;

        long dirtyFlagsAnd0x2001L = dirtyFlags & 0x2001L;
        long dirtyFlagsAnd0x2040L = dirtyFlags & 0x2040L;
        boolean androidxDatabindingViewDataBinding0BoxingUnBoxIsFollowing = false;
        long dirtyFlagsAnd0x2080L = dirtyFlags & 0x2080L;
        if (dirtyFlagsAnd0x2080L != 0) {
            // A null following flag unboxes to false.
            androidxDatabindingViewDataBinding0BoxingUnBoxIsFollowing = ViewDataBinding.safeUnbox(isFollowing);
        }
        long dirtyFlagsAnd0x2100L = dirtyFlags & 0x2100L;
        String squadPoints = null;
        String androidxDatabindingViewDataBinding0BoxingUnBoxPSquadImageId = null;
        long dirtyFlagsAnd0x3010L = dirtyFlags & 0x3010L;
        // Points are read on a whole-squad change (0x10), on field 61 (0x1000) or on full
        // invalidation. A null squad leaves squadPoints null, which clears mPointsText below.
        if (dirtyFlagsAnd0x3010L != 0) {
            if (squad != null) {
                // read squad.points
                squadPoints = squad.getPoints();
            }
            long dirtyFlagsAnd0x2010L = dirtyFlags & 0x2010L;
            // The squad's image id is read only for a whole-squad change or full invalidation, not
            // for a field 61 change alone.
            if (dirtyFlagsAnd0x2010L != 0) {
                if (squad != null) {
                    // read squad.imageId
                    androidxDatabindingViewDataBinding0BoxingUnBoxPSquadImageId = squad.getImageId();
                }
            }
        }
        long dirtyFlagsAnd0x2204L = dirtyFlags & 0x2204L;
        Medal goldMedalMedal = null;
        String goldMedalMedalImageId = null;
        // Runs when bit 0x200 or the gold Medal's own bit 0x4 is set, or on full invalidation.
        if (dirtyFlagsAnd0x2204L != 0) {
            // Example: a null goldMedal leaves goldMedalMedal null, so the registration for local
            // field 2 is dropped and a null image id reaches the gold icon's loadImage call.
            if (goldMedal != null) {
                // read goldMedal.medal
                goldMedalMedal = goldMedal.getMedal();
            }
            // Registers the current gold Medal as local field 2, replacing any earlier one, so its
            // later changes reach onChangeGoldMedalMedal; this must happen on every pass that
            // reads the medal, or a swapped Medal would go unobserved.
            this.updateRegistration(2, goldMedalMedal);
            if (goldMedalMedal != null) {
                // read goldMedal.medal.imageId
                goldMedalMedalImageId = goldMedalMedal.getImageId();
            }
        }
        long dirtyFlagsAnd0x2402L = dirtyFlags & 0x2402L;
        Medal bronzeMedalMedal = null;
        String bronzeMedalMedalImageId = null;
        // Same steps as gold, with bit 0x400, the Medal bit 0x2 and local field 1.
        if (dirtyFlagsAnd0x2402L != 0) {
            if (bronzeMedal != null) {
                // read bronzeMedal.medal
                bronzeMedalMedal = bronzeMedal.getMedal();
            }
            this.updateRegistration(1, bronzeMedalMedal);
            if (bronzeMedalMedal != null) {
                // read bronzeMedal.medal.imageId
                bronzeMedalMedalImageId = bronzeMedalMedal.getImageId();
            }
        }
        long dirtyFlagsAnd0x2808L = dirtyFlags & 0x2808L;
        Medal silverMedalMedal = null;
        String silverMedalMedalImageId = null;
        // Same steps as gold, with bit 0x800, the Medal bit 0x8 and local field 3.
        if (dirtyFlagsAnd0x2808L != 0) {
            if (silverMedal != null) {
                // read silverMedal.medal
                silverMedalMedal = silverMedal.getMedal();
            }
            this.updateRegistration(3, silverMedalMedal);
            if (silverMedalMedal != null) {
                // read silverMedal.medal.imageId
                silverMedalMedalImageId = silverMedalMedal.getImageId();
            }
        }
        // These localized texts and the toolbar's search icon depend on no variable, so they are
        // set only on full invalidation.
        if ((dirtyFlags & 0x2000L) != 0) {
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.actionButton, "join");
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.footerText, "all_medals");
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.mRankWord, "rank_word");
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.mStatisticsPoints, "statistics_details_points");
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.mNotRankedText, "not_ranked");
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.mTeamNotRankedText, "team_not_ranked");
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.goldCountText, "members");
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.bronzeCountText, "team_no_medals");
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.descriptionText, "palmares");
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.silverCountText, "ranking_title");
            this.includedToolbar.setIcon(ViewDataBinding.getDrawableFromResource(getRoot(), R.drawable.sr_search_2));
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.titleText, "signin_squad_team_title");
        }
        // Applies the following flag as all-caps on seven texts, but only on API 14 and up. On a
        // full invalidation with a null flag, all seven get false.
        if (dirtyFlagsAnd0x2080L != 0) {
            // setAllCaps needs API 14
            if (ViewDataBinding.getBuildSdkInt() >= 14) {
                this.mRankWord.setAllCaps(androidxDatabindingViewDataBinding0BoxingUnBoxIsFollowing);
                this.mStatisticsPoints.setAllCaps(androidxDatabindingViewDataBinding0BoxingUnBoxIsFollowing);
                this.mNotRankedText.setAllCaps(androidxDatabindingViewDataBinding0BoxingUnBoxIsFollowing);
                this.goldCountText.setAllCaps(androidxDatabindingViewDataBinding0BoxingUnBoxIsFollowing);
                this.descriptionText.setAllCaps(androidxDatabindingViewDataBinding0BoxingUnBoxIsFollowing);
                this.silverCountText.setAllCaps(androidxDatabindingViewDataBinding0BoxingUnBoxIsFollowing);
                this.subtitleText.setAllCaps(androidxDatabindingViewDataBinding0BoxingUnBoxIsFollowing);
            }
        }
        if ((dirtyFlags & 0x3010L) != 0) {
            // Uses the same mask that gated reading squadPoints, so the text is only written when
            // the value was recomputed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mPointsText, squadPoints);
        }
        if ((dirtyFlags & 0x2100L) != 0) {
            // The subtitle value, held in avatar, is loaded into the team image when bit 0x100 or
            // full invalidation is set.
            co.seldarel.squadr.customs.image.ShapedImageLoader.loadImage(this.mTeamImage, avatar, null, 100, false, 0, null);
        }
        if ((dirtyFlags & 0x2010L) != 0) {
            // Triggered by a whole-squad change or full invalidation. The same squad is handed to
            // the toolbar, so a field 61 change alone leaves both untouched.
            co.seldarel.squadr.customs.image.ShapedImageLoader.loadImage(this.avatarImage, androidxDatabindingViewDataBinding0BoxingUnBoxPSquadImageId, "rounded_corners", 280, false, 0, null);
                this.includedToolbar.setSquad(squad);
        }
        if ((dirtyFlags & 0x2040L) != 0) {
            // The title, held in logoId, goes both into nameText and to the toolbar.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, logoId);
                this.includedToolbar.setLogoId(logoId);
        }
        if ((dirtyFlags & 0x2204L) != 0) {
            // Each icon block uses the same mask that recomputed its image id, so an icon is
            // reloaded only in passes where its id was read again.
            co.seldarel.squadr.customs.image.ShapedImageLoader.loadImage(this.goldIcon, goldMedalMedalImageId, null, 100, false, 0, null);
        }
        if ((dirtyFlags & 0x2808L) != 0) {
            co.seldarel.squadr.customs.image.ShapedImageLoader.loadImage(this.silverIcon, silverMedalMedalImageId, null, 100, false, 0, null);
        }
        if ((dirtyFlags & 0x2402L) != 0) {
            co.seldarel.squadr.customs.image.ShapedImageLoader.loadImage(this.bronzeIcon, bronzeMedalMedalImageId, null, 100, false, 0, null);
        }
        if ((dirtyFlags & 0x2001L) != 0) {
                // Company reaches the toolbar only on a Company change (0x1) or full invalidation.
                this.includedToolbar.setChallenge(company);
        }
        // Runs last, so the toolbar binds after receiving its icon, squad, title and company in
        // this pass.
        ViewDataBinding.executeBindingsOn(this.includedToolbar);
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
