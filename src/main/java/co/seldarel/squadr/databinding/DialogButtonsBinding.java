/*
 * Binds a dialog layout's views to the fields of PopUpBasicBinding and, on a full rebind, fills
 * two of its text views with localized strings through the app binding component. The constructor
 * maps the views, clears their tags and calls invalidateAll, which sets the only dirty bit this
 * class uses and schedules a rebind. executeBindings later consumes that bit. No variables are
 * bound here, so after the first pass only another invalidateAll sets the bit again.
 */
package co.seldarel.squadr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.customs.binding.AppBindingComponent;

public class DialogButtonsBinding extends PopUpBasicBinding {
        /**
         * With no included layouts, sViewsWithIds lists only the views found by id, placing them
         * in slots 3 and 4; mapBindings fills slots 0 to 2 from the layout itself.
         */
        private static final ViewDataBinding.IncludedLayouts sIncludes = null;
        private static final SparseIntArray sViewsWithIds;
        static {
            sViewsWithIds = new SparseIntArray();
            sViewsWithIds.put(R.id.container, 3);
            sViewsWithIds.put(R.id.text, 4);
        }

        public DialogButtonsBinding(DataBindingComponent bindingComponent, View root) {
            // 5 is the length of the bindings array, one more than the highest slot index 4.
            this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
        }
        private DialogButtonsBinding(DataBindingComponent bindingComponent, View root, Object[]
        bindings
) {            super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (RelativeLayout) bindings[3]
                , (FrameLayout) bindings[0]
                , (TextView) bindings[4]
                );
            // executeBindings calls getAppBindingComponent on mBindingComponent, so a binding
            // component must be present before any bind runs.
            this.ensureBindingComponentIsNotNull(AppBindingComponent.class);
            this.titleText.setTag(null);
            this.messageText.setTag(null);
            this.container.setTag(null);
            setRootTag(root);
            invalidateAll();
        }
        @Override
        public void invalidateAll() {
            synchronized(this) {
                    // Assigning rather than OR-ing is enough here, because 0x2 is the only bit
                    // this binding tracks.
                    mDirtyFlags = 0x2L;
            }
            requestRebind();
        }

        @Override
        public boolean hasPendingBindings() {
            synchronized(this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
            }
            return false;
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            return false;
        }

        @Override
        public void setDismissible(boolean dismissible) {}

        @Override
        protected void executeBindings() {
            long dirtyFlags = 0;
            synchronized(this) {
                // The bits are read and cleared together under the lock, so a rebind requested
                // while the views are being updated sets a fresh bit and gets its own pass instead
                // of being lost.
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
            }

        // 0x2: full rebind
        if ((dirtyFlags & 0x2L) != 0) {
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.titleText, "button_cancel");
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.messageText, "ok");
        }
    }
    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
