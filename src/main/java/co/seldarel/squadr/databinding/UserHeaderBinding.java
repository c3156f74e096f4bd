/*
 * Binds a header row from a name string and an observed user profile. setName() marks bit 2;
 * setUser() registers the profile as observed field 0 and marks bit 1, and a change reported by
 * that profile also marks bit 1 through onFieldChange(). executeBindings() snapshots and clears
 * the bits, reloads the avatar from the profile's image id and the name when any bit is set, and
 * rewrites the subtitle from the trimmed first and last names only when the profile changed or on
 * a full rebind.
 */
package co.seldarel.squadr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.customs.image.ShapedImageLoader;
import co.seldarel.squadr.customs.view.CustomButton;
import co.seldarel.squadr.data.models.ImageInfo;
import co.seldarel.squadr.models.runner.UserProfile;

public class UserHeaderBinding extends BoostWhoItemBinding {

    private static final IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags;

    static {
        INCLUDES = null;
        VIEWS_WITH_IDS = new SparseIntArray();
        // Slots 3 to 5 are filled by id; slots 0 to 2 are not in this table.
        VIEWS_WITH_IDS.put(R.id.container_boost, 3);
        VIEWS_WITH_IDS.put(R.id.text_already_boost, 4);
        VIEWS_WITH_IDS.put(R.id.btn_boost, 5);
    }

    public UserHeaderBinding(DataBindingComponent bindingComponent, View view) {
        // 6 slots, indexes 0 to 5.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, INCLUDES, VIEWS_WITH_IDS));
    }

    private UserHeaderBinding(DataBindingComponent bindingComponent, View convertView, Object[] varArgs) {
        // 1 is the count of observed fields, the user registered in setUser().
        super(bindingComponent, convertView, 1, (CustomButton)varArgs[5], (FrameLayout)varArgs[3], (ImageView)varArgs[1], (TextView)varArgs[4], (TextView)varArgs[2]);
        this.mDirtyFlags = -1L;
        this.avatarImage.setTag((Object)null);
        this.rootLayout = (ConstraintLayout)varArgs[0];
        this.rootLayout.setTag((Object)null);
        this.subtitleText.setTag((Object)null);
        this.setRootTag(convertView);
        this.invalidateAll();
    }

    @Override
    public void setName(String name) {
        this.name = name;
          synchronized(this) {
                this.mDirtyFlags |= 2L;
          }

        this.notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
              return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
          synchronized(this) {
                // Bit 4 is the full-rebind bit, so both the 7 and the 5 masks match on the next
                // pass.
                this.mDirtyFlags = 4L;
          }

        this.requestRebind();
    }

    @Override
    public void setUser(co.seldarel.squadr.models.runner.UserProfile user) {
        // Swaps the observed object at local id 0 to the new profile, so its later changes reach
        // onFieldChange().
        this.updateRegistration(0, user);
        this.user = user;
          synchronized(this) {
                this.mDirtyFlags |= 1L;
          }

        this.notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
        case 0:
            return this.onChangeProfile((co.seldarel.squadr.models.runner.UserProfile)object, fieldId);
        default:
            return false;
        }
    }

    private boolean onChangeProfile(co.seldarel.squadr.models.runner.UserProfile Profile, int fieldId) {
        // Only fieldId 0 marks the user dirty; any other id returns false.
        if(fieldId != 0) {
            return false;
        } else {
              synchronized(this) {
                    this.mDirtyFlags |= 1L;
                    return true;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String imageId;
        String name;
        UserProfile user;
        ImageInfo image;
        String firstName;
        String subtitle;
          synchronized(this) {
                dirtyFlags = this.mDirtyFlags;
                this.mDirtyFlags = 0L;
          }

        name = this.name;
        user = this.user;
        // 7 = 4 + 2 + 1 covers full rebind, name and user; the 5 mask below drops the name bit.
        long userOrNameDirty = 7L & dirtyFlags;
        if (userOrNameDirty != 0L) {
            imageId = null;
            if (user != null) {
                image = user.getImage();
            } else {
                image = null;
            }

            if (image != null) {
                imageId = image.getImageId();
            }

            // A name change alone gives 5 & 2 = 0, so the subtitle stays null and its text is not
            // rewritten.
            if ((dirtyFlags & 5L) != 0L) {

                if (user != null) {
                    firstName = user.getFirstName();
                    subtitle = user.getLastName();
                }
                else{
                    firstName = null;
                    subtitle = null;
                }

                if (firstName != null) {
                    firstName = firstName.trim();
                }
                else{
                    // A null name part becomes an empty string, so the join never contains "null".
                    firstName = "";
                }

                if (subtitle != null) {
                    subtitle = subtitle.trim();
                }
                else{
                    subtitle = "";
                }

                // Example: first name " Ann " and a null last name give "Ann" + " " + "" = "Ann ";
                // a null user gives a single space.
                subtitle = firstName + " " + subtitle;
            } else {
                subtitle = null;
            }
        } else {
            subtitle = null;
            imageId = null;
        }

        if (userOrNameDirty != 0L) {
            // imageId is null when the user or its image is null; name goes in as the second
            // argument.
            ShapedImageLoader.loadImage(this.avatarImage, imageId, name, 200, false, 0, null);
        }

        if ((dirtyFlags & 5L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        }
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 50 and 21 reach setName() and setUser(); any other id returns false.
        if (50 == variableId) {
            setName((String) variable);
        }
        else if (21 == variableId) {
            setUser((co.seldarel.squadr.models.runner.UserProfile) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
