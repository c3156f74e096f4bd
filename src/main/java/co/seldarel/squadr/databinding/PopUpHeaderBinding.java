/*
 * Binds a pop-up header: it colours its containers for a dark or light mode and loads an icon from
 * a URL. invalidateAll sets pendingFlags to 4, the full-rebind bit. executeBindings copies and
 * clears the flags under the lock, then runs the background group under mask 6 (bits 4 and 2) and
 * the icon load under mask 5 (bits 4 and 1), so a full rebind runs both.
 */
package co.seldarel.squadr.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.customs.image.ShapedImageLoader;
import co.seldarel.squadr.customs.view.RoundCornerButton;

public class PopUpHeaderBinding extends RoundButtonLayoutBinding {
    private final RelativeLayout leftContainer;
    private final RelativeLayout headerContainer;

    /**
     * Starts at -1 until the constructor's invalidateAll sets it to 4.
     */
    private long pendingFlags = -1L;

    /**
     * Slots 4 to 10 are filled from these ids; slots 0 to 3 come from tagged views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.btn_close, 4);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.mode_label, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.container_sponso, 7);
        sViewsWithIds.put(R.id.text_separator, 8);
        sViewsWithIds.put(R.id.btn_redirect, 9);
        sViewsWithIds.put(R.id.icon_alert, 10);
    }
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public PopUpHeaderBinding(DataBindingComponent bindingComponent, View aView) {
        // 11 is the bindings array size, and sIncludes is null since there are no included
        // layouts.
        this(bindingComponent, aView, ViewDataBinding.mapBindings(bindingComponent, aView, 11, sIncludes, sViewsWithIds));
    }


    private PopUpHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Zero observed local fields, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0, (ImageView) bindings[4], (RoundCornerButton) bindings[9],
                (RelativeLayout) bindings[3], (LinearLayout) bindings[7], (ImageView) bindings[10], (ImageView) bindings[2],
                (TextView) bindings[5], (TextView) bindings[8], (TextView) bindings[6]);
        this.container.setTag(null);
        this.iconView.setTag(null);
        // The root and header views are kept here; headerContainer is the one that later receives
        // the rounded top-bar drawable.
        this.leftContainer = (RelativeLayout) bindings[0];
        this.leftContainer.setTag(null);
        this.headerContainer = (RelativeLayout) bindings[1];
        this.headerContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean mModeDark = false;
        String iconURL;
        android.graphics.drawable.Drawable headerBackground = null;
        int headerContainerTextColor = 0;
        synchronized(this) {
            // The flags are copied and reset under the lock, so an invalidation during this pass
            // sets fresh bits for another pass.
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0;
        }
        iconURL = this.title;
        // enabled acts as the dark-mode switch: true selects the dark colour and drawable.
        mModeDark = this.enabled;
        // 6 = 4 | 2, so this runs on a full rebind or when bit 2 is set.
        long masking = (6L & dirtyFlags);
        if (masking != 0) {
            if (mModeDark) {
                dirtyFlags |= 16;
            }
            else {
                dirtyFlags |= 8;
            }
            if(mModeDark) {
                dirtyFlags |=64;
            }
            else {
                dirtyFlags |=32;
            }
            // container gets a plain colour drawable, dark_background in dark mode and
            // light_header otherwise; despite its name, this value is used as a background colour.
            headerContainerTextColor = ViewDataBinding.getColorFromResource(this.container, mModeDark ? R.color.dark_background : R.color.light_header);
            // headerContainer gets the matching rounded top-bar drawable, dark or light.
            headerBackground = mModeDark ? ViewDataBinding.getDrawableFromResource(this.headerContainer, R.drawable.layout_pop_up_rounded_corner_topbar_dark) :
                    ViewDataBinding.getDrawableFromResource(this.headerContainer, R.drawable.layout_pop_up_rounded_corner_topbar_light);
        }
        if ((6L & dirtyFlags) != 0) {
            ViewBindingAdapter.setBackground(this.container, Converters.convertColorToDrawable(headerContainerTextColor));
            ViewBindingAdapter.setBackground(this.headerContainer, headerBackground);
        }
        // 5 = 4 | 1, so this runs on a full rebind or bit 1 and loads the URL held in title into
        // iconView.
        if ((5L & dirtyFlags) != 0) {
            ShapedImageLoader.loadImage(this.iconView, iconURL, null, 0, false,0,null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.pendingFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites all bits with 4, which masks 5 and 6 both contain.
            this.pendingFlags = 4;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Accepts any id and changes nothing, so no variable reaches pendingFlags this way.
        boolean variableSet = true;
            return variableSet;
    }
}
