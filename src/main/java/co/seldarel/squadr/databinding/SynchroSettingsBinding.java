/*
 * Binds a sync-settings row: three text views get localized strings, and a second icon and the
 * time text are colored by a boolean flag. The row also holds an included statistics-runs binding.
 * setFlag sets dirty bit 0x2, a change in the included item sets 0x1, and invalidateAll sets 0x4.
 * executeBindings recomputes colors when 0x2 or 0x4 is set, sets the texts only on 0x4, and always
 * ends by running the included binding.
 */
package co.seldarel.squadr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.lifecycle.LifecycleOwner;

import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.customs.binding.AppBindingComponent;

public class SynchroSettingsBinding extends RelativeLayoutBinding {

    private static final IncludedLayouts INCLUDED_LAYOUTS;
    private static final SparseIntArray VIEW_ID_MAP;

    static {
        // 10 slots; the layout at slot 0 includes item_statistics_runs, whose binding goes in slot
        // 5.
        INCLUDED_LAYOUTS = new IncludedLayouts(10);
        INCLUDED_LAYOUTS.setIncludes(0, new String[]{"item_statistics_runs"}, new int[]{5}, new int[]{R.layout.item_statistics_runs});
        VIEW_ID_MAP = new SparseIntArray();
        // Slots 1 to 4 are not listed; the constructor reads them and clears the tags of the four
        // views they hold.
        VIEW_ID_MAP.put(R.id.app_name_container, 6);
        VIEW_ID_MAP.put(R.id.icon, 7);
        VIEW_ID_MAP.put(R.id.title, 8);
        VIEW_ID_MAP.put(R.id.synchro_container, 9);
    }

    private final RelativeLayout rootLayout;
    /**
     * Starts with every bit set, so the row counts as pending until the first pass.
     */
    private long mDirtyFlags = -1L;

    public SynchroSettingsBinding(DataBindingComponent bindingComponent, View root) {
        // 10 slots: root, four tagged views, the included item, and the four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, INCLUDED_LAYOUTS, VIEW_ID_MAP));
    }

    @Override
    public void setFlag(boolean Flag) {
        this.mFlag = Flag;
        synchronized (this) {
            // Bit 0x2 marks a flag change; 7 is the id that setVariable routes here.
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding's own mask or the included item has work left.
        if (statisticsItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets the full-refresh bit and invalidates the included item too.
            mDirtyFlags = 4;
        }
        statisticsItem.invalidateAll();
        requestRebind();
    }

    private SynchroSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the included statistics item at index 0.
        super(bindingComponent, root, 1
                , (RelativeLayout) bindings[6]
                , (TextView) bindings[4]
                , (ImageView) bindings[7]
                , (RunsStatisticsItemBinding) bindings[5]
                , (TextView) bindings[1]
                , (ImageView) bindings[2]
                , (RelativeLayout) bindings[9]
                , (TextView) bindings[3]
                , (TextView) bindings[8]
        );
        // The full-refresh branch calls getAppBindingComponent three times, so the component must
        // be present.
        this.ensureBindingComponentIsNotNull(AppBindingComponent.class);
        this.labelText.setTag(null);
        this.valueText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.secondIcon.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the included item so it follows the same lifecycle.
        statisticsItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only index 0 is handled; any other index is not relevant.
        switch (localFieldId) {
            case 0:
                return onChangeItemStatisticsRuns((RunsStatisticsItemBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItemStatisticsRuns(RunsStatisticsItemBinding ItemStatisticsRuns, int fieldId) {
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

        boolean flag = mFlag;
        // iconColor defaults to 0 and textColor gets 0 in the else branch; both are only applied
        // under the same 0x6 test, so the zero values are never written to a view.
        int iconColor = 0;
        int textColor;
        // bit 1: flag changed, bit 2: full rebind
        if ((dirtyFlags & 6) != 0) {
            if ((dirtyFlags & 6) != 0) {
                dirtyFlags |= flag ? 0x10L : 0x8L;
                dirtyFlags |= flag ? 0x40L : 0x20L;
            }
            // With the flag true both the icon and the text take dark_background; with it false
            // both take white.
            iconColor = flag ? ViewDataBinding.getColorFromResource(secondIcon, R.color.dark_background) : ViewDataBinding.getColorFromResource(secondIcon, android.R.color.white);
            textColor = flag ? ViewDataBinding.getColorFromResource(timeText, R.color.dark_background) : ViewDataBinding.getColorFromResource(timeText, android.R.color.white);
        } else {
            textColor = 0;
        }
        // Texts change only on a full refresh; setFlag alone gives mask 0x2, which recolors the
        // views but leaves the strings as they are.
        if ((dirtyFlags & 4) != 0) {
            mBindingComponent.getAppBindingComponent().setLocalizedText(labelText, "settings_disconnect");
            mBindingComponent.getAppBindingComponent().setLocalizedText(valueText, "settings_app_no_synchro");
            mBindingComponent.getAppBindingComponent().setLocalizedText(timeText, "settings_connect_synchro");
        }
        if ((dirtyFlags & 6) != 0) {
            // setImageTintList exists from API 21; on older builds the icon keeps its tint while
            // the text color still updates.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.secondIcon.setImageTintList(Converters.convertColorToColorStateList(iconColor));
            }
            this.timeText.setTextColor(textColor);
        }
        // Runs on every pass, so the included binding applies its own pending changes.
        executeBindingsOn(statisticsItem);
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Id 7 is the only one accepted; the unboxing cast throws NullPointerException on null,
        // and other ids return false.
        if (7 == variableId) {
            setFlag((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
