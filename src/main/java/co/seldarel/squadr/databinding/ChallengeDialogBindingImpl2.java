/*
 * Binds a challenge dialog's image and two buttons to four string and Uri values. Each setter
 * stores its value in the parent's field, sets one bit in mDirtyFlags and asks for a rebind.
 * executeBindings then takes a snapshot of the bits, clears them and updates only the views whose
 * masks match. Bit 0x1 marks the challenge name, 0x2 the image Uri, 0x4 the image id, 0x10 the
 * title and 0x20 a full refresh.
 */
package co.seldarel.squadr.databinding;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.customs.image.ShapedImageLoader;
import co.seldarel.squadr.customs.view.ButtonColor;
import co.seldarel.squadr.customs.view.CustomButton;
import co.seldarel.squadr.customs.view.ProgressBarDots;

public class ChallengeDialogBindingImpl2 extends TeamManagementPopUpBinding {
    /**
     * Stays null because this layout has no included layouts to map.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Accessed only under synchronized (this), so setters on any thread and executeBindings on the
     * UI thread never lose a bit.
     */
    private long mDirtyFlags;
    private final RelativeLayout rootLayout;

    static {
        sIncludes = null;
        // Maps view ids to their slots in the bindings array, so the constructor can cast each
        // slot to the right type.
        sViewsWithIds = new SparseIntArray();
        ChallengeDialogBindingImpl2.sViewsWithIds.put(R.id.root, 4);
        ChallengeDialogBindingImpl2.sViewsWithIds.put(R.id.btn_close, 5);
        ChallengeDialogBindingImpl2.sViewsWithIds.put(R.id.title, 6);
        ChallengeDialogBindingImpl2.sViewsWithIds.put(R.id.subtitle, 7);
        ChallengeDialogBindingImpl2.sViewsWithIds.put(R.id.divider, 8);
        ChallengeDialogBindingImpl2.sViewsWithIds.put(R.id.container_img_text, 9);
        ChallengeDialogBindingImpl2.sViewsWithIds.put(R.id.description_2, 10);
        ChallengeDialogBindingImpl2.sViewsWithIds.put(R.id.description, 11);
        ChallengeDialogBindingImpl2.sViewsWithIds.put(R.id.container_1_button, 12);
        ChallengeDialogBindingImpl2.sViewsWithIds.put(R.id.container_1_button_1, 13);
        ChallengeDialogBindingImpl2.sViewsWithIds.put(R.id.container_1_progress_bar, 14);
        ChallengeDialogBindingImpl2.sViewsWithIds.put(R.id.container_2_button, 15);
        ChallengeDialogBindingImpl2.sViewsWithIds.put(R.id.container_2_progress_bar, 16);
        ChallengeDialogBindingImpl2.sViewsWithIds.put(R.id.icon, 17);
    }

    public ChallengeDialogBindingImpl2(final DataBindingComponent bindingComponent, final View root) {
        // mapBindings fills an 18-slot array, one slot for each index from 0 to 17 used below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, ChallengeDialogBindingImpl2.sIncludes, ChallengeDialogBindingImpl2.sViewsWithIds));
    }

    @Override
    public void setImageUri(final Uri imageUri) {
        super.mImageUri = imageUri;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        // Property id 8 is the same id setVariable routes to this setter, so observers and generic
        // callers agree.
        this.notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs in 0x20; that single bit matches both masks in
            // executeBindings, so every bound view is refreshed.
            this.mDirtyFlags = 32L;
        }
        this.requestRebind();
    }

    @Override
    public void setChallenge(final String mChallengeName) {
        super.mChallengeName = mChallengeName;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(107);
        super.requestRebind();
    }

    @Override
    public void setImageId(final String mTitle) {
        super.mTitle = mTitle;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(20);
        super.requestRebind();
    }

    private ChallengeDialogBindingImpl2(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Slot 0 is the root, and slots 1 to 3 are the views bound by expressions; the other slots
        // come from sViewsWithIds.
        super(bindingComponent, root, 0, (ImageView)bindings[5], (RelativeLayout)bindings[12], (ButtonColor)bindings[13], (ProgressBarDots)bindings[14], (LinearLayout)bindings[15], (CustomButton)bindings[2], (CustomButton)bindings[3], (ProgressBarDots)bindings[16], (LinearLayout)bindings[9], (TextView)bindings[11], (TextView)bindings[10], (View)bindings[8], (ImageView)bindings[17], (ImageView)bindings[1], (LinearLayout)bindings[4], (TextView)bindings[7], (TextView)bindings[6]);
        // Sets every bit before invalidateAll narrows the value to the full-refresh bit.
        this.mDirtyFlags = -1L;
        // Clears the layout tags that data binding uses to find views, leaving the tags free for
        // other code.
        this.primaryButton.setTag((Object)null);
        this.secondaryButton.setTag((Object)null);
        (this.rootLayout = (RelativeLayout)bindings[0]).setTag((Object)null);
        this.cameraImage.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void setTitle(final String title) {
        super.title = title;
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        String mTitle = null;
        String title = null;
        long n = 0L;
        // The flags are copied and reset under the lock, so a setter that runs during binding
        // marks a new rebind instead of being lost.
        synchronized (this) {
            n = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final String mChallengeName = super.mChallengeName;
        final Uri mImageUri = super.mImageUri;
        mTitle = super.mTitle;
        title = super.title;
        // Mask 0x21 covers the challenge name and a full refresh. For example, setTitle alone
        // leaves flags 0x10, and 0x10 & 0x21 is 0, so the buttons are not touched.
        if ((0x21L & n) != 0x0L) {
            this.primaryButton.setChallengeName(mChallengeName);
            this.secondaryButton.setChallengeName(mChallengeName);
        }
        // Mask 0x36 is 0x2, 0x4, 0x10 and 0x20 combined, so a change to the Uri, the image id, the
        // title or a full refresh reloads the image. After setTitle, 0x10 & 0x36 is 0x10 and the
        // image reloads at size 200.
        if ((n & 0x36L) != 0x0L) {
            ShapedImageLoader.loadImage(this.cameraImage, mTitle, title, 200, false, 0, mImageUri);
        }
    }

    @Override
    public void setMLoading(final boolean mLoading) {
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // The local field count is 0, so no observable is registered and no field change needs
        // handling.
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Returns false for an id this binding does not own, letting the caller know the value was
        // ignored.
        boolean variableSet = true;
        if (8 == variableId) {
            setImageUri((Uri) variable);
        }
        else if (107 == variableId) {
            setChallenge((String) variable);
        }
        else if (20 == variableId) {
            setImageId((String) variable);
        }
        else if (11 == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
