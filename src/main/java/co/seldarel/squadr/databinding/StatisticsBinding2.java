/*
 * Binds a statistics screen whose two row containers include five item_stats_2 child bindings.
 * Three localized labels are set on a full rebind, and the children are kept in step.
 * invalidateAll, setLifecycleOwner and hasPendingBindings fan out to all five children. A
 * whole-object change in any child sets that child's own dirty bit through onFieldChange.
 * executeBindings applies the labels only when the full-rebind bit is set, then always runs every
 * child's pending bindings. No screen-level variables are bound.
 */
package co.seldarel.squadr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.github.mikephil.charting.charts.PieChart;

import co.seldarel.squadr.customs.binding.AppBindingComponent;

public class StatisticsBinding2 extends StatisticsBinding {
        private static final ViewDataBinding.IncludedLayouts sIncludes;
        private static final SparseIntArray sViewsWithIds;
        static {
            // There are 20 slots in total. The view in slot 4 includes three item_stats_2 layouts,
            // whose bindings go into slots 6, 7 and 8. The view in slot 5 includes two, whose
            // bindings go into slots 9 and 10.
            sIncludes = new ViewDataBinding.IncludedLayouts(20);
            sIncludes.setIncludes(4
                    , new String[] {"item_stats_2", "item_stats_2", "item_stats_2"}
                    , new int[] {6, 7, 8}
                    , new int[] {co.seldarel.SquadR.skema.R.layout.item_stats_2, co.seldarel.SquadR.skema.R.layout.item_stats_2, co.seldarel.SquadR.skema.R.layout.item_stats_2});
            sIncludes.setIncludes(5
                    , new String[] {"item_stats_2", "item_stats_2"}
                    , new int[] {9, 10}
                    , new int[] {co.seldarel.SquadR.skema.R.layout.item_stats_2, co.seldarel.SquadR.skema.R.layout.item_stats_2});
            // Views found by id take slots 11 to 19; the other slots below 6 come from the layout.
            sViewsWithIds = new SparseIntArray();
            sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.container_tabs, 11);
            sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.container_graph, 12);
            sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.pie_chart, 13);
            sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.points_pie_chart, 14);
            sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.container_activity_1, 15);
            sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.divider_1, 16);
            sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.divider_2, 17);
            sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.container_activity_2, 18);
            sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.divider_3, 19);
        }
        private final LinearLayout containerLeft;
        private final LinearLayout containerRight;
        private final ScrollView scrollRoot;
        private final TextView pointsText;

        public StatisticsBinding2(DataBindingComponent bindingComponent, View root) {
            this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
        }
        private StatisticsBinding2(DataBindingComponent bindingComponent, View root, Object[]
        bindings
) {            super(bindingComponent, root, 5
                , (StatItemBinding) bindings[6]
                , (StatItemBinding) bindings[7]
                , (StatItemBinding) bindings[8]
                , (StatItemBinding) bindings[9]
                , (StatItemBinding) bindings[10]
                , (CardView) bindings[15]
                , (CardView) bindings[18]
                , (RelativeLayout) bindings[12]
                , (LinearLayout) bindings[11]
                , (View) bindings[16]
                , (View) bindings[17]
                , (View) bindings[19]
                , (PieChart) bindings[13]
                , (TextView) bindings[14]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                );
            // executeBindings calls setLocalizedText on the app binding component, so that
            // component must be present.
            this.ensureBindingComponentIsNotNull(AppBindingComponent.class);
            // Both row containers, the points label and the ScrollView root have no superclass
            // field, so they are kept here privately and only have their tags cleared.
            this.containerLeft = (LinearLayout) bindings[4];
            this.containerLeft.setTag(null);
            this.containerRight = (LinearLayout) bindings[5];
            this.containerRight.setTag(null);
            this.labelText.setTag(null);
            this.pointsText = (TextView) bindings[3];
            this.pointsText.setTag(null);
            this.scrollRoot = (ScrollView) bindings[0];
            this.scrollRoot.setTag(null);
            this.valueText.setTag(null);
            setRootTag(root);
            invalidateAll();
        }
        @Override
        public void invalidateAll() {
            synchronized(this) {
                    // 0x20 is the full-rebind bit; 0x1 to 0x10 are one bit per child, from
                    // statCalories to statSpeed.
                    mDirtyFlags = 0x20L;
            }
            // Each child tracks its own dirty bits and must be invalidated separately for its
            // views to be rebuilt.
            statCalories.invalidateAll();
            statDistance.invalidateAll();
            statSteps.invalidateAll();
            statTime.invalidateAll();
            statSpeed.invalidateAll();
            requestRebind();
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            // Local ids 0 to 4 route to calories, distance, steps, time and speed in that order;
            // any other id returns false.
            switch (localFieldId) {
                case 0 :
                    return onChangeStatCalories((StatItemBinding) object, fieldId);
                case 1 :
                    return onChangeStatDistance((StatItemBinding) object, fieldId);
                case 2 :
                    return onChangeStatSteps((StatItemBinding) object, fieldId);
                case 3 :
                    return onChangeStatTime((StatItemBinding) object, fieldId);
                case 4 :
                    return onChangeStatSpeed((StatItemBinding) object, fieldId);
            }
            return false;
        }
        /**
         * Field id 0 is the whole-object change; it sets this child's bit 0x1, and returning true
         * schedules a rebind. Any other field id is ignored. The four handlers below follow the
         * same pattern with bits 0x2, 0x4, 0x8 and 0x10.
         */
        private boolean onChangeStatCalories(StatItemBinding statCalories, int fieldId) {
            switch (fieldId) {
                case 0: {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
            }
            return false;
        }
        private boolean onChangeStatDistance(StatItemBinding statDistance, int fieldId) {
            switch (fieldId) {
                case 0: {
                    synchronized(this) {
                            mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
            }
            return false;
        }
        private boolean onChangeStatSteps(StatItemBinding statSteps, int fieldId) {
            switch (fieldId) {
                case 0: {
                    synchronized(this) {
                            mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
            }
            return false;
        }
        private boolean onChangeStatTime(StatItemBinding statTime, int fieldId) {
            switch (fieldId) {
                case 0: {
                    synchronized(this) {
                            mDirtyFlags |= 0x8L;
                    }
                    return true;
                }
            }
            return false;
        }
        private boolean onChangeStatSpeed(StatItemBinding statSpeed, int fieldId) {
            switch (fieldId) {
                case 0: {
                    synchronized(this) {
                            mDirtyFlags |= 0x10L;
                    }
                    return true;
                }
            }
            return false;
        }

        @Override
        public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
            // The same owner is handed to every child so that their lifecycle-aware observation
            // matches the screen's.
            super.setLifecycleOwner(lifecycleOwner);
                statCalories.setLifecycleOwner(lifecycleOwner);
                statDistance.setLifecycleOwner(lifecycleOwner);
                statSteps.setLifecycleOwner(lifecycleOwner);
                statTime.setLifecycleOwner(lifecycleOwner);
                statSpeed.setLifecycleOwner(lifecycleOwner);
        }

        @Override
        public boolean hasPendingBindings() {
            // The screen counts as pending if its own bits are set or if any child has pending
            // work; checking stops at the first true.
            synchronized(this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
            }
            if (statCalories.hasPendingBindings()) {
                return true;
            }
            if (statDistance.hasPendingBindings()) {
                return true;
            }
            if (statSteps.hasPendingBindings()) {
                return true;
            }
            if (statTime.hasPendingBindings()) {
                return true;
            }
            if (statSpeed.hasPendingBindings()) {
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

        // 0x20: full rebind
        if ((dirtyFlags & 0x20L) != 0) {
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.pointsText, "statistics_details_points");
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.valueText, "statistics_progression_season");
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.labelText, "stats_ever");
        }
            // These run on every pass, whatever the bits are, so each child's pending changes land
            // in the same frame, in this fixed order.
            ViewDataBinding.executeBindingsOn(this.statCalories);
            ViewDataBinding.executeBindingsOn(this.statDistance);
            ViewDataBinding.executeBindingsOn(this.statSteps);
            ViewDataBinding.executeBindingsOn(this.statTime);
            ViewDataBinding.executeBindingsOn(this.statSpeed);
    }
    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 0x20.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
