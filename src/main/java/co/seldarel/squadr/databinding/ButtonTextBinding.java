/*
 * Binds a three-view button layout (container, icon and label) to the selected, highlighted,
 * visible and text values kept by ProfileHeaderBinding. Each setter records a bit in mDirtyFlags
 * and requests a rebind. executeBindings later takes those bits under the lock and updates only
 * the views whose bits are set. The flag field is guarded by synchronizing on the binding, so a
 * setter can run while executeBindings applies earlier bits. The label text goes through
 * AppBindingComponent, so a binding component must be supplied at construction.
 */
package co.seldarel.squadr.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.customs.binding.AppBindingComponent;

public class ButtonTextBinding extends ProfileHeaderBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ButtonTextBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree and returns a three-slot array. With no include or
        // id tables, each slot is filled from a view's binding tag. The private constructor then
        // casts slot 0 to the container, slot 1 to the label and slot 2 to the icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ButtonTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // Fails at once when no AppBindingComponent is given, because a full rebind always calls
        // mBindingComponent.getAppBindingComponent().
        this.ensureBindingComponentIsNotNull(AppBindingComponent.class);
        // Clears the tags that mapBindings used to find these views, so the tags are free for
        // other uses.
        this.icon.setTag(null);
        this.container.setTag(null);
        this.label.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    /**
     * Bits: 0x1 selected, 0x2 highlighted, 0x4 visible, 0x8 text, 0x10 everything. The -1 start
     * counts as pending until the constructor's invalidateAll narrows it to 0x10.
     */
    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the catch-all bit. Every group test in executeBindings (0x11, 0x12,
                // 0x14, 0x18) includes it, so a full invalidate rebinds every view.
                mDirtyFlags = 0x10L;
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
    public void setSelected(Boolean selected) {
        this.selected = selected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 59 is the id that setVariable maps to setSelected, and property listeners on this
        // binding receive it.
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    @Override
    public void setText(String text) {
        this.text = text;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        // Reading and zeroing the flags in one locked step means a setter that runs during the
        // view updates leaves its bit for the next pass and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean selected = this.selected;
        Boolean highlighted = this.highlighted;
        boolean selectedValue = false;
        Boolean visible = this.visible;
        boolean highlightedValue = false;
        int selectedViewVISIBLEViewGONE = 0;
        String text = this.text;
        int selectedGravityStartGravityCenter = 0;
        Drawable highlightedRoundedButton = null;
        boolean visibleValue = false;

        // Example: after setSelected(true) only 0x1 is set, so this block and its view update run,
        // while the highlighted, visible and text blocks are skipped.
        if ((dirtyFlags & 0x11L) != 0) {

                // safeUnbox turns a null Boolean into false, so an unset selected value hides the
                // icon and centres the label.
                selectedValue = safeUnbox(selected);
            if(selectedValue) {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x200L;
            }

                selectedViewVISIBLEViewGONE = ((selectedValue) ? (View.VISIBLE) : (View.GONE));
                selectedGravityStartGravityCenter = ((selectedValue) ? (Gravity.START) : (Gravity.CENTER));
        }
        if ((dirtyFlags & 0x12L) != 0) {

                highlightedValue = safeUnbox(highlighted);
            if(highlightedValue) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }

            // When highlighted is false the drawable stays null, and setBackground with null
            // removes the rounded background.
            if (highlightedValue) {
                highlightedRoundedButton = getDrawableFromResource(this.container, R.drawable.rounded_button);
            }
        }
        if ((dirtyFlags & 0x14L) != 0) {

                visibleValue = safeUnbox(visible);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.icon.setVisibility(selectedViewVISIBLEViewGONE);
            this.label.setGravity(selectedGravityStartGravityCenter);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            ViewBindingAdapter.setBackground(this.container, highlightedRoundedButton);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // text is a translation key handed to setLocalizedText, not the literal label.
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.label, text);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // setAllCaps exists only from API 14, so older devices keep the label's default caps
            // setting.
            if (getBuildSdkInt() >= 14) {
                this.label.setAllCaps(visibleValue);
            }
        }
    }
    /**
     * Returns false for any id other than 59 and 83, which tells the caller that the variable
     * belongs to another layout.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (59 == variableId) {
            setSelected((Boolean) variable);
        }
        else if (83 == variableId) {
            setText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
