/*
 * Binds a UserProfile to a squad profile layout built on ChallengeItemBinding. setUser registers
 * the user as observed field 1 and sets bit 0x2. executeBindings then reads user.challenge and
 * user.squad, registers them as observed fields 0 and 2, and pushes the challenge logo and
 * description, and the squad image and name, into the views. When an observed object reports
 * fieldId 0, onFieldChange sets its bit (0x1 challenge, 0x2 user, 0x4 squad) and returns true, so
 * ViewDataBinding requests a rebind. invalidateAll sets bit 0x8.
 */
package co.seldarel.squadr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.customs.image.ShapedImageLoader;

public class SquadProfileBindingImpl extends ChallengeItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // remove_icon is found by id into slot 6, which the constructor hands to the superclass as
        // the ImageViewColor. The other slots are filled from the views' binding tags.
        sViewsWithIds.put(R.id.remove_icon, 6);
    }
    private final android.widget.ImageView removeIcon;

    public SquadProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 7 is the array size for slots 0 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private SquadProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the local field count: slots 0, 1 and 2 for challenge, user and squad, matching the
        // updateRegistration ids and the onFieldChange cases.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (co.seldarel.squadr.customs.view.ImageViewColor) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the binding tags left on the tag-located views.
        this.avatar.setTag(null);
        this.nameText.setTag(null);
        this.rootLayout.setTag(null);
        this.badge.setTag(null);
        this.removeIcon = (android.widget.ImageView) bindings[5];
        this.removeIcon.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is outside the three change bits, but the masks 0xf, 0xb and 0xe all contain
                // it, so a full invalidate reruns every branch.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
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
    public void setUser(co.seldarel.squadr.models.runner.UserProfile User) {
        // Registration comes before the field write, so observation moves from the old user to the
        // new one. A null user drops the registration.
        updateRegistration(1, User);
        this.user = User;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // notifyPropertyChanged(21) uses the same id that setVariable dispatches on.
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Any other id returns false and
        // causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeChallenge((co.seldarel.squadr.models.company.Company) object, fieldId);
            case 1 :
                return onChangeProfile((co.seldarel.squadr.models.runner.UserProfile) object, fieldId);
            case 2 :
                return onChangeSquad((co.seldarel.squadr.models.runner.Squad) object, fieldId);
        }
        return false;
    }
    private boolean onChangeChallenge(co.seldarel.squadr.models.company.Company Challenge, int fieldId) {
        // Only fieldId 0 sets the challenge bit. Any other property id returns false, so no rebind
        // follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets the same bit as setUser, and 0x2 lies in both 0xb and 0xe, so a user change redoes both
     * the challenge and the squad branches.
     */
    private boolean onChangeProfile(co.seldarel.squadr.models.runner.UserProfile Profile, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x4 lies only in mask 0xe, so a squad change reruns just the squad branch.
     */
    private boolean onChangeSquad(co.seldarel.squadr.models.runner.Squad Squad, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock keeps bits set during this pass for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String challengeLogoid = null;
        co.seldarel.squadr.models.runner.Squad squad = null;
        java.lang.String challengeDescription = null;
        // The user is read once into a local. The other locals start as null, so a null anywhere
        // in a chain leaves the rest null, and the views receive null.
        co.seldarel.squadr.models.runner.UserProfile user = this.user;
        java.lang.String squadNameJavaLangStri = null;
        java.lang.String squadImageImageId = null;
        java.lang.String squadImageImageIdJavaLangString = null;
        co.seldarel.squadr.data.models.ImageInfo squadImage = null;
        co.seldarel.squadr.models.company.Company challenge = null;

        // 0xf covers all four bits. The inner masks then choose which chain is read.
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xb means the challenge, user or invalidate bit. For example, a squad-only change
            // (0x4) gives 0x4 & 0xb = 0, so the challenge is neither read nor re-registered.
            if ((dirtyFlags & 0xbL) != 0) {

                    if (user != null) {
                        // read user.challenge
                        challenge = user.getChallenge();
                    }
                    // Runs even when challenge is null, which drops the old registration in slot 0
                    // so a replaced challenge stops causing rebinds.
                    updateRegistration(0, challenge);


                    if (challenge != null) {
                        // read user.challenge.logoid
                        challengeLogoid = challenge.getLogoid();
                        // read user.challenge.description
                        challengeDescription = challenge.getDescription();
                    }
            }
            // 0xe means the squad, user or invalidate bit. A challenge-only change gives 0x1 & 0xe
            // = 0 and skips this branch.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (user != null) {
                        // read user.squad
                        squad = user.getSquad();
                    }
                    // Like slot 0, passing null here drops the previous squad's registration.
                    updateRegistration(2, squad);


                    if (squad != null) {
                        // read user.squad.name
                        squadNameJavaLangStri = squad.name;
                        // read user.squad.image
                        squadImage = squad.image;
                    }


                    // Checked separately because a squad can be present with no image, which
                    // leaves the image id null.
                    if (squadImage != null) {
                        // read user.squad.image.imageId
                        squadImageImageId = squadImage.getImageId();
                    }
            }
        }
        // Uses the same mask as the read above, so the views are written only when challengeLogoid
        // and challengeDescription were just read.
        if ((dirtyFlags & 0xbL) != 0) {

            // When the user or challenge is null, the logo id is null and is passed to the loader
            // unchanged.
            ShapedImageLoader.loadImage(this.avatar, challengeLogoid, "rounded_corners", 150, false, 0, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, challengeDescription);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            ShapedImageLoader.loadImage(this.badge, squadImageImageIdJavaLangString, "rounded_corners", 0, false, 0, null);
        }
        // Runs after a squad, user or invalidate change. removeIcon gets the squad image id and
        // statusText gets the squad name.
        if ((dirtyFlags & 0xeL) != 0) {

            ShapedImageLoader.loadImage(this.removeIcon, squadImageImageId, "rounded_corners", 100, false, 0, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, squadNameJavaLangStri);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user.challenge
        flag 1 (0x2L): user
        flag 2 (0x4L): user.squad
        flag 3 (0x8L): null
    flag mapping end*/
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 21 is accepted. Any other id returns false.
        if (21 == variableId) {
            setUser((co.seldarel.squadr.models.runner.UserProfile) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
