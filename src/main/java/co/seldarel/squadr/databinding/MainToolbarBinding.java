/*
 * Binds a Company challenge, a Squad, a liked flag, a logo string and an icon onto a toolbar,
 * building on ProfileSquadBinding. Each setter stores its value and ORs in one dirty bit: 0x1
 * challenge, 0x2 squad, 0x4 liked, 0x8 logo, 0x10 icon. The Company and the Squad are also
 * registered as observables in local slots 0 and 1, so changes inside them set 0x1, 0x20 or 0x2
 * through onFieldChange. Bit 0x40 means a full invalidation. executeBindings takes a snapshot of
 * the flags, derives the text, visibilities and image id, and then updates only the views whose
 * bits are set.
 */
package co.seldarel.squadr.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.customs.binding.AppBindingComponent;
import co.seldarel.squadr.customs.image.ShapedImageLoader;
import co.seldarel.squadr.models.company.Company;
import co.seldarel.squadr.models.runner.Squad;

public class MainToolbarBinding extends ProfileSquadBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 8 to 12 are found by view id. The other slots are views whose tags the constructor
        // clears.
        sViewsWithIds.put(R.id.btn_menu, 8);
        sViewsWithIds.put(R.id.container_top_bar, 9);
        sViewsWithIds.put(R.id.btn_menu_alm, 10);
        sViewsWithIds.put(R.id.btn_chat_alm, 11);
        sViewsWithIds.put(R.id.nb_total_count, 12);
    }
    private final ConstraintLayout mboundView1;
    private final ConstraintLayout mboundView3;
    private final LinearLayout mboundView0;
    /**
     * Starting at -1 sets every bit, so bindings count as pending until the first executeBindings
     * clears them.
     */
    private long mDirtyFlags = -1L;

    public MainToolbarBinding(DataBindingComponent bindingComponent, View root) {
        // The 13 is the size of the bindings array, slots 0 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private MainToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Ten views go to the superclass. Two local fields are reserved: 0 for the challenge and 1
        // for the squad.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (co.seldarel.squadr.customs.view.ImageViewColor) bindings[12]
            , (co.seldarel.squadr.customs.view.TextColor) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[7]
            );
        ensureBindingComponentIsNotNull(AppBindingComponent.class);
        this.arrowIcon.setTag(null);
        this.nameText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // mboundView3 holds the ConstraintLayout in slot 6. Together with mboundView1 it is one of
        // the two containers switched by the liked flag.
        this.mboundView3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[6];
        this.mboundView3.setTag(null);
        this.subtitleText.setTag(null);
        this.colorText.setTag(null);
        this.iconView.setTag(null);
        setRootTag(root);
        // Marks bit 0x40 so that the first pass applies every view update, including the localized
        // app name.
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
        synchronized (this) {
                // Assigns 64 (0x40), a bit included in every mask of executeBindings, so all views
                // are refreshed.
                mDirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    public void setChallenge(Company Challenge) {
        // Moves local field 0's listener from the previous Company to the new one. After this,
        // changes inside the object reach onChallengeChange.
        updateRegistration(0, Challenge);
        this.mChallenge = Challenge;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }
    @Override
    public void setSquad(Squad Squad) {
        // Does the same for the Squad in local field 1, so its whole-object changes reach
        // onSquadChange.
        updateRegistration(1, Squad);
        this.mSquad = Squad;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }
    @Override
    public void setLiked(Boolean Liked) {
        // Liked is not observed; only this setter marks bit 0x4.
        this.mLiked = Liked;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    @Override
    public void setLogoId(String Logo) {
        // The logo string ends up in subtitleText, through mask 0x48.
        this.mLogoId = Logo;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setIcon(Drawable Icon) {
        // The icon ends up on arrowIcon, through mask 0x50.
        this.mIcon = Icon;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChallengeChange((Company) object, fieldId);
            case 1 :
                return onSquadChange((Squad) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 (the whole object) sets 0x1. Property id 43 sets 0x20, which only the name-text
     * masks include. Any other id returns false, so no rebind follows.
     */
    private boolean onChallengeChange(Company Challenge, int fieldId) {
        if (fieldId == 0) {
                        synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        else if (fieldId == 43) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only whole-object notifications from the Squad mark it dirty; individual property changes
     * are ignored.
     */
    private boolean onSquadChange(Squad Squad, int fieldId) {
        if (fieldId == 0) {
                        synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        co.seldarel.squadr.models.company.Company challenge = this.mChallenge;
        java.lang.Boolean liked = this.mLiked;
        co.seldarel.squadr.models.runner.Squad squad = this.mSquad;
        // These locals start at 0, the value of View.VISIBLE, but are used only when a mask that
        // recomputes them is set.
        int challengeVisibitlity = 0;
        java.lang.String challengeDescription = null;
        java.lang.String logo = this.mLogoId;
        Drawable icon = this.mIcon;
        int likedVisibility = 0;
        java.lang.String challengeLogoStr = null;

        // Mask 0x61 covers a replaced challenge, property 43 and a full invalidation. A null
        // challenge leaves challengeDescription null, so the name text is cleared.
        if ((dirtyFlags & 0x61L) != 0) {

                if (challenge != null) {
                    // read Challenge.descriptionName
                    challengeDescription = challenge.getDescriptionName();
                }
        }
        if ((dirtyFlags & 0x44L) != 0) {

                // safeUnbox turns a null Boolean into false, so a null liked flag behaves as not
                // liked.
                boolean likedValue = ViewDataBinding.safeUnbox(liked);

                if((dirtyFlags & 0x44L) != 0) {
                    if(likedValue) {
                            dirtyFlags |= 0x100L;
                                        dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                                        dirtyFlags |= 0x200L;
                    }
                }

                // read liked ? View.GONE : View.VISIBLE
                challengeVisibitlity = likedValue ? View.GONE : View.VISIBLE;

                // read liked ? View.VISIBLE : View.GONE
                likedVisibility = likedValue ? View.VISIBLE : View.GONE;
        }
        // The squad image id is re-read only when the squad is replaced or on a full invalidation.
        // A null squad passes a null id to the loader.
        if ((dirtyFlags & 0x42L) != 0) {

                if (squad != null) {
                    // read Squad.imageId
                    challengeLogoStr = squad.getImageId();
                }
        }

        // Applies the two visibilities computed above, under the same 0x44 mask, so they always
        // move together.
        if (( dirtyFlags & 0x44L ) != 0) {

            this.mboundView1.setVisibility(challengeVisibitlity);
            this.mboundView3.setVisibility(likedVisibility);
        }
        if (( dirtyFlags & 0x48L ) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, logo);
        }
        if (( dirtyFlags & 0x50L ) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.arrowIcon, icon);
        }
        if (( dirtyFlags & 0x42L ) != 0) {

            // Loads the squad image into iconView with the "rounded_corners" shape.
            ShapedImageLoader.loadImage(this.iconView, challengeLogoStr, "rounded_corners", 280, false, 0, null);
        }
        if (( dirtyFlags & 0x61L ) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, challengeDescription);
        }
        // The app name text depends on no variable, so it is set only on a full invalidation.
        if (( dirtyFlags & 0x40L ) != 0) {

            mBindingComponent.getAppBindingComponent().setLocalizedText(this.colorText, "app_name");
        }
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Each id matches the one notified by its setter. Unknown ids return false, and a value of
        // the wrong type fails its cast.
        if (107 == variableId) {
            setChallenge((Company) variable);
        }
        else if (79 == variableId) {
            setSquad((Squad) variable);
        }
        else if (59 == variableId) {
            setLiked((Boolean) variable);
        }
        else if (17 == variableId) {
            setLogoId((String) variable);
        }
        else if (12 == variableId) {
            setIcon((Drawable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
