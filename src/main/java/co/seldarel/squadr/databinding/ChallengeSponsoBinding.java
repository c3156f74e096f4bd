/*
 * Binds a sponsored challenge screen: it maps the inflated views into the fields ItemBaseBinding
 * expects, then sets a localized button label and loads two remote images into them. The
 * constructor finds the views, clears their binding tags and calls invalidateAll, which sets
 * pendingFlags to 8 and schedules executeBindings. executeBindings reads and clears the flags
 * under the lock, then runs each step whose mask overlaps them. pendingFlags is only touched while
 * synchronized on the binding, so a concurrent invalidateAll cannot lose a bit during that
 * read-and-clear.
 */
package co.seldarel.squadr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.customs.binding.AppBindingComponent;
import co.seldarel.squadr.customs.image.ShapedImageLoader;
import co.seldarel.squadr.customs.view.TextColor;

public class ChallengeSponsoBinding extends ItemBaseBinding  {

    /**
     * Slots 4 to 15 of the bindings array are filled by view id from sViewsWithIds. Slots 0 to 3
     * are found through their binding tags, and sIncludes stays null because there are no included
     * layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;

    /**
     * Starts at -1, with every bit set, until the constructor's invalidateAll replaces it with 8.
     */
    private long pendingFlags = -1L;

    public ChallengeSponsoBinding(DataBindingComponent bindingComponent, View aView) {
        // 16 is the size of the bindings array, one entry for each index 0 to 15 used by the
        // private constructor.
        this(bindingComponent, aView, ViewDataBinding.mapBindings(bindingComponent, aView, 16, sIncludes, sViewsWithIds));
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.top_bar, 4);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.btn_back, 5);
        sViewsWithIds.put(R.id.header, 6);
        sViewsWithIds.put(R.id.sponso_header, 7);
        sViewsWithIds.put(R.id.remaining_time, 8);
        sViewsWithIds.put(R.id.divider, 9);
        sViewsWithIds.put(R.id.presentation, 10);
        sViewsWithIds.put(R.id.title, 11);
        sViewsWithIds.put(R.id.desc, 12);
        sViewsWithIds.put(R.id.explanation, 13);
        sViewsWithIds.put(R.id.buttons_container, 14);
        sViewsWithIds.put(R.id.button_website_container, 15);
    }


    private ChallengeSponsoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Views are handed to ItemBaseBinding purely by position, with zero observed local fields,
        // so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0, (ImageView) bindings[5], (TextView) bindings[3], (RelativeLayout) bindings[15],
                (LinearLayout) bindings[14], (TextView) bindings[12], (View) bindings[9],
                (TextView) bindings[13], (TextColor) bindings[6],
                (TextView) bindings[10], (ImageView) bindings[1],
                (TextView) bindings[8], (ImageView) bindings[2], (ConstraintLayout) bindings[7],
                (TextView) bindings[11], (RelativeLayout) bindings[4]);
                // Throws at construction if the DataBindingComponent cannot supply the
                // AppBindingComponent that executeBindings uses for localized text.
                this.ensureBindingComponentIsNotNull(AppBindingComponent.class);
        // Clears the tags mapBindings used to locate these bound views.
        this.labelText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView.setTag(null);
        this.arrowView.setTag(null);
        // Links the root view to this binding so the binding can be looked up from the view.
        setRootTag(root);
        invalidateAll();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String image;
        String BG;
        synchronized(this) {
            // The flags are copied and reset under the lock, so an invalidation that arrives
            // during this pass sets fresh bits and schedules another pass instead of being wiped.
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0L;
        }

        // subtitle is loaded into arrowView and title into iconView by the steps below.
        image = this.subtitle;
        BG = this.title;
        // Both masks include bit 8, so the full invalidation from invalidateAll passes both: 9 & 8
        // = 8 and 10 & 8 = 8.
        long currentdByteUserImage = (9L & dirtyFlags);
        long currentdByteBGImage = (10L & dirtyFlags);

        // Bit 8 alone marks a full rebind, and the localized website button text is set only then.
        if ((8L & dirtyFlags) != 0L) {
            {
                    mBindingComponent.getAppBindingComponent().setLocalizedText(this.labelText, "challenge_sponso_button_site");
            }
        }
        if (currentdByteBGImage != 0L) {
            {
                ShapedImageLoader.loadImage(this.iconView, BG, null, 0, false,0,null);
            }
        }

        if (currentdByteUserImage != 0L) {
            {
                ShapedImageLoader.loadImage(this.arrowView, image, null, 0, false,0,null);
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.pendingFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns instead of ORing, because 8 already selects every step in executeBindings.
            this.pendingFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every change notice is declined.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Returns true for any id and leaves every field and pendingFlags unchanged.
        boolean variableSet = true;
            return variableSet;
    }
}
