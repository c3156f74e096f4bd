/*
 * Binds a ChatUser and a text string onto a row with an avatar image and a localized label. Each
 * setter stores its value, sets a bit in mDirtyFlags and asks for a rebind. executeBindings later
 * reads and clears those bits under the same lock and touches only the views whose inputs changed.
 * Bit 0x1 stands for the chat user, 0x2 for the text and 0x4 for a full invalidation. The user is
 * observed through local field slot 0, so property changes on it arrive through onFieldChange and
 * set bit 0x1 again.
 */
package co.seldarel.squadr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.customs.binding.AppBindingComponent;
import co.seldarel.squadr.customs.image.ShapedImageLoader;
import co.seldarel.squadr.models.chat.ChatUser;

public class BoostItemBindingImpl2 extends ChatUserItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression get fixed slots 3 and 4 in the array
        // filled by mapBindings; slot 0 is the root and slots 1 and 2 are the views with bindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.name, 3);
        sViewsWithIds.put(R.id.remaining_time_boost, 4);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public BoostItemBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 5 sizes the array so that indexes 0 to 4, used by the cast arguments below,
        // are all valid.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BoostItemBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives one observed slot, slot 0, which setChatUser fills with
        // the user.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // Fails at construction when no AppBindingComponent is supplied, since executeBindings
        // calls getAppBindingComponent() to set the localized label.
        ensureBindingComponentIsNotNull(AppBindingComponent.class);
        // Clearing the tags removes the markers that mapBindings used to locate these views, so
        // the tags are free for other use.
        this.name.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.avatar.setTag(null);
        setRootTag(root);
        // Leaves only bit 0x4 set, so the first executeBindings sets the label and loads the
        // avatar.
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
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setChatUser(ChatUser ChatUser) {
        // Moves slot 0 to the new user before storing it, so later changes on the new object, and
        // no longer on the old one, reach onChangeChatUser.
        updateRegistration(0, ChatUser);
        this.chatUser = ChatUser;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The same id 63 is routed to this setter by setVariable.
        notifyPropertyChanged(63);
        super.requestRebind();
    }
    @Override
    public void setText(java.lang.String Text) {
        this.text = Text;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeChatUser((ChatUser) object, fieldId);
        }
        return false;
    }
    private boolean onChangeChatUser(ChatUser ChatUser, int fieldId) {
        // Only a change reported with field id 0 marks the user dirty; any other id returns false
        // and schedules no rebind.
        if (fieldId == 0) {
            synchronized(this) {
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
            // Snapshot and clear under the lock so that a setter called while views update sets
            // fresh bits for the next pass instead of having them wiped.
            mDirtyFlags = 0;
        }
        java.lang.String text = this.text;
        java.lang.String chatUserImageId = null;
        ChatUser chatUser = this.chatUser;

        // Mask 0x7 covers bits 0x1, 0x2 and 0x4; for example setText alone leaves 0x2, 0x2 & 0x7
        // is non-zero, so the image id is read again and the avatar reloaded.
        if ((dirtyFlags & 0x7L) != 0) {


                    // read chatUser != null ? chatUser.imageId : null
                    chatUserImageId = (chatUser != null) ? chatUser.getImageId() : null;
        }
        // Only a full invalidation sets the label, because its key is a constant and no setter can
        // change it.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mBindingComponent.getAppBindingComponent().setLocalizedText(this.name, "gain_boost");
        }
        if ((dirtyFlags & 0x7L) != 0) {
                    // With a null user the loader receives a null image id; the text is passed
                    // along as its third argument.
                    ShapedImageLoader.loadImage(this.avatar, chatUserImageId, text, 150, false, 0, null);
        }
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (63 == variableId) {
            setChatUser((ChatUser) variable);
        }
        else if (50 == variableId) {
            setText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
