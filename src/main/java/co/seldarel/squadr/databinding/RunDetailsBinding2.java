/*
 * Binds a share-run screen: a root layout with an included top bar, share buttons and a photo, map
 * and comment area found by id, and three text views with localized text. The constructor maps 19
 * slots, passes them to ShareRunFragmentBinding and flags a full pass. On a full pass
 * executeBindings sets the texts and the toolbar subtitle and back icon. It toggles all-caps on
 * the description from shareEnabled and then flushes the top bar binding. The setter, the observer
 * callbacks and invalidateAll write mDirtyFlags, and executeBindings takes a snapshot of it and
 * clears it.
 */
package co.seldarel.squadr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.seldarel.squadr.customs.binding.AppBindingComponent;

@SuppressWarnings("unchecked")
public class RunDetailsBinding2 extends ShareRunFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Root slot 0 includes top_bar_default, whose binding is stored in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(
                0,
                new String[]{"top_bar_default"},
                new int[]{4},
                new int[]{co.seldarel.SquadR.skema.R.layout.top_bar_default});
        // Views found by id fill slots 5 to 18; slots 1 to 3 are the tagged text views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.top_bar_shadow, 5);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.container_tabs, 6);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.container_photo, 7);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.photo, 8);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.map, 9);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.container_comment, 10);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.comment, 11);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.container_button, 12);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.container_share_buttons, 13);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.btn_facebook, 14);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.btn_twitter, 15);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.btn_insta, 16);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.btn_save, 17);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.btn_more, 18);
    }

    // dirty flags: 0x1 run, 0x2 toolbarBinding, 0x4 shareEnabled, 0x8 all
    private long mDirtyFlags = -1L;

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public RunDetailsBinding2(
            @NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(
                bindingComponent,
                root,
                mapBindings(
                        bindingComponent,
                        root,
                        19,
                        sIncludes,
                        sViewsWithIds));
    }
    private RunDetailsBinding2(final DataBindingComponent _bindingComponent, final View _root, final Object[] bindings) {
        // The 2 is the number of observed local fields: slot 0 for a run and slot 1 for the top
        // bar, as dispatched in onFieldChange.
        super(_bindingComponent, _root, 2
                , (co.seldarel.squadr.customs.view.ImageViewColor) bindings[14]
                , (co.seldarel.squadr.customs.view.ImageViewColor) bindings[16]
                , (co.seldarel.squadr.customs.view.ImageViewColor) bindings[18]
                , (co.seldarel.squadr.customs.view.ImageViewColor) bindings[17]
                , (co.seldarel.squadr.customs.view.ImageViewColor) bindings[15]
                , (android.widget.EditText) bindings[11]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
                , (android.widget.FrameLayout) bindings[10]
                , (android.widget.FrameLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[13]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (co.seldarel.squadr.databinding.TopBarDefaultBinding) bindings[4]
                , (android.view.View) bindings[5]
        );
        // Fails at once when no binding component was given, because executeBindings dereferences
        // mBindingComponent for the localized texts.
        this.ensureBindingComponentIsNotNull(AppBindingComponent.class);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.infoText.setTag(null);
        this.descriptionText.setTag(null);
        // setRootTag ties the root view to this binding; invalidateAll then schedules the first
        // full pass.
        setRootTag(_root);
        invalidateAll();
    }
    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The included top bar gets the same lifecycle owner, so its observers follow this screen.
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The screen stays pending while the top bar binding has its own unapplied changes.
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is the all bit; it is in both the 0xc and 0x8 masks, so every block in
            // executeBindings runs.
            mDirtyFlags = 0x8L;
        }

        // The top bar is invalidated too, so it redoes a full pass when flushed at the end of
        // executeBindings.
        this.toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 goes to onChangeRun and slot 1 to onChangeTopBar; other slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeRun((co.seldarel.squadr.models.run.Run) object, fieldId);
            case 1 :
                return onChangeTopBar((co.seldarel.squadr.databinding.TopBarDefaultBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRun(co.seldarel.squadr.models.run.Run Run, int fieldId) {
        // Only fieldId 0 marks bit 0x1 and asks for a rebind; other property changes are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTopBar(co.seldarel.squadr.databinding.TopBarDefaultBinding TopBar, int fieldId) {
        // Same rule, with bit 0x2 for the top bar.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock, so a setShareEnabled during this pass
            // marks a bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean shareEnabledValue = this.shareEnabled;
        boolean shareEnabledBoolean = false;
        // 0xc is shareEnabled 0x4 plus all 0x8; safeUnbox maps a null shareEnabled to false.
        if ((dirtyFlags & 0xcL) != 0) {

            shareEnabledBoolean = safeUnbox(shareEnabledValue);
        }
        // These values depend on no variable, so they are set only on a full pass.
        if ((dirtyFlags & 0x8L) != 0) {

            mBindingComponent.getAppBindingComponent().setLocalizedText(this.titleText, "statistics_details_map");
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.infoText, "statistics_share_run_photo");
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.descriptionText, "settings_aboutus_share");
            // Toolbar values are set before executeBindingsOn flushes the top bar, so they show in
            // this pass.
            this.toolbarBinding.setSubtitle(getRoot().getResources().getString(co.seldarel.SquadR.skema.R.string.statistics_details_share_run));
            this.toolbarBinding.setLeftIcon(getDrawableFromResource(getRoot(), co.seldarel.SquadR.skema.R.drawable.sr_back_button));
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // setAllCaps needs API 14
            if (getBuildSdkInt() >= 14) {

                // Example: setShareEnabled(true) shows the description in capitals, while false or
                // null turns capitals off.
                this.descriptionText.setAllCaps(shareEnabledBoolean);
            }
        }
        // Flushed last so the top bar applies the subtitle and icon set above.
        executeBindingsOn(this.toolbarBinding);
    }
    @Override
    public void setShareEnabled(@Nullable Boolean shareEnabled) {
        // Marks bit 0x4 and notifies under id 81, the id setVariable matches; the next pass redoes
        // only the all-caps block.
        this.shareEnabled = shareEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 81 is accepted; any other id returns false, and a non-Boolean value fails on the
        // cast.
        if (81 == variableId) {
            setShareEnabled((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
