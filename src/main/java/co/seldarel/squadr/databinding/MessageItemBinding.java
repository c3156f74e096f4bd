/*
 * Binds a chat message row. Whether the message has been viewed controls the avatar's visibility,
 * and the liked value controls the card's corner radius. The setters store a value, set bit 0x1 or
 * 0x2 under the lock and request a rebind. executeBindings snapshots and clears the flags, then
 * recomputes only the values whose masks match. The constructor maps six slots, passes the message
 * views to ItemMessageBinding, keeps the root and the card, and queues a full pass.
 */
package co.seldarel.squadr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.seldarel.SquadR.skema.R;

public class MessageItemBinding extends ItemMessageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // Slots 3 to 5 are found by id. The root, the card and the avatar image, at slots 0 to 2,
        // are found through their binding tags.
        viewsWithIds.put(R.id.container_message, 3);
        viewsWithIds.put(R.id.message, 4);
        viewsWithIds.put(R.id.postdate, 5);
    }
    // views
    @NonNull
    private final RelativeLayout root;
    @NonNull
    private final androidx.cardview.widget.CardView cardRoot;

    public MessageItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }
    private MessageItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.ImageView) bindings[2]
        );
        this.root = (android.widget.RelativeLayout) bindings[0];
        this.root.setTag(null);
        // The card lives only in this class, because its radius is the one value bound here that
        // the parent type does not hold.
        this.cardRoot = (androidx.cardview.widget.CardView) bindings[1];
        this.cardRoot.setTag(null);
        this.avatarImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone satisfies both the 0x5 and the 0x6 masks, so a full pass updates both
                // the avatar and the card.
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
    public void setMessage(@Nullable co.seldarel.squadr.models.chat.Message message) {
        this.mMessage = message;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // The ids 19 and 59 used by the two setters match the ones setVariable dispatches on.
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setLiked(@Nullable Boolean liked) {
        this.mLiked = liked;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        co.seldarel.squadr.models.chat.Message message = this.mMessage;
        java.lang.Boolean liked = this.mLiked;
        boolean messageIsViewed = false;
        boolean likedBoolean = false;
        int messageIsViewedViewVISIBLEViewINVISIBLE = 0;
        float likedBooleanViewDimenDp0ViewDimenDp8 = 0;

        // 0x5 means message or invalidate all. A null message leaves messageIsViewed false, so the
        // avatar becomes INVISIBLE rather than GONE and keeps its space.
        if ((dirtyFlags & 0x5L) != 0) {


                if (message != null) {
                    // read message.isViewed
                    messageIsViewed = message.getIsViewed();
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(messageIsViewed) {
                            // These bits go only into the local copy to record which branch was
                            // taken. They do not overlap 0x5 or 0x6, so they do not change which
                            // views update.
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                // read message.isViewed ? View.VISIBLE : View.INVISIBLE
            messageIsViewedViewVISIBLEViewINVISIBLE = ((messageIsViewed) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // 0x6 means liked or invalidate all. safeUnbox turns a null liked into false.
        if ((dirtyFlags & 0x6L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(liked)
            likedBoolean = androidx.databinding.ViewDataBinding.safeUnbox(liked);
                if((dirtyFlags & 0x6L) != 0) {
                    if(likedBoolean) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                // read liked ? @dimen/dp_0 : @dimen/dp_8
            likedBooleanViewDimenDp0ViewDimenDp8 = cardRoot.getResources().getDimension(((likedBoolean) ? (R.dimen.dp_0) : (R.dimen.dp_8)));
        }
        // Example: setLiked(true) leaves the flags at 0x2. 0x2 & 0x6 is nonzero, so the radius is
        // set; 0x2 & 0x5 is 0, so the avatar keeps its last visibility.
        if ((dirtyFlags & 0x6L) != 0) {
            this.cardRoot.setRadius(likedBooleanViewDimenDp0ViewDimenDp8);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.avatarImage.setVisibility(messageIsViewedViewVISIBLEViewINVISIBLE);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): message
        flag 1 (0x2L): liked
        flag 2 (0x4L): invalidate all
    flag mapping end*/
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only ids 19 (message) and 59 (liked) are accepted; any other id returns false.
        if (19 == variableId) {
            setMessage((co.seldarel.squadr.models.chat.Message) variable);
        }
        else if (59 == variableId) {
            setLiked((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
