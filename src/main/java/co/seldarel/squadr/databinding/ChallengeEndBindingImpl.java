/*
 * Binds a challenge-end layout that has no data variables. Its only work is filling four text
 * views with localized strings, looked up by key through the app binding component. The
 * constructor maps fifteen view slots, passes them to the superclass in its parameter order,
 * clears their binding tags and calls invalidateAll. executeBindings then runs the text calls
 * whenever the single bit 0x1 is set, and only invalidateAll sets it.
 */
package co.seldarel.squadr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.customs.binding.AppBindingComponent;
import co.seldarel.squadr.customs.view.ImageViewColor;
import co.seldarel.squadr.customs.view.TextColor;

public class ChallengeEndBindingImpl extends ProfileStatsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slots 5 to 14 are found by id. Slot 0 is
        // the root and slots 1 to 4 are the tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_guideline_logo, 5);
        sViewsWithIds.put(R.id.bottom_guideline_logo, 6);
        sViewsWithIds.put(R.id.start_guideline_logo, 7);
        sViewsWithIds.put(R.id.end_guideline_logo, 8);
        sViewsWithIds.put(R.id.btn_logout, 9);
        sViewsWithIds.put(R.id.logo, 10);
        sViewsWithIds.put(R.id.container_sharing, 11);
        sViewsWithIds.put(R.id.btn_facebook, 12);
        sViewsWithIds.put(R.id.btn_instagram, 13);
        sViewsWithIds.put(R.id.btn_twitter, 14);
    }
    private final ConstraintLayout rootLayout;
    private final TextColor titleText;

    public ChallengeEndBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns an array with 15 entries, one per slot, which the private
        // constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock. A request made while binding therefore sets
        // fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // 0x1 is the only bit, so these four calls run on the first pass and after each
        // invalidateAll.
        if ((dirtyFlags & 0x1L)
                        != 0) {
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.firstLabel, "challenge_end_site_link");
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.titleText, "challenge_end_sharing");
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.secondLabel, "challenge_end");
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.thirdLabel, "challenge_end_bravo");
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    private ChallengeEndBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Guideline) bindings[6]
            , (ImageViewColor) bindings[12]
            , (ImageViewColor) bindings[13]
            , (ImageViewColor) bindings[9]
            , (TextColor) bindings[4]
            , (ImageViewColor) bindings[14]
            , (LinearLayout) bindings[11]
            , (Guideline) bindings[8]
            , (ImageView) bindings[10]
            , (Guideline) bindings[7]
            , (TextColor) bindings[1]
            , (TextColor) bindings[2]
            , (Guideline) bindings[5]
            );
        // Fails early when no binding component was supplied, because executeBindings calls
        // getAppBindingComponent on it.
        this.ensureBindingComponentIsNotNull(AppBindingComponent.class);
        // Clears the binding tag that mapping used to find this view.
        this.firstLabel.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextColor) bindings[3];
        this.titleText.setTag(null);
        this.secondLabel.setTag(null);
        this.thirdLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty bits: 0x1 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
