/*
 * Maps 49 view slots, including two included child bindings, into the superclass fields, and
 * tracks six setters as separate dirty bits from 4 to 128, plus 256 for a full rebind. Each setter
 * stores its value, ORs its bit under the lock, notifies its property id and requests a rebind.
 * executeBindings() snapshots and clears the bits, then tests masks that each combine 256 with the
 * bits of the values one image load or the caps setting reads, so only views whose inputs changed
 * are touched. invalidateAll(), hasPendingBindings(), setLifecycleOwner() and executeBindings()
 * also forward to both child bindings.
 */
package co.seldarel.squadr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.customs.binding.AppBindingComponent;
import co.seldarel.squadr.customs.image.ShapedImageLoader;
import co.seldarel.squadr.customs.view.CustomButton;
import co.seldarel.squadr.customs.view.MyRecyclerView;
import co.seldarel.squadr.customs.view.TextColor;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Binds the profile screen from six variables and two included child bindings. Each change sets a
 * bit in mDirtyFlags, and executeBindings() applies the pending bits.
 */
public class ProfileFragmentBinding2 extends ProfileFragmentBinding {

    private static final IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;
    private final RelativeLayout rootLayout;
    /**
     * These views are held here rather than in the superclass; each is bound in executeBindings(),
     * and the constructor clears its tag.
     */
    private final TextView pointsLabel;
    private final ImageView avatarImage2;
    private final ImageView coverImage;
    private final ImageView teamImage;
    private final TextView rankLabel;
    private long mDirtyFlags;

    static {
        // Sized to the 49 slots. The top_bar_default include sits inside slot 0 with its binding
        // at slot 13, and item_value_boost sits inside slot 1 with its binding at slot 14.
        INCLUDES = new IncludedLayouts(49);
        INCLUDES.setIncludes(0, new String[]{"top_bar_default"}, new int[]{13}, new int[]{R.layout.top_bar_default});
        INCLUDES.setIncludes(1, new String[]{"item_value_boost"}, new int[]{14}, new int[]{R.layout.item_value_boost});
        
        // Slots 15 to 48 are filled by id alone; slots 0 to 14 are not in this table.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.coordinator_layout, 15);
        VIEWS_WITH_IDS.put(R.id.appbar_layout, 16);
        VIEWS_WITH_IDS.put(R.id.container_general_info, 17);
        VIEWS_WITH_IDS.put(R.id.user_full_name, 18);
        VIEWS_WITH_IDS.put(R.id.user_description, 19);
        VIEWS_WITH_IDS.put(R.id.container_general_info_follow, 20);
        VIEWS_WITH_IDS.put(R.id.nb_follows, 21);
        VIEWS_WITH_IDS.put(R.id.divider_follows_followers, 22);
        VIEWS_WITH_IDS.put(R.id.nb_followers, 23);
        VIEWS_WITH_IDS.put(R.id.container_general_buttons, 24);
        VIEWS_WITH_IDS.put(R.id.btn_action_profile, 25);
        VIEWS_WITH_IDS.put(R.id.boost_btn, 26);
        VIEWS_WITH_IDS.put(R.id.separator_general_info, 27);
        VIEWS_WITH_IDS.put(R.id.container_team, 28);
        VIEWS_WITH_IDS.put(R.id.header_team, 29);
        VIEWS_WITH_IDS.put(R.id.container_current_squad, 30);
        VIEWS_WITH_IDS.put(R.id.squad_divider_1, 31);
        VIEWS_WITH_IDS.put(R.id.container_current_medal, 32);
        VIEWS_WITH_IDS.put(R.id.squad_divider_2, 33);
        VIEWS_WITH_IDS.put(R.id.container_current_rank, 34);
        VIEWS_WITH_IDS.put(R.id.current_rank_league, 35);
        VIEWS_WITH_IDS.put(R.id.separator_squad, 36);
        VIEWS_WITH_IDS.put(R.id.header_stats, 37);
        VIEWS_WITH_IDS.put(R.id.points_league, 38);
        VIEWS_WITH_IDS.put(R.id.image_stats_next, 39);
        VIEWS_WITH_IDS.put(R.id.separator_stats, 40);
        VIEWS_WITH_IDS.put(R.id.header_points, 41);
        VIEWS_WITH_IDS.put(R.id.container_privacy, 42);
        VIEWS_WITH_IDS.put(R.id.lock_image, 43);
        VIEWS_WITH_IDS.put(R.id.private_label, 44);
        VIEWS_WITH_IDS.put(R.id.linearLayout_no_runs, 45);
        VIEWS_WITH_IDS.put(R.id.recycler_view, 46);
        VIEWS_WITH_IDS.put(R.id.progress_bar, 47);
        VIEWS_WITH_IDS.put(R.id.top_bar_shadow, 48);
    }

    public ProfileFragmentBinding2(DataBindingComponent bindingComponent, View view) {
        // 49 slots cover indexes 0 to 48, the highest index the constructor reads.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 49, INCLUDES, VIEWS_WITH_IDS));
    }

    private ProfileFragmentBinding2(DataBindingComponent bindingComponent, View convertView, Object[] varArgs) {
        // 2 is the count of observed local fields, the two child bindings that onFieldChange()
        // handles as ids 0 and 1.
        super(bindingComponent, convertView, 2, (AppBarLayout)varArgs[16], (CustomButton)varArgs[26], (CustomButton)varArgs[25], (LinearLayout)varArgs[32], (LinearLayout)varArgs[34], (LinearLayout)varArgs[30], (ConstraintLayout)varArgs[24], (ConstraintLayout)varArgs[17], (ConstraintLayout)varArgs[20], (ConstraintLayout)varArgs[1], (ConstraintLayout)varArgs[42], (LinearLayout)varArgs[28], (LoadingOverlayBinding)varArgs[14], (CoordinatorLayout)varArgs[15], (TextView)varArgs[8], (TextColor)varArgs[35], (View)varArgs[22], (ConstraintLayout)varArgs[41], (ConstraintLayout)varArgs[37], (ConstraintLayout)varArgs[29], (ImageView)varArgs[39], (LinearLayout)varArgs[45], (ImageView)varArgs[43], (TextView)varArgs[23], (TextView)varArgs[21], (TextView)varArgs[38], (TextView)varArgs[44], (ProgressBar)varArgs[47], (MyRecyclerView)varArgs[46], (View)varArgs[27], (View)varArgs[36], (View)varArgs[40], (TextView)varArgs[4], (View)varArgs[31], (View)varArgs[33], (TextView)varArgs[6], (TextView)varArgs[3], (TextView)varArgs[10], (TextView)varArgs[12], (TopBarDefaultBinding)varArgs[13], (View)varArgs[48], (TextView)varArgs[19], (TextView)varArgs[18]);
        // All bits are set until invalidateAll() below narrows this to the full-rebind bit.
        this.mDirtyFlags = -1L;
        // Fails at construction when no component is supplied, rather than later when
        // executeBindings() calls mBindingComponent.getAppBindingComponent().
        this.ensureBindingComponentIsNotNull(AppBindingComponent.class);
        this.statsContainer.setTag((Object)null);
        this.nameText.setTag((Object)null);
        this.rootLayout = (RelativeLayout)varArgs[0];
        this.rootLayout.setTag((Object)null);
        this.pointsLabel = (TextView)varArgs[11];
        this.pointsLabel.setTag((Object)null);
        this.avatarImage2 = (ImageView)varArgs[2];
        this.avatarImage2.setTag((Object)null);
        this.coverImage = (ImageView)varArgs[5];
        this.coverImage.setTag((Object)null);
        this.teamImage = (ImageView)varArgs[7];
        this.teamImage.setTag((Object)null);
        this.rankLabel = (TextView)varArgs[9];
        this.rankLabel.setTag((Object)null);
        this.distanceText.setTag((Object)null);
        this.speedText.setTag((Object)null);
        this.timeText.setTag((Object)null);
        this.elevationText.setTag((Object)null);
        this.heightText.setTag((Object)null);
        this.setRootTag(convertView);
        // Sets only bit 256, so the first pass applies the fixed texts and icons and every image
        // mask matches.
        this.invalidateAll();
    }

    @Override
    public void setUsername(String username) {
        // Stores into avatarUrl, which executeBindings() passes to the team image. Bit 16 is in the 272 mask.
        this.avatarUrl = username;
          synchronized(this) {
                this.mDirtyFlags |= 16L;
          }

        this.notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    public void setOwnProfile(Boolean ownProfile) {
        // Bit 32 is in the 288 mask, which drives the setAllCaps calls.
        this.ownProfile = ownProfile;
          synchronized(this) {
                this.mDirtyFlags |= 32L;
          }

        this.notifyPropertyChanged(81);
        super.requestRebind();
    }

    @Override
    public void setLocation(String location) {
        // Bit 8 is in the 392 mask; location is the second argument of the cover image load.
        this.location = location;
          synchronized(this) {
                this.mDirtyFlags |= 8L;
          }

        this.notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public void setWebsite(String website) {
        // Stores into username, the first avatar argument in executeBindings(). Bit 4 is in the 324 mask.
        this.username = website;
          synchronized(this) {
                this.mDirtyFlags |= 4L;
          }

        this.notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    public void setAvatarUrl(String avatarUrl) {
        // Stores into biography, the second argument of the avatar image load; bit 64 is in the
        // 324 mask.
        this.biography = avatarUrl;
          synchronized(this) {
                this.mDirtyFlags |= 64L;
          }

        this.notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Both child bindings get the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.tabsLayout.setLifecycleOwner(lifecycleOwner);
        this.headerInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
              if(this.mDirtyFlags != 0L) {
                    return true;
            }
        }

        // Own flags are checked first; only when they are zero does the answer come from the
        // children, tabsLayout before headerInfo.
        return this.tabsLayout.hasPendingBindings()?true:this.headerInfo.hasPendingBindings();
    }

    @Override
    public void setBiography(String biography) {
        // Stores into website, the first argument of the cover image load; bit 128 is in the 392
        // mask.
        this.website = biography;
          synchronized(this) {
                this.mDirtyFlags |= 128L;
          }

        this.notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
          // 256 is the bit that forces the one-time bindings to run again
          synchronized(this) {
                this.mDirtyFlags = 256L;
          }

        // Children are invalidated too, so their own bindings rerun on the next pass.
        this.tabsLayout.invalidateAll();
        this.headerInfo.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
        case 0:
            // A change in either child sets that child's own bit and returns true, which makes the
            // library schedule a rebind.
            return this.onChangeBoostItem((LoadingOverlayBinding)object, fieldId);
        case 1:
            return this.onChangeTopBar((TopBarDefaultBinding)object, fieldId);
        default:
            return false;
        }
    }

    private boolean onChangeBoostItem(LoadingOverlayBinding BoostItem, int fieldId) {
        // Only fieldId 0 is acted on; any other id returns false and leaves the flags unchanged.
        if(fieldId != 0) {
            return false;
        } else {
              synchronized(this) {
                    this.mDirtyFlags |= 1L;
                    return true;
            }
        }
    }

    private boolean onChangeTopBar(TopBarDefaultBinding TopBar, int fieldId) {
        if(fieldId != 0) {
            return false;
        } else {
              synchronized(this) {
                    this.mDirtyFlags |= 2L;
                    return true;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String location;
        String username;
        String biography;
        String avatarUrl;
        String website;
        Boolean ownProfile;
        boolean ownProfileGet = false;

          // Snapshot and clear under the lock, so a setter called during this pass sets fresh bits
          // for the next one.
          synchronized(this) {
                dirtyFlags = this.mDirtyFlags;
                this.mDirtyFlags = 0L;
          }

        username = this.username;
        location = this.location;
        avatarUrl = this.avatarUrl;
        ownProfile = this.ownProfile;
        biography = this.biography;
        website = this.website;
        // 324 = 256 + 64 + 4. Example: after only setLocation() the flags are 8, so 324 & 8 = 0
        // and the avatar is skipped, while 392 & 8 = 8 reloads the cover image.
        long avatarImageDirty = 324L & dirtyFlags;
        // 392 = 256 + 128 + 8: full rebind, setBiography() and setLocation().
        long coverImageDirty = 392L & dirtyFlags;
        // 272 = 256 + 16: full rebind and setUsername().
        long teamImageDirty = 272L & dirtyFlags;
        // 288 = 256 + 32: full rebind and setOwnProfile().
        long ownProfileDirty = 288L & dirtyFlags;
        if (ownProfileDirty != 0L) {
            // safeUnbox gives false for a null Boolean, so a null ownProfile turns caps off.
            ownProfileGet = safeUnbox(ownProfile);
        }

        // setAllCaps is applied only when getBuildSdkInt() returns 14 or more.
        if (ownProfileDirty != 0L && getBuildSdkInt() >= 14) {
            nameText.setAllCaps(ownProfileGet);
            this.pointsLabel.setAllCaps(ownProfileGet);
            this.rankLabel.setAllCaps(ownProfileGet);
            this.speedText.setAllCaps(ownProfileGet);
            this.timeText.setAllCaps(ownProfileGet);
            this.elevationText.setAllCaps(ownProfileGet);
        }

        // These keys and icons depend on no variable, so they are applied only on a full rebind.
        if ((256L & dirtyFlags) != 0L) {
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.pointsLabel, "statistics_details_points");
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.rankLabel, "rank_word");
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.distanceText, "team_close");
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.timeText, "signin_squad_team_title");
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.elevationText, "monthly_statistics");
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.heightText, "statistics_runs_none_otheruser");
            this.tabsLayout.setSubtitle(getRoot().getResources().getString(R.string.settings_profile));
            this.tabsLayout.setLeftIcon(getDrawableFromResource(getRoot(), R.drawable.sr_back_button));
            this.tabsLayout.setRightIcon(getDrawableFromResource(getRoot(), R.drawable.sr_kickout_user_squad));
        }

        if (avatarImageDirty != 0L) {
            // username here comes from setWebsite() and biography from setAvatarUrl().
            ShapedImageLoader.loadImage(this.avatarImage2, username, biography, 200, false, 0, null);
        }

        if (coverImageDirty != 0L) {
            ShapedImageLoader.loadImage(this.coverImage, website, location, 200, false, 0, null);
        }

        if (teamImageDirty != 0L) {
            // avatarUrl here comes from setUsername(); the second argument is always null for this
            // image.
            ShapedImageLoader.loadImage(this.teamImage, avatarUrl, (String)null, 200, false, 0, null);
        }

        // Flushes each child binding's pending work after this binding's own views are set.
        executeBindingsOn(this.tabsLayout);
        executeBindingsOn(this.headerInfo);
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Each known id calls its setter; any other id leaves all fields unchanged and returns
        // false.
        if (49 == variableId) {
            setUsername((String) variable);
        }
        else if (81 == variableId) {
            setOwnProfile((Boolean) variable);
        }
        else if (28 == variableId) {
            setLocation((String) variable);
        }
        else if (52 == variableId) {
            setWebsite((String) variable);
        }
        else if (50 == variableId) {
            setAvatarUrl((String) variable);
        }
        else if (35 == variableId) {
            setBiography((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
