/*
 * Binds a list-item layout to four string variables, a team name, a points text, a date text and
 * an image id, so that each binding pass touches only the views whose inputs changed. Each setter
 * stores its value, sets one bit in mDirtyFlags under the object lock, notifies its property id
 * and asks for a rebind. executeBindings then takes and clears the bits and tests them against
 * masks to choose which image loads and text lookups to run. Bit 0x10, set by invalidateAll, is
 * part of every mask, so the constructor's call to invalidateAll forces one complete pass.
 */
package co.seldarel.squadr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.customs.binding.AppBindingComponent;
import co.seldarel.squadr.customs.image.ShapedImageLoader;

public class BoostItemBindingImpl extends ListItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 5 to 17 of the bindings array are views located by id; slots 0 to 4 are the views
     * tagged for binding in the layout.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_header, 5);
        sViewsWithIds.put(R.id.image_icon, 6);
        sViewsWithIds.put(R.id.title_container, 7);
        sViewsWithIds.put(R.id.title, 8);
        sViewsWithIds.put(R.id.date, 9);
        sViewsWithIds.put(R.id.container_image, 10);
        sViewsWithIds.put(R.id.container_points, 11);
        sViewsWithIds.put(R.id.image_mask_points, 12);
        sViewsWithIds.put(R.id.points, 13);
        sViewsWithIds.put(R.id.divider, 14);
        sViewsWithIds.put(R.id.container_boost, 15);
        sViewsWithIds.put(R.id.container_user_boosted_img, 16);
        sViewsWithIds.put(R.id.boost_description, 17);
    }
    private final CardView cardView;
    private final TextView pointsView;

    public BoostItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree under root and fills an 18-slot array, which the private
        // constructor casts to each view type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private BoostItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[14]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            );
        // Fails at once if the component lacks AppBindingComponent, which executeBindings needs
        // for the localized points label.
        this.ensureBindingComponentIsNotNull(AppBindingComponent.class);
        // These tags only served mapBindings in finding the views, so they are cleared before the
        // views are used.
        this.icon.setTag(null);
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.pointsView = (android.widget.TextView) bindings[3];
        this.pointsView.setTag(null);
        this.arrow.setTag(null);
        this.check.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setTeamName(String TeamName) {
        this.mTeamName = TeamName;
        synchronized(this) {
            // Bit 0x2 appears only in mask 0x13, so a new team name reloads the arrow image and
            // nothing else.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(105);
        super.requestRebind();
    }
    @Override
    public void setPointsText(String PointsText) {
        this.mPointsText = PointsText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }
    @Override
    public void setDateText(String DateText) {
        this.mDateText = DateText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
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
            // Assigns instead of ORing, which drops other pending bits; that is harmless because
            // every mask in executeBindings contains 0x10.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public void setImageId(String ImageId) {
        this.mImageId = ImageId;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock: a setter that runs during the pass sets a fresh
            // bit and triggers another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dateTextJavaLangObjectNull = mDateText;
        java.lang.String nameJavaLangObjectNull = mTeamName;
        java.lang.String pointsTextJavaLangObjectNull = mPointsText;
        java.lang.String imageIdJavaLangObjectNull = mImageId;

        long dirtyFlagsFinal = dirtyFlags;

        // Mask 0x18 is image id (0x8) or full invalidation. After only setImageId the flags are
        // 0x8, and this is the sole block that runs.
        if ((dirtyFlagsFinal & 0x18L) != 0) {
            ShapedImageLoader.loadImage(this.icon, imageIdJavaLangObjectNull, null, 0, false, 0, null);
        }
        if ((dirtyFlagsFinal & 0x10L) != 0) {
            // text is looked up by key
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.pointsView, "statistics_details_points");
        }
        // Mask 0x13 is date (0x1), team name (0x2) or invalidation. So setDateText alone reloads
        // both the arrow and, through mask 0x15, the check image.
        if ((dirtyFlagsFinal & 0x13L) != 0) {
            ShapedImageLoader.loadImage(this.arrow, nameJavaLangObjectNull, dateTextJavaLangObjectNull, 0, false, 0, null);
        }
        if ((dirtyFlagsFinal & 0x15L) != 0) {
            ShapedImageLoader.loadImage(this.check, pointsTextJavaLangObjectNull, dateTextJavaLangObjectNull, 0, false, 0, null);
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
        // Casts without checking, so a non-String value for a known id throws ClassCastException.
        // Any other id returns false, telling the caller the variable is not part of this layout.
        if (105 == variableId) {
            setTeamName((String) variable);
        }
        else if (52 == variableId) {
            setPointsText((String) variable);
        }
        else if (50 == variableId) {
            setDateText((String) variable);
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
