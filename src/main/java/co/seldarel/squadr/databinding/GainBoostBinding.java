/*
 * Binds a boost item: a localized caption plus an icon loaded from an image id and a title. Each
 * setter stores its value, sets a bit in dirtyFlags under the object lock and asks the library to
 * rebind. executeBindings later takes and clears those bits and updates only the views they cover.
 * The constructor maps the view tree into six slots, hands the typed views to
 * ItemRunEndBoostBinding, and calls invalidateAll so the first pass updates everything.
 */
package co.seldarel.squadr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.customs.binding.AppBindingComponent;

public class GainBoostBinding extends ItemRunEndBoostBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // Slots 3 to 5 are found by view id. The root at slot 0 and the views at slots 1 and 2 are
        // filled by mapBindings from their binding tags.
        viewsWithIds.put(R.id.container, 3);
        viewsWithIds.put(R.id.name, 4);
        viewsWithIds.put(R.id.divider_1, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout root;

    public GainBoostBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }
    private GainBoostBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[2]
                , (android.widget.LinearLayout) bindings[3]
                , (android.view.View) bindings[5]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[4]
        );
        // Throws at construction when no AppBindingComponent was supplied, because executeBindings
        // needs it for the localized caption.
        ensureBindingComponentIsNotNull(AppBindingComponent.class);
        this.captionText.setTag(null);
        this.iconView.setTag(null);
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // The dirtyFlags initializer has already run by this point, since field initializers run
        // right after super returns. This call therefore sets the flags to 0x4 and queues the
        // first full pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the value, because the invalidate-all bit alone
                // satisfies both masks tested in executeBindings (0x4 and 0x7).
                this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public void setTitle(@Nullable String title) {
        this.mTitle = title;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // 50 is the same id that setVariable maps to title, so property listeners and setVariable
        // agree on it.
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    @Override
    public void setImageId(@Nullable String imageId) {
        this.mImageId = imageId;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and resets the flags under the lock. A setter that runs during this pass then
        // leaves its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String title = this.mTitle;
        java.lang.String imageId = this.mImageId;
        if ((dirtyFlags & 0x4L) != 0) {
            // The caption has no variable input, so it is set only on a full invalidation.
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.captionText, "gain_boost");
        }
        // 0x7 means title, imageId or invalidate all. For example, setTitle alone leaves 0x1: 0x1
        // & 0x4 is 0, so the caption is skipped, while 0x1 & 0x7 is nonzero, so the icon reloads
        // with the current title and imageId.
        if ((dirtyFlags & 0x7L) != 0) {
            co.seldarel.squadr.customs.image.ShapedImageLoader.loadImage(this.iconView, imageId, title, 150, false, 0, null);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): imageId
        flag 2 (0x4L): invalidate all
    flag mapping end*/
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Ids other than 50 and 20 return false, telling the caller this layout has no such
        // variable.
        boolean variableSet = true;
        if (50 == variableId) {
            setTitle((String) variable);
        }
        else if (20 == variableId) {
            setImageId((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
