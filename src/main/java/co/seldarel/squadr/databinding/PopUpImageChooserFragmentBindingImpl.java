/*
 * Concrete binding for the image-chooser pop-up. It maps four tagged views and requires an
 * AppBindingComponent. On a full rebind it asks that component to set localized text on the three
 * buttons from fixed keys. showProgress is only stored: it neither marks anything dirty nor
 * triggers a rebind.
 */
package co.seldarel.squadr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.seldarel.squadr.customs.binding.AppBindingComponent;
import co.seldarel.squadr.customs.view.TextColor;

public class PopUpImageChooserFragmentBindingImpl extends PopUpImageChooserFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;


    private long dirtyFlags = -1L;

    public PopUpImageChooserFragmentBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots with no id table: 0 container (the root), 1 add-photo, 2 take-photo, 3
        // choose-library.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    private PopUpImageChooserFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (FrameLayout) bindings[0]
            , (TextColor) bindings[1]
            );
        // Fails at construction when no binding component was supplied, since executeBindings
        // calls getAppBindingComponent on it.
        this.ensureBindingComponentIsNotNull(AppBindingComponent.class);
        this.chooseLibraryButton.setTag(null);
        this.takePhotoButton.setTag(null);
        this.container.setTag(null);
        this.addPhotoButton.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the bit executeBindings tests, so every invalidation re-applies the
                // localized labels.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only a full invalidation sets 0x2, so the labels are written after construction or
        // invalidateAll and not on other rebinds.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mBindingComponent.getAppBindingComponent().setLocalizedText(this.chooseLibraryButton, "profile_choose_from_library");


            this.mBindingComponent.getAppBindingComponent().setLocalizedText(this.takePhotoButton, "profile_take_photo");


            this.mBindingComponent.getAppBindingComponent().setLocalizedText(this.addPhotoButton, "signin_add_photo");
        }
    }
    @Override
    public void setShowProgress(boolean showProgress) {
        // Stores the flag without setting a dirty bit or requesting a rebind, so no view changes.
        this.showProgress = showProgress;
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Returns true for any id, though no variable is stored.
        boolean variableSet = true;
            return variableSet;
    }
}
