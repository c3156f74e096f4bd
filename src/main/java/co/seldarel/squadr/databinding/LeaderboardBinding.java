/*
 * Binds a leaderboard screen: a root layout with an included top bar and two included rank rows,
 * plus its own title views, three filter buttons and an image loaded from imageId. The constructor
 * maps 34 view slots, passes them to LeagueFragmentBinding and flags a full pass. executeBindings
 * then sets localized texts, the toolbar subtitle and back icon, the image and the all-caps state,
 * and finally flushes each included binding. Setters and the included bindings' change callbacks
 * mark bits in mDirtyFlags, and the pending check, invalidation and lifecycle owner also reach the
 * three child bindings.
 */
package co.seldarel.squadr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.seldarel.squadr.customs.binding.AppBindingComponent;

public class LeaderboardBinding extends LeagueFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The include table has one entry per slot (34); each setIncludes call names the slot
        // whose view includes a layout and the array slot that receives its binding, e.g. root
        // slot 0 includes top_bar_default, whose binding lands in slot 12.
        sIncludes = new ViewDataBinding.IncludedLayouts(34);
        sIncludes.setIncludes(
                0,
                new String[]{"top_bar_default"},
                new int[]{12},
                new int[]{co.seldarel.SquadR.skema.R.layout.top_bar_default});
        sIncludes.setIncludes(
                5,
                new String[]{"item_child_leaderboard_rank"},
                new int[]{13},
                new int[]{co.seldarel.SquadR.skema.R.layout.item_child_leaderboard_rank});
        sIncludes.setIncludes(
                9,
                new String[]{"item_child_leaderboard_rank_league"},
                new int[]{14},
                new int[]{co.seldarel.SquadR.skema.R.layout.item_child_leaderboard_rank_league});
        // Views found by id fill slots 15 to 33; slots 1 to 11 are tagged views and 12 to 14 hold
        // the included bindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.segmented_control, 15);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.top_bar_shadow, 16);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.coordinator_layout, 17);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.appbar, 18);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.collapsing_sponso_container, 19);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.sponso_container, 20);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.gradient_sponso, 21);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.sponso_text_container, 22);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.sponso_text, 23);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.imageView, 24);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.divider, 25);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.recycler_view_rank, 26);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.container_rank_league, 27);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.squad_progression, 28);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.remaining_time, 29);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.recycler_view_rank_league, 30);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.container_rank_entities, 31);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.recycler_view_rank_entities, 32);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.progress_bar, 33);
    }

    // dirty flags: 0x1 rankHeader, 0x2 rankList, 0x4 toolbarBinding, 0x8 imageId, 0x10 member, 0x20 all
    private long mDirtyFlags = -1L;

    // views
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * These title views are held only here, not in the base class, and get their text and all-caps
     * state in executeBindings.
     */
    @NonNull
    private final android.widget.TextView rankingTitle;
    @NonNull
    private final android.widget.TextView rankLeagueTitle;
    @NonNull
    private final android.widget.TextView squadTitle;
    @NonNull
    private final android.widget.TextView worldwideLabel;

    public LeaderboardBinding(
            @NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(
                bindingComponent,
                root,
                mapBindings(
                        bindingComponent,
                        root,
                        34,
                        sIncludes,
                        sViewsWithIds));
    }
    private LeaderboardBinding(final DataBindingComponent _bindingComponent, final View _root, final Object[] bindings) {
        // The 3 is the number of observed local fields: slots 0, 1 and 2 of onFieldChange, for the
        // two rank item bindings and the top bar.
        super(_bindingComponent, _root, 3
                , (com.google.android.material.appbar.AppBarLayout) bindings[18]
                , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[19]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[31]
                , (android.widget.LinearLayout) bindings[27]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[17]
                , (android.view.View) bindings[25]
                , (android.widget.ImageView) bindings[21]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[24]
                , (co.seldarel.squadr.databinding.ItemChildLeaderboardRankBinding) bindings[13]
                , (co.seldarel.squadr.databinding.LeaderboardRankItemBinding) bindings[14]
                , (android.widget.TextView) bindings[8]
                , (android.widget.ProgressBar) bindings[33]
                , (co.seldarel.squadr.customs.view.RadioButtonColor) bindings[3]
                , (co.seldarel.squadr.customs.view.RadioButtonColor) bindings[1]
                , (co.seldarel.squadr.customs.view.RadioButtonColor) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[26]
                , (androidx.recyclerview.widget.RecyclerView) bindings[32]
                , (androidx.recyclerview.widget.RecyclerView) bindings[30]
                , (android.widget.TextView) bindings[29]
                , (android.widget.RadioGroup) bindings[15]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
                , (android.widget.TextView) bindings[23]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
                , (android.widget.TextView) bindings[28]
                , (co.seldarel.squadr.databinding.TopBarDefaultBinding) bindings[12]
                , (android.view.View) bindings[16]
        );
        // Fails at once when no binding component was given, since executeBindings dereferences
        // mBindingComponent.
        this.ensureBindingComponentIsNotNull(AppBindingComponent.class);
        // Clears the binding tags that mapBindings read, so these views carry no layout tag once
        // bound.
        this.headerLayout.setTag(null);
        this.contentLayout.setTag(null);
        this.rightImage.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rankLeagueTitle = (android.widget.TextView) bindings[10];
        this.rankLeagueTitle.setTag(null);
        this.rankingTitle = (android.widget.TextView) bindings[11];
        this.rankingTitle.setTag(null);
        this.squadTitle = (android.widget.TextView) bindings[6];
        this.squadTitle.setTag(null);
        this.worldwideLabel = (android.widget.TextView) bindings[7];
        this.worldwideLabel.setTag(null);
        this.titleText.setTag(null);
        this.filterAll.setTag(null);
        this.filterFriends.setTag(null);
        this.filterTeam.setTag(null);
        // setRootTag links the root view to this binding, and invalidateAll then schedules the
        // first full pass.
        setRootTag(_root);
        invalidateAll();
    }
    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner down so the included bindings observe LiveData with the same lifecycle
        // as this one.
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
        this.rankHeader.setLifecycleOwner(lifecycleOwner);
        this.rankList.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The screen counts as pending while any included binding still has work, even if this
        // binding's own flags are clear.
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        if (this.rankHeader.hasPendingBindings()) {
            return true;
        }
        if (this.rankList.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 32 is the all bit 0x20; every masked test in executeBindings includes it, e.g. 0x28
            // is 0x20 plus the imageId bit 0x8, so a full pass runs every block.
            mDirtyFlags = 32;
        }
        // The children are invalidated too, so they also redo a full pass when this one flushes
        // them.
        this.toolbarBinding.invalidateAll();
        this.rankHeader.invalidateAll();
        this.rankList.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the observer slot and fieldId the changed property; slots 0 to 2 go to
        // the three handlers below and any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeRankItem((co.seldarel.squadr.databinding.ItemChildLeaderboardRankBinding) object, fieldId);
            case 1 :
                return onChangeRankLeagueItem((co.seldarel.squadr.databinding.LeaderboardRankItemBinding) object, fieldId);
            case 2 :
                return onChangeTopBar((co.seldarel.squadr.databinding.TopBarDefaultBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRankItem(co.seldarel.squadr.databinding.ItemChildLeaderboardRankBinding RankItem, int fieldId) {
        // Only fieldId 0 marks bit 0x1 and asks for a rebind; any other property change returns
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRankLeagueItem(co.seldarel.squadr.databinding.LeaderboardRankItemBinding RankLeagueItem, int fieldId) {
        // Same rule as above, with bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTopBar(co.seldarel.squadr.databinding.TopBarDefaultBinding TopBar, int fieldId) {
        // Same rule again, with bit 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the flags and clears them under the lock, so a setter running
            // during this pass marks bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are read once into locals, so the image and caps checks below use the
        // same values for the whole pass.
        java.lang.String imageIdValue = this.imageId;
        java.lang.Boolean memberValue = this.member;
        boolean memberBoolean = false;
        // 0x28 is the imageId bit 0x8 plus the all bit 0x20, so the image reloads when imageId
        // changes or on a full pass; a null id is passed on as it is.
        if ((dirtyFlags & 0x28L) != 0) {
            co.seldarel.squadr.customs.image.ShapedImageLoader.loadImage(this.rightImage, imageIdValue, null, 0, false, 0, null);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // safeUnbox turns a null member into false, e.g. setMember(null) leaves the titles in
            // normal case.
            memberBoolean = safeUnbox(memberValue);
        }
        // These texts and toolbar values depend on no variable, so they are set only on a full
        // pass; setImageId or setMember alone skip this block.
        if ((dirtyFlags & 0x20L) != 0) {
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.rankLeagueTitle, "rank_league_title");
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.rankingTitle, "ranking_title");
            // squadTitle and titleText take an Android string resource through bindCapitalize
            // rather than a localized key.
            co.seldarel.squadr.customs.BindingAdaptersKt.bindCapitalize(this.squadTitle, this.squadTitle.getResources().getString(co.seldarel.SquadR.skema.R.string.home_squadTitle_myTeam));
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.worldwideLabel, "leaderboard_worldwide");
            co.seldarel.squadr.customs.BindingAdaptersKt.bindCapitalize(this.titleText, this.titleText.getResources().getString(co.seldarel.SquadR.skema.R.string.home_squadTitle_myTeam));
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.filterAll, "entities");
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.filterFriends, "ranking_thismonth");
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.filterTeam, "stats_ever");
            // The toolbar values are set before executeBindingsOn flushes the top bar below, so
            // they show in this same pass.
            this.toolbarBinding.setSubtitle(getRoot().getResources().getString(co.seldarel.SquadR.skema.R.string.medals_title));
            this.toolbarBinding.setLeftIcon(getDrawableFromResource(getRoot(), co.seldarel.SquadR.skema.R.drawable.sr_back_button));
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // setAllCaps needs API 14
            if (getBuildSdkInt() >= 14) {

                // With memberBoolean true the five titles show in capitals; false turns capitals
                // off again.
                this.rankLeagueTitle.setAllCaps(memberBoolean);
                this.rankingTitle.setAllCaps(memberBoolean);
                this.squadTitle.setAllCaps(memberBoolean);
                this.worldwideLabel.setAllCaps(memberBoolean);
                this.titleText.setAllCaps(memberBoolean);
            }
        }
        // Included bindings run last so they pick up the values set on them above.
        executeBindingsOn(this.toolbarBinding);
        executeBindingsOn(this.rankHeader);
        executeBindingsOn(this.rankList);
    }
    @Override
    public void setImageId(@Nullable String imageId) {
        // Marks bit 0x8, notifies listeners under id 20 (the id setVariable matches) and schedules
        // a pass that reloads only the image.
        this.imageId = imageId;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setMember(@Nullable Boolean member) {
        // Marks bit 0x10 and notifies under id 81; the next pass reapplies all-caps to the five
        // titles.
        this.member = member;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Routes by the same ids the setters notify with: 20 to setImageId and 81 to setMember;
        // any other id returns false, and a value of the wrong type fails on the cast.
        if (20 == variableId) {
            setImageId((String) variable);
        }
        else if (81 == variableId) {
            setMember((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
