/*
 * Binds the create-squad screen: it wires a top bar include and a button include into
 * TextInputBinding, then fills in their texts, a photo placeholder and an avatar image.
 * invalidateAll sets bit 16, the full-rebind bit, and also invalidates both includes; change
 * notices from the header and top bar set bits 1 and 2. executeBindings copies the flags, sets the
 * includes' variables under masks 20 and 16, loads the avatar under mask 24, then executes both
 * includes so they render in the same pass. Lifecycle owner and pending-binding checks are
 * forwarded to both includes.
 */
package co.seldarel.squadr.databinding;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.customs.binding.AppBindingComponent;
import co.seldarel.squadr.customs.image.ShapedImageLoader;

import com.google.android.material.textfield.TextInputLayout;

public class SquadCreateBinding extends TextInputBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private final RelativeLayout rootLayout;
    private final RelativeLayout contentLayout;

    private final TextView titleView;
    /**
     * Starts at -1 until the constructor's invalidateAll sets it to 16.
     */
    private long pendingFlags = -1L;
    private final ImageView photoView;
    private static final SparseIntArray sViewsWithIds;

    public SquadCreateBinding(DataBindingComponent bindingComponent, View aView) {
        // 14 slots in total; sIncludes and sViewsWithIds are built in the static block at the end
        // of the class, which runs at class initialization before any constructor.
        this(bindingComponent, aView, ViewDataBinding.mapBindings(bindingComponent, aView, 14, sIncludes, sViewsWithIds));
    }

    private SquadCreateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields, the two includes, matching onFieldChange: index 0 is the
        // ProfileHeaderBinding from slot 6 and index 1 the TopBarDefaultBinding from slot 5.
        super(bindingComponent, root, 2, (RelativeLayout) bindings[9], (ProfileHeaderBinding) bindings[6], (View) bindings[7], (View) bindings[12], (ProgressBar) bindings[13], (AppCompatEditText) bindings[11], (RelativeLayout) bindings[8], (ImageView) bindings[2], (TextInputLayout) bindings[10], (TopBarDefaultBinding) bindings[5]);
        // Throws at construction if the component lacks the AppBindingComponent used for localized
        // text.
        ensureBindingComponentIsNotNull(AppBindingComponent.class);
        rootLayout = (RelativeLayout) bindings[0];
        // Clears the tags mapBindings used to find the bound views.
        rootLayout.setTag(null);
        contentLayout = (RelativeLayout) bindings[1];
        contentLayout.setTag(null);
        photoView = (ImageView) bindings[3];
        photoView.setTag(null);
        titleView = (TextView) bindings[4];
        titleView.setTag(null);
        avatarView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both includes get the same lifecycle owner as this binding.
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
        headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The binding's own flags are read under the lock; the includes are asked after it is
            // released.
            if (this.pendingFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with 16, which masks 20 and 24 both contain, and invalidates both
            // includes.
            this.pendingFlags = 16;
        }
        toolbarBinding.invalidateAll();
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeHeader((ProfileHeaderBinding) object, fieldId);
            case 1:
                return onChangeTopBar((TopBarDefaultBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeHeader(ProfileHeaderBinding Header, int fieldId) {
        // Only field id 0 counts as a change: it sets bit 1 (bit 2 for the top bar below) and
        // returns true.
        if (fieldId == 0) {
            synchronized (this) {
                this.pendingFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTopBar(TopBarDefaultBinding TopBar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.pendingFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        Boolean create;
        Uri uri;
        synchronized (this) {
            // The flags are copied and reset under the lock, so a change during this pass sets
            // fresh bits for another pass.
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0;
        }
        // selected is passed on as a Boolean and may be null.
        create = this.selected;
        uri = this.imageUri;

        // 20 = 16 | 4 and 24 = 16 | 8, so each runs on a full rebind or when its own bit is set.
        long ORDBoolean = (20 & dirtyFlags);
        long ORDURI = (24 & dirtyFlags);

        if (ORDBoolean != 0) {
            this.headerBinding.setSelected(create);
        }
        // Bit 16 only: one-time setup of texts, the back icon and the photo placeholder.
        if ((16 & dirtyFlags) != 0) {
            this.headerBinding.setText("create_word");
            // photoView is loaded with neither a URL nor a Uri.
            ShapedImageLoader.loadImage(this.photoView, null, null, 200, false,0,null);
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.titleView, "signin_add_photo");
            // The subtitle comes straight from the string resource, while titleView's text goes
            // through the AppBindingComponent by key.
            this.toolbarBinding.setSubtitle(this.getRoot().getResources().getString(R.string.signin_squad_create));
            this.toolbarBinding.setLeftIcon(getDrawableFromResource(this.getRoot(), co.seldarel.SquadR.skema.R.drawable.sr_back_button));
        }
        if (ORDURI != 0) {
            // avatarView is loaded from imageUri with the square shape; a null Uri is passed
            // through unchanged.
            ShapedImageLoader.loadImage(this.avatarView, null, "square", 500, false,0,uri);
        }
        // The includes run after their variables were set above, so they update in this same pass.
        ViewDataBinding.executeBindingsOn(this.toolbarBinding);
        ViewDataBinding.executeBindingsOn(this.headerBinding);
    }

    static {
        // The root view (index 0) includes top_bar_default into slot 5, and contentLayout (index
        // 1) includes button into slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, new String[]{"top_bar_default"}, new int[]{5}, new int[]{R.layout.top_bar_default});
        sIncludes.setIncludes(1, new String[]{"button"}, new int[]{6}, new int[]{R.layout.button});
        // Views found by id that carry no binding expression fill slots 7 to 13.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.login_known_user_gradient_top, 7);
        sViewsWithIds.put(R.id.squad_picture_container, 8);
        sViewsWithIds.put(R.id.add_picture_placeholder, 9);
        sViewsWithIds.put(R.id.text_input_layout, 10);
        sViewsWithIds.put(R.id.squad_name_input, 11);
        sViewsWithIds.put(R.id.password_divider, 12);
        sViewsWithIds.put(R.id.progress_bar, 13);
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Accepts any id and changes nothing, so no variable reaches pendingFlags this way.
        boolean variableSet = true;
            return variableSet;
    }
}
