/*
 * Binds a boost thanks popup to two string variables, an image id and a message, using bits in
 * mDirtyFlags to limit each binding pass to what changed. The image id drives a circle-shaped
 * image in an image view kept by this class, and the message becomes the subtitle text. The title
 * and body get localized texts only on a full invalidation, bit 0x4. The constructor maps 12 view
 * slots, passes most of them to BoostThanksBinding and calls invalidateAll to schedule the first
 * pass.
 */
package co.seldarel.squadr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.customs.binding.AppBindingComponent;
import co.seldarel.squadr.customs.image.ShapedImageLoader;

public class BoostPopupBindingImpl extends BoostThanksBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 5 to 11 are views found by id; slots 0 to 4 are tagged views, and of these slots 0 and
     * 3 stay in this class.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container_popup, 5);
        sViewsWithIds.put(R.id.btn_close, 6);
        sViewsWithIds.put(R.id.container_photo, 7);
        sViewsWithIds.put(R.id.lottie_boost, 8);
        sViewsWithIds.put(R.id.text_boost_by, 9);
        sViewsWithIds.put(R.id.recycler_view, 10);
        sViewsWithIds.put(R.id.image_popup, 11);
    }
    private final android.widget.RelativeLayout containerLayout;
    private final android.widget.ImageView imageView;

    public BoostPopupBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private BoostPopupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[11]
            , (com.airbnb.lottie.LottieAnimationView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // Required because executeBindings asks the component for AppBindingComponent to set the
        // two localized texts.
        this.ensureBindingComponentIsNotNull(AppBindingComponent.class);
        this.titleText.setTag(null);
        this.containerLayout = (android.widget.RelativeLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[3];
        this.imageView.setTag(null);
        this.subtitleText.setTag(null);
        this.bodyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setMessage(String Message) {
        this.mMessage = Message;
        synchronized(this) {
            // Bit 0x2 occurs only in mask 0x6, so a new message rebinds the subtitle alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces pending bits with 0x4, which each mask in executeBindings (0x5, 0x4, 0x6)
            // includes, so the next pass updates every view.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setImageId(String ImageId) {
        this.mImageId = ImageId;
        synchronized(this) {
            // Bit 0x1 is tested only by mask 0x5, the image load.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and cleared under the lock so that a setter arriving mid-pass sets its bit
            // again and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userImageUrlJavaLangObjectNull = mImageId;
        java.lang.String boostTextJavaLangObjectNull = mMessage;

        long dirtyFlagsFinal = dirtyFlags;

        // After only setMessage the flags are 0x2, and 0x2 & 0x5 is 0, so the image is not
        // reloaded for a text change.
        if ((dirtyFlagsFinal & 0x5L) != 0) {
            ShapedImageLoader.loadImage(this.imageView, userImageUrlJavaLangObjectNull, "circle", 600, false, 0, null);
        }
        if ((dirtyFlagsFinal & 0x4L) != 0) {
            // texts are looked up by key
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.titleText, "stronger_boost");
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.bodyText, "thanks_boost");
        }
        if ((dirtyFlagsFinal & 0x6L) != 0) {
            // TextViewBindingAdapter.setText leaves the view alone when the new text equals what
            // it already shows.
            TextViewBindingAdapter.setText(this.subtitleText, boostTextJavaLangObjectNull);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // all flags are dirty until the first binding
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any id other than 95 and 20. A non-String value for either id throws
        // ClassCastException at the cast.
        if (95 == variableId) {
            setMessage((String) variable);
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
