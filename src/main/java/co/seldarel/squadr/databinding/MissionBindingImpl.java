/*
 * Binds the mission screen: a RelativeLayout root with an included top bar at slot 7, 29 views
 * found by id, and six tagged views whose content comes from three string variables and fixed text
 * keys. Setters and top-bar changes each set a bit in mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits under the lock, refreshes only the views whose mask
 * matches, and then runs the top bar's own pending bindings. invalidateAll sets the constant bit
 * 0x10, which every mask includes, so a full pass refreshes everything.
 */
package co.seldarel.squadr.databinding;

import android.view.View;

public class MissionBindingImpl extends MissionBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Thirty-seven slots cover the root (0), six tagged views (1 to 6), the included top bar
        // (7) and the id-mapped views (8 to 36).
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(37);
        // The include is declared under slot 0, the root, so the top_bar_default layout inside the
        // root is bound as its own TopBarDefaultBinding and stored at slot 7.
        sIncludes.setIncludes(
            0, new String[] {"top_bar_default"}, new int[] {7}, new int[] {co.seldarel.SquadR.skema.R.layout.top_bar_default});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.container_header, 8);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.image_timer, 9);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.remaining_time, 10);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.circle_mask_sponso_image, 11);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.circle_mission_progress, 12);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.circle_mask_sponso_background, 13);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.default_mission_logo, 14);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.title, 15);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.additional_gain, 16);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.mission_desc, 17);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.icon_activity_type, 18);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.mission_desc_text, 19);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.container_progress, 20);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.mission_progress_bar, 21);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.label_progress, 22);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.container_team_stats, 23);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.container_contributors, 24);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.list_contributors, 25);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.mycontribution_container, 26);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.contribution_value, 27);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.contribution_percent, 28);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.container_actions, 29);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.separator_sponso, 30);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.container_sponso, 31);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.sponsor_name, 32);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.sponsor_desc, 33);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.sponsor_gains, 34);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.btn_see_website, 35);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.settings_gradient_top, 36);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.RelativeLayout rootView;
    @androidx.annotation.NonNull
    private final android.widget.TextView mainLabel;

    public MissionBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private MissionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, java.lang.Object[] bindings) {
        // The third argument, 1, reserves one observed local field. onFieldChange treats local
        // field 0 as topBar, so changes in the included binding reach onTopBarChanged.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[16]
            , (co.seldarel.squadr.customs.view.CustomButton) bindings[6]
            , (co.seldarel.squadr.customs.view.RoundCornerButton) bindings[35]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ProgressBar) bindings[12]
            , (android.widget.LinearLayout) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ProgressBar) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[30]
            , (android.view.View) bindings[36]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[15]
            , (co.seldarel.squadr.databinding.TopBarDefaultBinding) bindings[7]
            );
        // executeBindings calls mBindingComponent.getAppBindingComponent() for the text keys, so a component is
        // required here even though the public constructor accepts null.
        this.ensureBindingComponentIsNotNull(co.seldarel.squadr.customs.binding.AppBindingComponent.class);
        // These views, together with rootView and mainLabel below, fill slots 0 to 6, and their
        // tags are cleared once mapBindings has located them.
        this.actionButton.setTag(null);
        this.rewardText.setTag(null);
        this.statusText.setTag(null);
        this.missionImage.setTag(null);
        this.rootView = (android.widget.RelativeLayout) bindings[0];
        this.rootView.setTag(null);
        this.mainLabel = (android.widget.TextView) bindings[5];
        this.mainLabel.setTag(null);
        this.logo.setTag(null);
        setRootTag(root);
        // Sets the constant bit, so the first pass applies the localized texts, the top-bar title
        // and icon, and both images.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x10 is set, but every mask in executeBindings includes it, so challenge,
                // imageId and title are all rebound too.
                mDirtyFlags = 0x10L;
        }
        // The included binding is invalidated as well, so hasPendingBindings stays true until both
        // have run.
        topBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the top bar counts as pending here, because executeBindings flushes it
        // through executeBindingsOn.
        if (topBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is topBar; any other id is not observed and yields false.
                return onTopBarChanged((co.seldarel.squadr.databinding.TopBarDefaultBinding) variable, fieldId);
        }
        return false;
    }
    /**
     * Returning true marks this binding dirty with bit 0x1, which lets the base class schedule a
     * rebind. No mask in executeBindings tests that bit, so the effect is a pass that ends with
     * executeBindingsOn(topBar).
     */
    private boolean onTopBarChanged(co.seldarel.squadr.databinding.TopBarDefaultBinding TopBar, int fieldId) {
        switch (fieldId) {
            // 0: the whole included binding changed
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@androidx.annotation.Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded so the included top bar uses the same lifecycle owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        topBar.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public void setChallenge(@androidx.annotation.Nullable java.lang.String data) {
        this.challenge = data;
        synchronized(this) {
            // Bit 0x2 matches only mask 0x12 in executeBindings, so this change reruns only
            // setChallengeName on actionButton.
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers with the id that setVariable routes to this setter, then schedules
        // the pass that applies the new value.
        notifyPropertyChanged(107);
        super.requestRebind();
    }
    @Override
    public void setImageId(@androidx.annotation.Nullable java.lang.String data) {
        this.imageId = data;
        synchronized(this) {
            // Bit 0x4 matches only mask 0x14, so a new imageId reloads missionImage and leaves
            // logo alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setTitle(@androidx.annotation.Nullable java.lang.String data) {
        this.title = data;
        synchronized(this) {
            // Bit 0x8 matches only mask 0x18, so a new title reloads only logo.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the flags and clearing them under one lock means a setter that runs during
            // this pass sets its bit afresh and triggers another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read after the lock is released; a value changed in the meantime still has
        // its bit set for the next pass.
        java.lang.String title = this.title;
        java.lang.String challenge = this.challenge;
        java.lang.String imageId = this.imageId;

        // Example: after setChallenge alone, dirtyFlags is 0x2. 0x2 & 0x12 is nonzero, while 0x2 &
        // 0x14 and 0x2 & 0x18 are zero, so only this block runs.
        if ((dirtyFlags & 0x12L) != 0) {
            this.actionButton.setChallengeName(challenge);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // texts looked up by key, bound once after invalidateAll
            this.mBindingComponent.getAppBindingComponent().setLocalizedText(this.rewardText, "mission_team_members");
            this.mBindingComponent.getAppBindingComponent().setLocalizedText(this.statusText, "mission_accept_button");
            this.mBindingComponent.getAppBindingComponent().setLocalizedText(this.mainLabel, "mission_team_mycontribution");
            // The top-bar title and back icon come from fixed resources, so they are set only on a
            // full invalidation.
            this.topBar.setTitle(getRoot().getResources().getString(co.seldarel.SquadR.skema.R.string.home_missions));
            this.topBar.setLeftIcon(androidx.databinding.ViewDataBinding.getDrawableFromResource(getRoot(), co.seldarel.SquadR.skema.R.drawable.sr_back_button));
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // Runs for an imageId change or a full pass; imageId is passed as it is stored,
            // including null.
            co.seldarel.squadr.customs.image.ShapedImageLoader.loadImage(this.missionImage, imageId, null, 1200, false, 0, null);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // Reloads logo from the title value with the arguments "square" and 200, on a title
            // change or a full pass.
            co.seldarel.squadr.customs.image.ShapedImageLoader.loadImage(this.logo, title, "square", 200, false, 0, null);
        }
        // Runs on every pass, after this binding's own views, so the top bar's pending changes are
        // flushed along with this one's.
        androidx.databinding.ViewDataBinding.executeBindingsOn(topBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): topBar
        flag 1 (0x2L): challenge
        flag 2 (0x4L): imageId
        flag 3 (0x8L): title
        flag 4 (0x10L): null
    flag mapping end*/
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 107, 20 and 58 are the same ones the setters pass to notifyPropertyChanged, and the
        // cast expects a String or null.
        if (107 == variableId) {
            setChallenge((java.lang.String) variable);
        }
        else if (20 == variableId) {
            setImageId((java.lang.String) variable);
        }
        else if (58 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            // Unknown ids leave all state untouched and return false.
            variableSet = false;
        }
            return variableSet;
    }
}
