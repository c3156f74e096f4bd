/*
 * Binds a run screen with a segmented menu of radio tabs, a fragment container and an included top
 * bar binding. The top bar is a child binding: lifecycle owner, pending checks and invalidation
 * are all passed on to it, and every pass ends by running its bindings. Dirty bits are 0x1 for a
 * Run change, 0x2 for a top bar change and 0x4 for a full refresh. Only 0x4 changes views here: it
 * sets the first radio's localized text and the top bar's title and back icon.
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
import co.seldarel.squadr.models.run.Run;

public class RunTabsBinding extends RunEndFragmentBinding {

    private static final IncludedLayouts INCLUDED_LAYOUTS;
    private static final SparseIntArray VIEW_ID_MAP;

    static {
        // 7 slots; the layout at slot 0 includes top_bar_default, whose binding goes in slot 2.
        INCLUDED_LAYOUTS = new IncludedLayouts(7);
        INCLUDED_LAYOUTS.setIncludes(0, new String[]{"top_bar_default"}, new int[]{2}, new int[]{R.layout.top_bar_default});
        VIEW_ID_MAP = new SparseIntArray();
        // Slot 1, the first radio, is not listed; the constructor clears its tag.
        VIEW_ID_MAP.put(R.id.segmented_menu, 3);
        VIEW_ID_MAP.put(R.id.tab_summary, 4);
        VIEW_ID_MAP.put(R.id.container_fragment, 5);
        VIEW_ID_MAP.put(R.id.top_bar_shadow, 6);
    }

    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public RunTabsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, INCLUDED_LAYOUTS, VIEW_ID_MAP));
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passes the same owner to the included top bar so it follows the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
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
            mDirtyFlags = 4;
        }
        topBar.invalidateAll();
        requestRebind();
    }

    private RunTabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: index 0 for a Run and index 1 for the top bar, matching the
        // cases in onFieldChange.
        super(bindingComponent, root, 2
                , (FrameLayout) bindings[5]
                , (RadioGroup) bindings[3]
                , (RadioButtonColor) bindings[1]
                , (RadioButtonColor) bindings[4]
                , (TopBarDefaultBinding) bindings[2]
                , (View) bindings[6]
        );
        // The full-refresh branch calls getAppBindingComponent, so the component must be present.
        this.ensureBindingComponentIsNotNull(AppBindingComponent.class);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstRadio.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId picks the handler; any other index reports the change as not relevant.
        switch (localFieldId) {
            case 0:
                return onChangeRun((Run) object, fieldId);
            case 1:
                return onChangeTopBarDefault((TopBarDefaultBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeRun(Run Run, int fieldId) {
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

    private boolean onChangeTopBarDefault(TopBarDefaultBinding TopBarDefault, int fieldId) {
        // Only fieldId 0 counts; it sets bit 0x2 and returns true to report the change as
        // relevant.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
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

        // Only a full refresh sets these texts; a mask of 0x1 or 0x2 alone skips them and just
        // runs the top bar pass.
        if ((dirtyFlags & 4) != 0) {
            mBindingComponent.getAppBindingComponent().setLocalizedText(firstRadio, "statistics_performances");
            topBar.setTitle(getRoot().getResources().getString(R.string.bottomMenu_run));
            topBar.setLeftIcon(ViewDataBinding.getDrawableFromResource(getRoot(), R.drawable.sr_back_button));
        }
        // Runs on every pass whatever bits were set, so the included binding applies its own
        // pending changes.
        executeBindingsOn(topBar);
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Returns true for any id without storing anything.
        boolean variableSet = true;
            return variableSet;
    }
}
