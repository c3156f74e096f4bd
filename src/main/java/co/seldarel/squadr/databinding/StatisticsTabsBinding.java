/*
 * Binds a statistics screen with a segmented menu of two radio tabs, a stats container and an
 * included top bar binding. Lifecycle owner, pending checks and invalidation are passed on to the
 * top bar, and each pass ends by running its bindings. Dirty bit 0x1 marks a top bar change and
 * 0x2 a full refresh. Only 0x2 sets the localized labels on both radios and the top bar's title
 * and back icon.
 */
package co.seldarel.squadr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.customs.binding.AppBindingComponent;
import co.seldarel.squadr.customs.view.RadioButtonColor;

public class StatisticsTabsBinding extends StatisticsFragmentBinding {

    private static final IncludedLayouts INCLUDED_LAYOUTS;
    private static final SparseIntArray VIEW_ID_MAP;

    static {
        // 7 slots; the layout at slot 0 includes top_bar_default, whose binding goes in slot 3.
        INCLUDED_LAYOUTS = new IncludedLayouts(7);
        INCLUDED_LAYOUTS.setIncludes(0, new String[]{"top_bar_default"}, new int[]{3}, new int[]{R.layout.top_bar_default});
        VIEW_ID_MAP = new SparseIntArray();
        // Slots 1 and 2, the two radios, are not listed; the constructor clears their tags.
        VIEW_ID_MAP.put(R.id.segmented_menu, 4);
        VIEW_ID_MAP.put(R.id.stats_container, 5);
        VIEW_ID_MAP.put(R.id.top_bar_shadow, 6);
    }

    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public StatisticsTabsBinding(DataBindingComponent bindingComponent, View root) {
        // 7 slots: root, two radios, top bar, and the three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, INCLUDED_LAYOUTS, VIEW_ID_MAP));
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the included top bar so it follows the same lifecycle.
        topBar.setLifecycleOwner(lifecycleOwner);
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding's own mask or the included top bar has work left.
        if (topBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets the full-refresh bit and invalidates the top bar too, so both redraw fully.
            mDirtyFlags = 2;
        }
        topBar.invalidateAll();
        requestRebind();
    }

    private StatisticsTabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the top bar at index 0, matching the single case in
        // onFieldChange.
        super(bindingComponent, root, 1
                , (RadioGroup) bindings[4]
                , (FrameLayout) bindings[5]
                , (RadioButtonColor) bindings[1]
                , (RadioButtonColor) bindings[2]
                , (TopBarDefaultBinding) bindings[3]
                , (View) bindings[6]
        );
        // The full-refresh branch calls getAppBindingComponent, so the component must be present.
        this.ensureBindingComponentIsNotNull(AppBindingComponent.class);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstRadio.setTag(null);
        this.secondRadio.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only index 0 is handled; any other index is not relevant.
        switch (localFieldId) {
            case 0:
                return onChangeTopBarDefault((TopBarDefaultBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTopBarDefault(TopBarDefaultBinding TopBarDefault, int fieldId) {
        // Only fieldId 0 counts; it sets bit 0x1 and returns true to report the change as
        // relevant.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Only a full refresh sets these; a top bar change alone gives mask 0x1 and skips to the
        // top bar pass.
        if ((dirtyFlags & 2) != 0) {
            mBindingComponent.getAppBindingComponent().setLocalizedText(firstRadio, "statistics_title");
            mBindingComponent.getAppBindingComponent().setLocalizedText(secondRadio, "statistics_performances");
            topBar.setTitle(getRoot().getResources().getString(R.string.statistics_title));

            topBar.setLeftIcon(ViewDataBinding.getDrawableFromResource(getRoot(), R.drawable.sr_back_button));
        }
        // Runs on every pass, so the included binding applies its own pending changes.
        executeBindingsOn(topBar);
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Returns true for any id without storing anything.
        boolean variableSet = true;
            return variableSet;
    }
}
