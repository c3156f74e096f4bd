/*
 * Binds a sponsored challenge screen from three strings. setTitle(), setChallengeName() and
 * setSponsorName() each store a field, OR a bit (4, 2 and 1) under the lock, notify a property id
 * and request a rebind, and setVariable() routes ids 30, 2 and 58 to them. executeBindings()
 * snapshots and clears the bits, applies fixed localized texts on a full rebind (bit 8), and
 * reloads each of three images when its own bit or bit 8 is set. No observed fields are
 * registered, so onFieldChange() always returns false.
 */
package co.seldarel.squadr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.customs.binding.AppBindingComponent;
import co.seldarel.squadr.customs.image.ShapedImageLoader;
import co.seldarel.squadr.customs.view.RoundCornerButton;
import co.seldarel.squadr.customs.view.TextColor;

public class SponsoredChallengeBinding extends SponsoredRankingsFragmentBinding {

    /**
     * The layout has no included layouts.
     */
    private static final IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;
    private final RelativeLayout rootLayout;
    private long mDirtyFlags;

    static {
        INCLUDES = null;
        // Slots 8 to 20 are filled by id; slots 0 to 7 are not in this table.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.top_bar, 8);
        VIEWS_WITH_IDS.put(R.id.header, 9);
        VIEWS_WITH_IDS.put(R.id.container_header, 10);
        VIEWS_WITH_IDS.put(R.id.image_timer, 11);
        VIEWS_WITH_IDS.put(R.id.remaining_time, 12);
        VIEWS_WITH_IDS.put(R.id.circle_mask_1, 13);
        VIEWS_WITH_IDS.put(R.id.circle_mask_2, 14);
        VIEWS_WITH_IDS.put(R.id.introduction_sponsored_challenge, 15);
        VIEWS_WITH_IDS.put(R.id.title, 16);
        VIEWS_WITH_IDS.put(R.id.challenge_desc, 17);
        VIEWS_WITH_IDS.put(R.id.sponsor_name, 18);
        VIEWS_WITH_IDS.put(R.id.explanation, 19);
        VIEWS_WITH_IDS.put(R.id.settings_gradient_top, 20);
    }

    public SponsoredChallengeBinding(DataBindingComponent bindingComponent, View view) {
        // 21 slots, indexes 0 to 20.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 21, INCLUDES, VIEWS_WITH_IDS));
    }

    private SponsoredChallengeBinding(DataBindingComponent bindingComponent, View convertView, Object[] varArgs) {
        super(bindingComponent, convertView, 0, (ImageView)varArgs[1], (RoundCornerButton)varArgs[5], (RoundCornerButton)varArgs[7], (TextView)varArgs[17], (ImageView)varArgs[13], (ImageView)varArgs[14], (RelativeLayout)varArgs[10], (TextView)varArgs[19], (TextColor)varArgs[9], (TextView)varArgs[3], (ImageView)varArgs[2], (ImageView)varArgs[6], (ImageView)varArgs[11], (TextView)varArgs[15], (TextView)varArgs[12], (View)varArgs[20], (ImageView)varArgs[4], (TextView)varArgs[18], (TextColor)varArgs[16], (LinearLayout)varArgs[8]);
        // Sets all bits at first; invalidateAll() below narrows them to 8.
        this.mDirtyFlags = -1L;
        // Fails at construction when no component is supplied, rather than in executeBindings()
        // when the localized texts are set.
        this.ensureBindingComponentIsNotNull(AppBindingComponent.class);
        this.backgroundImage.setTag((Object)null);
        this.leftButton.setTag((Object)null);
        this.rightButton.setTag((Object)null);
        this.thirdText.setTag((Object)null);
        this.thirdImage.setTag((Object)null);
        this.fourthImage.setTag((Object)null);
        this.rootLayout = (RelativeLayout)varArgs[0];
        this.rootLayout.setTag((Object)null);
        this.fifthImage.setTag((Object)null);
        this.setRootTag(convertView);
        this.invalidateAll();
    }

    public void setChallengeName(String challengeName) {
        // Stored in the superclass field subtitle, which executeBindings() loads into fourthImage.
        this.subtitle = challengeName;
          synchronized(this) {
                this.mDirtyFlags |= 2L;
          }

        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void setTitle(String title) {
        this.title = title;
          synchronized(this) {
                this.mDirtyFlags |= 4L;
          }

        // 30 is also the id that setVariable() maps to this setter.
        this.notifyPropertyChanged(30);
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
                // Replaces any pending bits with 8, so the next pass runs every block.
                this.mDirtyFlags = 8L;
          }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String title;
        String challengeName;
        String badge;

          synchronized(this) {
                dirtyFlags = this.mDirtyFlags;
                this.mDirtyFlags = 0L;
          }

        badge = this.badge;
        challengeName = this.subtitle;
        title = this.title;
        // 9 = 8 + 1, 10 = 8 + 2, 12 = 8 + 4. After only setTitle() the flags are 4: 12 & 4 = 4
        // loads thirdImage, while 10 & 4 and 9 & 4 are 0 and skip the other two images.
        long sponsorNameDirty = 9L & dirtyFlags;
        long challengeNameDirty = 10L & dirtyFlags;
        long titleDirty = 12L & dirtyFlags;
        if ((dirtyFlags & 8L) != 0L) {
            // Cleared only when getBuildSdkInt() returns 4 or more.
            if (getBuildSdkInt() >= 4) {
                this.backgroundImage.setContentDescription((CharSequence)null);
            }

            // Both buttons receive the same text key.
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.leftButton, "challenge_sponso_button_site");
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.rightButton, "challenge_sponso_button_site");
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.thirdText, "goodluck");
        }

        if (titleDirty != 0L) {
            // The title and challenge-name images use size 720 and no shape argument; the badge
            // below uses 200 and "circle".
            ShapedImageLoader.loadImage(this.thirdImage, title, (String)null, 720, false, 0, null);
        }

        if (challengeNameDirty != 0L) {
            ShapedImageLoader.loadImage(this.fourthImage, challengeName, (String)null, 720, false, 0, null);
        }

        if (sponsorNameDirty != 0L) {
            ShapedImageLoader.loadImage(this.fifthImage, badge, "circle", 200, false, 0, null);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false without changing a field.
        if (58 == variableId) {
            this.setSponsorName((String)variable);
        } else if (2 == variableId) {
            this.setChallengeName((String)variable);
        } else {
            if (30 != variableId) {
                return false;
            }

            this.setTitle((String)variable);
        }

        return true;
    }

    public void setSponsorName(String badge) {
        // Bit 1 appears only in the 9 mask, so only fifthImage reacts to this value.
        this.badge = badge;
          synchronized(this) {
                this.mDirtyFlags |= 1L;
          }

        this.notifyPropertyChanged(58);
        super.requestRebind();
    }
}
