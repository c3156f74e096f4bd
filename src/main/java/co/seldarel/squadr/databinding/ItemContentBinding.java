/*
 * Binds a top-bar style header: it scans its layout into seven slots and gives them to
 * TopBarDefaultBinding. On each pass it sets the left and right images and the title and subtitle
 * texts, together with their visibility. Each setter stores its input in a superclass field, sets
 * one bit of mDirtyFlags and requests a rebind. executeBindings takes and clears the bits under
 * the lock and updates only the views whose input bit, or the full-rebind bit 0x10, is set. The
 * bits are 0x1 right icon, 0x2 title, 0x4 subtitle and 0x8 left icon.
 */
package co.seldarel.squadr.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.customs.view.ImageViewColor;
import co.seldarel.squadr.customs.view.TextColor;

public class ItemContentBinding extends TopBarDefaultBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    /**
     * Maps ids to slots 5 and 6. Slots 0 to 4 hold the tagged views, whose tags the constructor
     * clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.container_right, 5);
        sViewsWithIds.put(R.id.nb_total_count, 6);
    }

    // Bit set of the bindings that still have to be executed
    private long mDirtyFlags = -1L;

    public ItemContentBinding(DataBindingComponent bindingComponent, View root) {
        // Scans the layout into seven slots, indexes 0 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The positional order must match TopBarDefaultBinding's constructor; a type mismatch
        // fails at the cast.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (ImageView) bindings[3]
                , (TextColor) bindings[4]
                , (FrameLayout) bindings[5]
                , (ImageViewColor) bindings[6]
                , (ConstraintLayout) bindings[0]
                , (TextColor) bindings[2]
        );
        // Clears the binding tags of the five tagged views now that mapBindings has placed them.
        this.buttonLeft.setTag(null);
        this.splitLogo.setTag(null);
        this.titleView.setTag(null);
        this.headerTopBar.setTag(null);
        this.subtitleView.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is part of every mask executeBindings tests (0x11, 0x12, 0x14, 0x18), so this
            // redraws all four inputs.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLeftIcon(Drawable leftIcon) {
        this.iconDrawable = leftIcon;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }

    @Override
    public void setRightIcon(Drawable rightIcon) {
        // The right icon is kept in backgroundDrawable and applied to splitLogo in
        // executeBindings.
        this.backgroundDrawable = rightIcon;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The lock makes taking and clearing the bits atomic with the setters' ORs, so a change
        // that arrives mid-pass keeps its bit for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Inputs are read after the bits are cleared, so a value changed in between is either seen
        // here or rebound on the next pass.
        android.graphics.drawable.Drawable rightIcon = backgroundDrawable;
        String title = this.title;
        String subtitle = this.subtitle;
        android.graphics.drawable.Drawable leftIcon = iconDrawable;

        int title1Visibility = 0;
        int subtitle1Visibility = 0;

        // Example: setTitle(null) sets only 0x2. 0x2 & 0x12 is nonzero and hasTitle is false, so
        // the title view gets null text and GONE, freeing its space.
        if ((dirtyFlags & 0x12L) != 0) {
            boolean hasTitle = title != null;
            if ((dirtyFlags & 0x12L) != 0) {
                if (hasTitle) {
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x80L;
                }
            }

            title1Visibility = hasTitle ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x14L) != 0) {
            boolean hasSubtitle = subtitle != null;
            if ((dirtyFlags & 0x14L) != 0) {
                if (hasSubtitle) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
            }

            // A missing subtitle gives INVISIBLE rather than GONE, so the subtitle keeps its space
            // in the layout while a missing title collapses.
            subtitle1Visibility = hasSubtitle ? View.VISIBLE : View.INVISIBLE;
        }

        // 0x18 covers the left-icon bit 0x8 and a full rebind. A null drawable clears the image.
        if ((dirtyFlags & 0x18L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.buttonLeft, leftIcon);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.splitLogo, rightIcon);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
            this.titleView.setVisibility(title1Visibility);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
            this.subtitleView.setVisibility(subtitle1Visibility);
        }
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (102 == variableId) {
            setLeftIcon((Drawable) variable);
        }
        else if (51 == variableId) {
            setRightIcon((Drawable) variable);
        }
        else if (86 == variableId) {
            setSubtitle((String) variable);
        }
        else if (48 == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
