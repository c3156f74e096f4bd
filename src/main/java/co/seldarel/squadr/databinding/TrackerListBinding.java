/*
 * Binds a tracker list screen with an included header binding, a RecyclerView inside a
 * NestedScrollView, and a title and subtitle whose all-caps styling follows the showEmpty flag.
 * setShowEmpty stores the flag, marks bit 0x4, notifies property 81 and requests a rebind.
 * executeBindings snapshots the bits, applies the caps setting when the flag or full-rebind bit is
 * set, and then runs the header's pending bindings. invalidateAll, hasPendingBindings and
 * setLifecycleOwner also forward to the header, and a whole-object change in the header sets bit
 * 0x1 through onFieldChange.
 */
package co.seldarel.squadr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import co.seldarel.SquadR.skema.R;

public class TrackerListBinding extends ConnectAppListBinding {
        private static final ViewDataBinding.IncludedLayouts sIncludes;
        private static final SparseIntArray sViewsWithIds;
        static {
            // There are 6 slots in total. The view in slot 1 includes item_tracker, and that
            // layout's binding fills slot 4, which is cast to UserHeaderBinding2.
            sIncludes = new ViewDataBinding.IncludedLayouts(6);
            sIncludes.setIncludes(1
                    , new String[] {"item_tracker"}
                    , new int[] {4}
                    , new int[] {R.layout.item_tracker});
            sViewsWithIds = new SparseIntArray();
            // The RecyclerView is the only view found by id and goes in slot 5; slots 0 to 3 come
            // from the layout and the include.
            sViewsWithIds.put(R.id.recycler_view, 5);
        }
        private final LinearLayout mContainer;

        public TrackerListBinding(DataBindingComponent bindingComponent, View root) {
            this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
        }
        private TrackerListBinding(DataBindingComponent bindingComponent, View root, Object[]
        bindings
) {            super(bindingComponent, root, 1
                , (UserHeaderBinding2) bindings[4]
                , (RecyclerView) bindings[5]
                , (NestedScrollView) bindings[0]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                );
            // The LinearLayout holding the include has no superclass field, so it is kept here
            // privately.
            this.mContainer = (LinearLayout) bindings[1];
            this.mContainer.setTag(null);
            this.scrollView.setTag(null);
            this.titleText.setTag(null);
            this.subtitleText.setTag(null);
            setRootTag(root);
            invalidateAll();
        }
        @Override
        public void invalidateAll() {
            synchronized(this) {
                    // 0x40 is the full-rebind bit, 0x4 is showEmpty and 0x1 is the header.
                    mDirtyFlags = 0x40L;
            }
            // The header tracks its own dirty bits, so it is invalidated too for its views to be
            // rebuilt.
            toolbar.invalidateAll();
            requestRebind();
        }

        @Override
        public boolean hasPendingBindings() {
            synchronized(this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
            }
            // Bindings still pending in the header count as pending for this screen as well.
            if (toolbar.hasPendingBindings()) {
                return true;
            }
            return false;
        }

        @Override
        public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
            super.setLifecycleOwner(lifecycleOwner);
                toolbar.setLifecycleOwner(lifecycleOwner);
        }

        @Override
        public void setShowEmpty(java.lang.Boolean showEmpty) {
            // A null value is accepted; executeBindings unboxes it to false. Property id 81
            // matches setVariable.
            this.showEmpty = showEmpty;
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(81);
            super.requestRebind();
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            // Only local field id 0, the header, is observed; any other id returns false.
            if (localFieldId != 0) {
                return false;
            }
            return onChangeToolbar((UserHeaderBinding2) object, fieldId);
        }

        private boolean onChangeToolbar(UserHeaderBinding2 toolbar, int fieldId) {
            // Field id 0 is the whole-object change. Returning true schedules a rebind, which
            // reaches executeBindingsOn for the header even though no branch tests 0x1.
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
                }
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
            java.lang.Boolean showEmpty = this.showEmpty;
            boolean showEmptyTITLETextViewTITLE8SUBTITLETextViewTITLE32 = false;

            // 0x4: showEmpty changed, 0x40: full rebind
            if ((dirtyFlags & 0x44L) != 0) {
                        // Mask 0x44 is showEmpty 0x4 or full 0x40. safeUnbox maps null to false.
                        showEmptyTITLETextViewTITLE8SUBTITLETextViewTITLE32 = ViewDataBinding.safeUnbox(showEmpty);
            }
        // TextView.setAllCaps exists from API level 14 on, so older builds skip it. Example:
        // showEmpty true puts both title and subtitle in capitals; false or null turns capitals
        // off.
        if ((dirtyFlags & 0x44L) != 0 && ViewDataBinding.getBuildSdkInt() >= 14) {
                    this.titleText.setAllCaps(showEmptyTITLETextViewTITLE8SUBTITLETextViewTITLE32);
                    this.subtitleText.setAllCaps(showEmptyTITLETextViewTITLE8SUBTITLETextViewTITLE32);
        }
            // This runs on every pass, so the header's pending changes are applied in the same
            // frame.
            ViewDataBinding.executeBindingsOn(this.toolbar);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Id 81 routes to setShowEmpty; the cast accepts null, and any other id returns false.
        if (81 == variableId) {
            setShowEmpty((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
