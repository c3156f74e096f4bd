/*
 * Binds the statistics details screen: three radio buttons with localized labels and a background
 * chosen by the checked flag, plus an included top bar whose subtitle and back icon are set here.
 * The included binding is treated as part of this one. invalidateAll, hasPendingBindings and
 * setLifecycleOwner are forwarded to it, and executeBindings ends by running its pending bindings.
 * Bit 0x1 marks a top bar change, 0x2 the checked flag and 0x4 the full rebind. Bits 0x8 to 0x100
 * record locally which drawable branch was chosen.
 */
package co.seldarel.squadr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import co.seldarel.SquadR.skema.R;

public class StatisticsDetailsBinding extends FragmentStatisticsDetailsBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots, with the top_bar_default layout included under the root (slot 0) and bound
        // into slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0
            , new String[] {"top_bar_default"}
            , new int[] {4}
            , new int[] {co.seldarel.SquadR.skema.R.layout.top_bar_default});
        sViewsWithIds = new SparseIntArray();
        // Ids fill slots 5 to 8; slots 1 to 3 are the radio buttons found by tag.
        sViewsWithIds.put(R.id.menu_tabs, 5);
        sViewsWithIds.put(R.id.segmented_control, 6);
        sViewsWithIds.put(R.id.fragment_container, 7);
        sViewsWithIds.put(R.id.progress_bar, 8);
    }
    private final RelativeLayout mRoot;
    private long mDirtyFlags = -1L;

    public StatisticsDetailsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private StatisticsDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, the included top bar at local index 0.
        super(bindingComponent, root, 1
        , (android.widget.FrameLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.ProgressBar) bindings[8]
        , (android.widget.RadioGroup) bindings[6]
        , (co.seldarel.squadr.customs.view.RadioButtonColor) bindings[1]
        , (co.seldarel.squadr.customs.view.RadioButtonColor) bindings[2]
        , (co.seldarel.squadr.customs.view.RadioButtonColor) bindings[3]
        , (TopBarDefaultBinding) bindings[4]
        );
        // The full rebind sets three labels through the app binding component, so a null component
        // is rejected here.
        ensureBindingComponentIsNotNull(co.seldarel.squadr.customs.binding.AppBindingComponent.class);
        this.mRoot = (android.widget.RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        this.radioButtonOne.setTag(null);
        this.radioButtonTwo.setTag(null);
        this.radioButtonThree.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The child is invalidated too, so a full rebind also refreshes the top bar's own
        // bindings.
        appBarLayout.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the top bar counts as pending here, because this binding runs it.
        if (appBarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the top bar uses the same lifecycle owner as this binding.
        appBarLayout.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public void setChecked(boolean Checked) {
        // Bit 0x2 drives the background choice through mask 0x6. 7 is the property id.
        this.checked = Checked;
        synchronized(this) {
                mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeTopBar((TopBarDefaultBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTopBar(TopBarDefaultBinding TopBar, int fieldId) {
        // Id 0 means any property of the top bar binding changed. Returning true sets bit 0x1 and
        // lets the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean checked = this.checked;
        android.graphics.drawable.Drawable checkedOptionTwoOptionTwoGetDrawableOptionTwoGetContextGetDrawableSrRadiobuttonLightOptionTwoGetDrawableOptionTwoGetContextGetDrawableSrRadiobuttonDark = null;
        android.graphics.drawable.Drawable checkedOptionOneOptionOneGetDrawableOptionOneGetContextGetDrawableSrRadiobuttonLightOptionOneGetDrawableOptionOneGetContextGetDrawableSrRadiobuttonDark = null;
        android.graphics.drawable.Drawable checkedOptionThreeOptionThreeGetDrawableOptionThreeGetContextGetDrawableSrRadiobuttonLightOptionThreeGetDrawableOptionThreeGetContextGetDrawableSrRadiobuttonDark = null;

        // Example: setChecked(true) gives dirty 0x2, so all three buttons get the dark drawable,
        // and false gives the light one. A full rebind uses the current field value.
        if ((dirtyFlags & 0x6L) != 0) {
            if((dirtyFlags & 0x6L) != 0) {
                if(checked) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }
            checkedOptionTwoOptionTwoGetDrawableOptionTwoGetContextGetDrawableSrRadiobuttonLightOptionTwoGetDrawableOptionTwoGetContextGetDrawableSrRadiobuttonDark = checked ? ViewDataBinding.getDrawableFromResource(this.radioButtonTwo, R.drawable.sr_radiobutton_dark) : ViewDataBinding.getDrawableFromResource(this.radioButtonTwo, R.drawable.sr_radiobutton_light);
            checkedOptionOneOptionOneGetDrawableOptionOneGetContextGetDrawableSrRadiobuttonLightOptionOneGetDrawableOptionOneGetContextGetDrawableSrRadiobuttonDark = checked ? ViewDataBinding.getDrawableFromResource(this.radioButtonOne, R.drawable.sr_radiobutton_dark) : ViewDataBinding.getDrawableFromResource(this.radioButtonOne, R.drawable.sr_radiobutton_light);
            checkedOptionThreeOptionThreeGetDrawableOptionThreeGetContextGetDrawableSrRadiobuttonLightOptionThreeGetDrawableOptionThreeGetContextGetDrawableSrRadiobuttonDark = checked ? ViewDataBinding.getDrawableFromResource(this.radioButtonThree, R.drawable.sr_radiobutton_dark) : ViewDataBinding.getDrawableFromResource(this.radioButtonThree, R.drawable.sr_radiobutton_light);
        }
        // The labels, subtitle and back icon depend on no variable, so they are set only on a full
        // rebind.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mBindingComponent.getAppBindingComponent().setLocalizedText(this.radioButtonOne, "statistics_details_map");
            this.mBindingComponent.getAppBindingComponent().setLocalizedText(this.radioButtonTwo, "help_title_home_3");
            this.mBindingComponent.getAppBindingComponent().setLocalizedText(this.radioButtonThree, "stats_details");
            // The subtitle comes from a string resource rather than from the app binding
            // component.
            this.appBarLayout.setSubtitle(getRoot().getResources().getString(R.string.statistics_details_title));
            this.appBarLayout.setLeftIcon(ViewDataBinding.getDrawableFromResource(getRoot(), R.drawable.sr_back_button));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.radioButtonOne, checkedOptionOneOptionOneGetDrawableOptionOneGetContextGetDrawableSrRadiobuttonLightOptionOneGetDrawableOptionOneGetContextGetDrawableSrRadiobuttonDark);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.radioButtonTwo, checkedOptionTwoOptionTwoGetDrawableOptionTwoGetContextGetDrawableSrRadiobuttonLightOptionTwoGetDrawableOptionTwoGetContextGetDrawableSrRadiobuttonDark);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.radioButtonThree, checkedOptionThreeOptionThreeGetDrawableOptionThreeGetContextGetDrawableSrRadiobuttonLightOptionThreeGetDrawableOptionThreeGetContextGetDrawableSrRadiobuttonDark);
        }
        // Runs after this binding's own updates, so the subtitle and icon set above are applied in
        // the same pass.
        ViewDataBinding.executeBindingsOn(appBarLayout);
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (7 == variableId) {
            // The cast unboxes, so a null variable throws NullPointerException instead of
            // returning false.
            setChecked((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
