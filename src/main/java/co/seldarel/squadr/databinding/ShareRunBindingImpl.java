/*
 * Binds a share-run screen: localized texts for its title, description and two radio buttons, plus
 * backgrounds for those buttons chosen by the darkMode flag. No object is observed, so every
 * refresh comes from invalidateAll or from bits set in mDirtyFlags. executeBindings snapshots and
 * clears the flags, sets the texts only on a full pass (bit 0x2), and sets the backgrounds
 * whenever bit 0x1 or 0x2 is set.
 */
package co.seldarel.squadr.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.customs.binding.AppBindingComponent;

public class ShareRunBindingImpl extends ShareRunBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each listed id gets a fixed slot from 5 to 18 in the array that mapBindings fills; slots
        // 1 to 4 are the views that carry bindings.
        sViewsWithIds.put(R.id.top_bar, 5);
        sViewsWithIds.put(R.id.btn_back, 6);
        sViewsWithIds.put(R.id.share_run_segmented_menu, 7);
        sViewsWithIds.put(R.id.imageView_photo_selected, 8);
        sViewsWithIds.put(R.id.picker_photo_stroke, 9);
        sViewsWithIds.put(R.id.textView_partage_run_info, 10);
        sViewsWithIds.put(R.id.relativeLayout_commentaire, 11);
        sViewsWithIds.put(R.id.editText_commentaire, 12);
        sViewsWithIds.put(R.id.container_icons, 13);
        sViewsWithIds.put(R.id.imageView_facebook, 14);
        sViewsWithIds.put(R.id.imageView_twitter, 15);
        sViewsWithIds.put(R.id.imageView_insta, 16);
        sViewsWithIds.put(R.id.imageView_save, 17);
        sViewsWithIds.put(R.id.imageView_more, 18);
    }
    // views
    private final RelativeLayout layoutRoot;

    public ShareRunBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 19 sizes the array for indexes 0 to 18, the highest used below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ShareRunBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable slot exists, which is why onFieldChange has
        // nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.EditText) bindings[12]
            , (co.seldarel.squadr.customs.view.TextColor) bindings[1]
            , (co.seldarel.squadr.customs.view.ImageViewColor) bindings[14]
            , (co.seldarel.squadr.customs.view.ImageViewColor) bindings[16]
            , (co.seldarel.squadr.customs.view.ImageViewColor) bindings[18]
            , (android.widget.ImageView) bindings[8]
            , (co.seldarel.squadr.customs.view.ImageViewColor) bindings[17]
            , (co.seldarel.squadr.customs.view.ImageViewColor) bindings[15]
            , (co.seldarel.squadr.customs.view.ImageViewColor) bindings[9]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (co.seldarel.squadr.customs.view.RadioButtonColor) bindings[3]
            , (co.seldarel.squadr.customs.view.RadioButtonColor) bindings[2]
            , (android.widget.RadioGroup) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[5]
            );
        // Fails at construction when no AppBindingComponent is available, since every full pass
        // calls getAppBindingComponent() for the localized texts.
        ensureBindingComponentIsNotNull(AppBindingComponent.class);
        this.titleText.setTag(null);
        this.layoutRoot = (android.widget.RelativeLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.descriptionText.setTag(null);
        this.pathButton.setTag(null);
        this.photoButton.setTag(null);
        setRootTag(root);
        // Sets only bit 0x2, which both masks include, so the first pass sets texts and
        // backgrounds.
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
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        boolean darkMode = this.darkMode;
        Drawable pathButtonDrawable = null;
        Drawable photoButtonDrawable = null;

        // Mask 0x3 is 0x1 and 0x2: a full pass or bit 0x1 reloads both backgrounds, and bit 0x2
        // alone, under the next mask, also sets the texts.
        if ((dirtyFlags & 0x3L) != 0) {
            if ((dirtyFlags & 0x3L) != 0) {
                if (darkMode) {
                        // Bits 0x8, 0x20, 0x4 and 0x10 only mark the branch taken in the local
                        // copy and are not read afterwards.
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }

                    // read darkMode ? sr_radiobutton_dark : sr_radiobutton_light
                    pathButtonDrawable = darkMode ? ViewDataBinding.getDrawableFromResource(this.pathButton, R.drawable.sr_radiobutton_dark) : ViewDataBinding.getDrawableFromResource(this.pathButton, R.drawable.sr_radiobutton_light);
                    photoButtonDrawable = darkMode ? ViewDataBinding.getDrawableFromResource(this.photoButton, R.drawable.sr_radiobutton_dark) : ViewDataBinding.getDrawableFromResource(this.photoButton, R.drawable.sr_radiobutton_light);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The string keys are constants, so these calls are needed only on a full pass.
            this.mBindingComponent.getAppBindingComponent().setLocalizedText(this.titleText, "statistics_details_share_run");
            this.mBindingComponent.getAppBindingComponent().setLocalizedText(this.descriptionText, "statistics_share_desc");
            this.mBindingComponent.getAppBindingComponent().setLocalizedText(this.pathButton, "statistics_share_run_path");
            this.mBindingComponent.getAppBindingComponent().setLocalizedText(this.photoButton, "statistics_share_run_photo");
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.pathButton, pathButtonDrawable);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.photoButton, photoButtonDrawable);
        }
    }
    /**
     * Starts with every bit set, so hasPendingBindings is true until the first pass; the
     * constructor's invalidateAll replaces this with 2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
