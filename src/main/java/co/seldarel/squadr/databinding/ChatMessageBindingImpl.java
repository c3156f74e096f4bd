/*
 * Binds a chat Message, a Boolean rounded flag and a text string onto a row whose avatar sits
 * inside a CardView. mDirtyFlags uses 0x1 for a change on the message sender, 0x2 for the message,
 * 0x4 for rounded, 0x8 for the text and 0x10 for a full invalidation. executeBindings clears the
 * bits and then sets the card radius or reloads the avatar, each only when its mask matches. The
 * object observed in slot 0 is the sender found in message.from, not the message, and
 * executeBindings re-registers it on each pass that reads the message.
 */
package co.seldarel.squadr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.customs.image.ShapedImageLoader;
import co.seldarel.squadr.models.chat.Message;

public class ChatMessageBindingImpl extends MessageItemBinding2  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Unbound views with ids take the slots after the bound ones: 3 and 4 of the five that
        // mapBindings fills.
        sViewsWithIds.put(R.id.name, 3);
        sViewsWithIds.put(R.id.message, 4);
    }
    // views
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ChatMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ChatMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            );
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.card.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.avatar.setTag(null);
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
        synchronized(this) {
                // Bit 0x10 lies in both mask 0x1b and mask 0x14, so a full invalidation sets the
                // radius and loads the avatar.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public void setMessage(Message Message) {
        // The message itself is not registered; only its sender is, once executeBindings reads it.
        this.message = Message;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setRounded(Boolean Rounded) {
        this.rounded = Rounded;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    @Override
    public void setText(java.lang.String Text) {
        this.text = Text;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMessageFrom((co.seldarel.squadr.models.chat.ChatUser) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change with field id 0 on the sender sets bit 0x1, which reloads the avatar from the
     * sender's current image id.
     */
    private boolean onChangeMessageFrom(co.seldarel.squadr.models.chat.ChatUser MessageFrom, int fieldId) {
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
            mDirtyFlags = 0;
        }
        Message message = this.message;
        Boolean rounded = this.rounded;
        java.lang.String messageFromImageId = null;
        co.seldarel.squadr.models.chat.ChatUser messageFrom = null;
        boolean roundedUnboxed = false;
        float messageCardRadius = 0;
        java.lang.String text = this.text;

        // Mask 0x1b is 0x10, 0x8, 0x2 and 0x1: a new message, a new text, a sender change or a
        // full pass reloads the avatar, while a rounded change alone (0x4) does not.
        if ((dirtyFlags & 0x1bL) != 0) {


                    // read message.from
                    messageFrom = (message != null) ? message.from : null;
                    // Points slot 0 at the current sender, so a replaced message stops delivering
                    // events from its old sender; a null message or sender empties the slot.
                    updateRegistration(0, messageFrom);
                    // read message.from.imageId
                    messageFromImageId = (messageFrom != null) ? messageFrom.getImageId() : null;
        }
        if ((dirtyFlags & 0x14L) != 0) {


                    // read ViewDataBinding.safeUnbox(rounded)
                    roundedUnboxed = ViewDataBinding.safeUnbox(rounded);
            // Bits 0x40 and 0x20 record the chosen branch in the local copy only and do not reach
            // mDirtyFlags.
            if((dirtyFlags & 0x14L) != 0) {
                if(roundedUnboxed) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                    // read rounded ? dp_0 : dp_8
                    messageCardRadius = roundedUnboxed ? this.card.getResources().getDimension(R.dimen.dp_0) : this.card.getResources().getDimension(R.dimen.dp_8);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // Runs under the same mask that computed the radius, so the value is never the 0
            // placeholder from the declaration.
            this.card.setRadius(messageCardRadius);
        }
        if ((dirtyFlags & 0x1bL) != 0) {
                    ShapedImageLoader.loadImage(this.avatar, messageFromImageId, text, 200, false, 0, null);
        }
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 19, 59 and 32 match the ones each setter passes to notifyPropertyChanged; any other
        // id returns false.
        if (19 == variableId) {
            setMessage((Message) variable);
        }
        else if (59 == variableId) {
            setRounded((Boolean) variable);
        }
        else if (32 == variableId) {
            setText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
