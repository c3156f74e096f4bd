/*
 * Binds a profile header from a user profile and five strings. Each value comes through a typed
 * setter or setVariable, which stores it, sets one dirty bit and requests a rebind.
 * executeBindings reads the bits to choose which of three images to reload through
 * ShapedImageLoader and which text views to rewrite. On the way it fetches the profile's challenge
 * and squad. The profile, its challenge and its squad are observed as local fields 0, 1 and 2, so
 * a change any of them reports marks its bit again. Localized labels are written only on a full
 * invalidation.
 */
package co.seldarel.squadr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.customs.binding.AppBindingComponent;
import co.seldarel.squadr.customs.image.ShapedImageLoader;
import co.seldarel.squadr.data.models.ImageInfo;
import co.seldarel.squadr.models.company.Company;
import co.seldarel.squadr.models.runner.Squad;
import co.seldarel.squadr.models.runner.UserProfile;

public class ProfileHeaderBinding2 extends ItemSettingsChallengeBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Dirty bits: 1 user, 2 challenge, 4 squad, 8 label, 16 date, 32 status, 64 description, 128
     * title, 256 full invalidation. For example, setDate sets 16, which falls only inside mask
     * 0x115, so just the squad image reloads with the new placeholder.
     */
    private long mDirtyFlags;
    private final LinearLayout mboundView0;

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Every mask in executeBindings includes 0x100, so this single bit reloads all three
            // images and rewrites every text view.
            this.mDirtyFlags = 256L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the updateRegistration calls: 0 is the profile, 1 its challenge,
        // 2 its squad. Any other id is ignored.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    return false;
                }
                return onChangeSquad((Squad) object, fieldId);
            }
            return onChangeChallenge((Company) object, fieldId);
        }
        return onChangeProfile((UserProfile) object, fieldId);
    }

    @Override // co.seldarel.squadr.databinding.ItemSettingsChallengeBinding
    public void setUser(UserProfile user) {
        // Registers the profile as observed field 0 so its own change events reach
        // onChangeProfile.
        updateRegistration(0, user);
        this.user = user;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Property id 21 is the same id setVariable routes to setUser.
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override // co.seldarel.squadr.databinding.ItemSettingsChallengeBinding
    public void setTitle(String title) {
        // Titles are not observed, so bit 128 alone records the change. The title ends up in
        // statText.
        this.title = title;
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        notifyPropertyChanged(104);
        super.requestRebind();
    }

    @Override // co.seldarel.squadr.databinding.ItemSettingsChallengeBinding
    public void setDescription(String description) {
        // The description ends up in valueText under mask 0x140.
        this.description = description;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override // co.seldarel.squadr.databinding.ItemSettingsChallengeBinding
    public void setDate(String date) {
        // The date is used as the placeholder for the squad image, under mask 0x115.
        this.date = date;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override // co.seldarel.squadr.databinding.ItemSettingsChallengeBinding
    public void setStatus(String status) {
        // The status ends up in nameText under mask 0x120.
        this.status = status;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }

    @Override // co.seldarel.squadr.databinding.ItemSettingsChallengeBinding
    public void setLabel(String label) {
        // The label is used as the avatar placeholder, under mask 0x109.
        this.label = label;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    private boolean onChangeProfile(UserProfile profile, int fieldId) {
        // Only field id 0 counts. Any other field id returns false and leaves the dirty bits
        // untouched.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeChallenge(Company challenge, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSquad(Squad squad, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        // The bits are copied and cleared under the lock. A setter that runs during the pass
        // therefore sets fresh bits and schedules another pass instead of having its change wiped.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Bound fields are read once into locals: label feeds the avatar placeholder, date the
        // squad placeholder, status nameText, description valueText and title statText.
        String avatarPlaceholder = this.label;
        UserProfile profile = this.user;
        String squadPlaceholder = this.date;
        String squadLabel = this.status;
        String teamLabel = this.description;
        String subtitle = this.title;
        long avatarFlags = 0x109L & dirtyFlags;
        String avatarImageId = null;
        String squadImageId = null;
        String logoId = null;
        // 0x11f covers the user, challenge, squad, label, date and full-invalidation bits. The
        // nested objects are fetched only when one of these is set.
        if ((0x11fL & dirtyFlags) != 0L) {
            if (avatarFlags != 0L) {
                ImageInfo image = null;
                // A null profile or image leaves avatarImageId null. That null is still passed to
                // the loader along with the label placeholder.
                if (profile != null) {
                    image = profile.getImage();
                }
                if (image != null) {
                    avatarImageId = image.getImageId();
                }
            }
            if ((dirtyFlags & 0x103L) != 0L) {
                Company challenge = null;
                if (profile != null) {
                    challenge = profile.getChallenge();
                }
                // Moves observation of field 1 to whatever challenge the profile holds now, null
                // included, so later challenge changes set bit 2.
                updateRegistration(1, challenge);
                if (challenge != null) {
                    logoId = challenge.getLogoid();
                }
            }
            if ((dirtyFlags & 0x115L) != 0L) {
                Squad squad = null;
                if (profile != null) {
                    squad = profile.getSquad();
                }
                // Same as for the challenge: field 2 follows the profile's current squad, null
                // included.
                updateRegistration(2, squad);
                ImageInfo image = null;
                if (squad != null) {
                    // The squad's image is read as a field, not through a getter.
                    image = squad.image;
                }
                if (image != null) {
                    squadImageId = image.getImageId();
                }
            }
        }
        // For example, setStatus sets 32, and 32 & 0x120 is nonzero, so nameText is rewritten and
        // no image reloads.
        long squadFlags = dirtyFlags & 0x115L;
        long squadLabelFlags = dirtyFlags & 0x120L;
        long teamLabelFlags = dirtyFlags & 0x140L;
        long subtitleFlags = dirtyFlags & 0x180L;
        if (avatarFlags != 0L) {
            // The avatar reloads when the user bit, the label bit or full invalidation is set.
            ShapedImageLoader.loadImage(this.avatarImage, avatarImageId, avatarPlaceholder, 100, false, 0, null);
        }
        if ((dirtyFlags & 0x103L) != 0L) {
            // Only the logo id varies here. The placeholder is the fixed string "rounded_corners".
            ShapedImageLoader.loadImage(this.iconImage, logoId, "rounded_corners", 100, false, 0, null);
        }
        if (squadFlags != 0L) {
            ShapedImageLoader.loadImage(this.arrowImage, squadImageId, squadPlaceholder, 100, false, 0, null);
        }
        if (teamLabelFlags != 0L) {
            TextViewBindingAdapter.setText(this.valueText, teamLabel);
        }
        // flag 0x100 is only set by invalidateAll(): bind the static translation keys once
        if ((dirtyFlags & 0x100L) != 0L) {
            this.mBindingComponent.getAppBindingComponent().setLocalizedText(this.subtitleText, "settings_profile");
            this.mBindingComponent.getAppBindingComponent().setLocalizedText(this.countText, "signin_squad_team_title");
        }
        if (squadLabelFlags != 0L) {
            TextViewBindingAdapter.setText(this.nameText, squadLabel);
        }
        if (subtitleFlags != 0L) {
            TextViewBindingAdapter.setText(this.statText, subtitle);
        }
    }

    public ProfileHeaderBinding2(DataBindingComponent bindingComponent, View root) {
        // 15 slots: the root at 0, the bound views, then slots 9 to 14 for the id-only views in
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, includedLayouts, sViewsWithIds));
    }

    private ProfileHeaderBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the superclass constructor. The 3 is the number of observed
        // local fields, ids 0 to 2.
        super(bindingComponent, root, 3, (ImageView) bindings[10], (ImageView) bindings[13], (ConstraintLayout) bindings[9], (ConstraintLayout) bindings[12], (View) bindings[11], (View) bindings[14], (ImageView) bindings[5], (ImageView) bindings[1], (ImageView) bindings[8], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[7], (TextView) bindings[6], (TextView) bindings[2]);
        this.mDirtyFlags = -1L;
        // executeBindings calls mBindingComponent.getAppBindingComponent(), so the component must be an
        // AppBindingComponent.
        ensureBindingComponentIsNotNull(AppBindingComponent.class);
        // Clears the binding tags on the root and on each view that executeBindings writes to.
        this.avatarImage.setTag(null);
        this.iconImage.setTag(null);
        this.arrowImage.setTag(null);
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.mboundView0 = linearLayout;
        linearLayout.setTag(null);
        this.valueText.setTag(null);
        this.subtitleText.setTag(null);
        this.nameText.setTag(null);
        this.countText.setTag(null);
        this.statText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        ViewDataBinding.IncludedLayouts includedLayouts2 = null;
        includedLayouts = includedLayouts2;
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // These views carry no binding expression but still need slots so they can be passed to
        // the superclass.
        sparseIntArray.put(R.id.container_profile, 9);
        sViewsWithIds.put(R.id.arrow_avatar, 10);
        sViewsWithIds.put(R.id.divider_2, 11);
        sViewsWithIds.put(R.id.container_team, 12);
        sViewsWithIds.put(R.id.arrow_team, 13);
        sViewsWithIds.put(R.id.divider_3, 14);
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // An unrecognized id makes setVariable return false, telling the caller the variable does
        // not belong to this layout.
        if (21 == variableId) {
            setUser((UserProfile) variable);
        }
        else if (104 == variableId) {
            setTitle((String) variable);
        }
        else if (101 == variableId) {
            setDescription((String) variable);
        }
        else if (28 == variableId) {
            setDate((String) variable);
        }
        else if (85 == variableId) {
            setStatus((String) variable);
        }
        else if (50 == variableId) {
            setLabel((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
