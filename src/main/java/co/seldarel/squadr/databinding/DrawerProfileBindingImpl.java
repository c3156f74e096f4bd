/*
 * Binds an avatar URL and a display name onto the drawer profile views. Each setter stores its
 * value and ORs a bit into mDirtyFlags under the instance lock: 0x1 for the avatar, 0x2 for the
 * name, and 0x4 for a full invalidation. executeBindings later takes a snapshot of those bits and
 * touches only the views they select. The binding component has to be an AppBindingComponent,
 * because the link text is localized through it.
 */
package co.seldarel.squadr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.customs.binding.AppBindingComponent;
import co.seldarel.squadr.customs.image.ShapedImageLoader;

public class DrawerProfileBindingImpl extends DrawerProfileBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 3 and 4 of the bindings array are located by view id. Slots 0 to 2 are the views
        // whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.profile_name, 3);
        sViewsWithIds.put(R.id.button_link_profile, 4);
    }
    /**
     * Starting at -1 sets every bit, so hasPendingBindings reports true even before the
     * constructor's invalidateAll narrows the mask to 4.
     */
    private long mDirtyFlags = -1L;

    public DrawerProfileBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 5 is the size of the bindings array, one entry per mapped view slot 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DrawerProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is registered, which is why onFieldChange
        // has nothing to handle. Slot 4, keyed by R.id.button_link_profile, becomes
        // backgroundImage, and slot 2 becomes linkText.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // executeBindings calls getAppBindingComponent, so the component type is checked here,
        // before any binding runs.
        ensureBindingComponentIsNotNull(AppBindingComponent.class);
        this.avatarImage.setTag(null);
        this.container.setTag(null);
        this.linkText.setTag(null);
        setRootTag(root);
        // Marks bit 0x4 so that the first pass both loads the avatar and sets the localized link
        // text.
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
                // Assigns rather than ORs. Bit 0x4 falls inside both masks in executeBindings, so
                // a full invalidation reapplies everything regardless of what was pending.
                mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public void setAvatarUrl(String AvatarUrl) {
        this.avatarUrl = AvatarUrl;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 91 is the same id that setVariable routes to this setter.
        notifyPropertyChanged(91);
        super.requestRebind();
    }
    @Override
    public void setDisplayName(String DisplayName) {
        this.displayName = DisplayName;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means any setter that runs while bindings are
            // applied sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String avatarUrl = this.avatarUrl;
        java.lang.String displayName = this.displayName;

        // The image loader takes both the URL and the name, so any of the three bits triggers a
        // reload. For example, a call to setDisplayName alone leaves flags 0x2: 0x2 & 0x7 is
        // nonzero, so the image reloads with the current avatarUrl, while 0x2 & 0x4 is zero, so
        // the link text is left as it is.
        if (( dirtyFlags & 0x7L ) != 0) {

            ShapedImageLoader.loadImage(this.avatarImage, avatarUrl, displayName, 200, false, 0, null);
        }
        // The link text depends on no variable and is set only on a full invalidation.
        if (( dirtyFlags & 0x4L ) != 0) {

            mBindingComponent.getAppBindingComponent().setLocalizedText(this.linkText, "drawer_go_to_profile");
        }
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids 91 and 50 match the ids notified by the two setters. Any other id returns
        // false so the caller knows this layout has no such variable; a non-String value fails the
        // cast.
        if (91 == variableId) {
            setAvatarUrl((String) variable);
        }
        else if (50 == variableId) {
            setDisplayName((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
