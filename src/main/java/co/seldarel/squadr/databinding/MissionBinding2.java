/*
 * Binds the global mission screen. It maps 31 views, including a top bar from an included layout,
 * and feeds three variables into them. Each setter stores its value in an inherited field, ORs its
 * dirty bit, notifies observers of its property id and requests a rebind, and setVariable() routes
 * the same ids to those setters. executeBindings() takes and clears the flags under the lock,
 * applies only the blocks whose masks match, then runs the included top bar's pending bindings.
 * invalidateAll(), hasPendingBindings() and setLifecycleOwner() reach into that included binding
 * as well.
 */
package co.seldarel.squadr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import co.seldarel.SquadR.skema.R;
import androidx.databinding.adapters.TextViewBindingAdapter;
import co.seldarel.squadr.customs.binding.AppBindingComponent;
import co.seldarel.squadr.customs.image.ShapedImageLoader;

/**
 * Global mission screen binding. Dirty bits: 0x1 the included top bar, 0x2 imageUrl, 0x4
 * avatarUrl, 0x8 finished, 0x10 the full rebind requested by invalidateAll(). Starting at -1 leaves every bit
 * set until the first executeBindings() pass.
 */
public class MissionBinding2 extends GlobalMissionFragmentBinding {
   private static final ViewDataBinding.IncludedLayouts sIncludes;
   private static final SparseIntArray sViewsWithIds;

   static {
      // IncludedLayouts(31) matches the binding array size. The view at index 0 hosts the
      // top_bar_default include, whose binding is placed at index 9.
      sIncludes = new ViewDataBinding.IncludedLayouts(31);
      sIncludes.setIncludes(0, new String[]{"top_bar_default"}, new int[]{9}, new int[]{R.layout.top_bar_default});
      // These ids put their views at indices 10 to 30 of the binding array, after the tagged views
      // 0 to 8 and the include at 9.
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.container_header, 10);
      sViewsWithIds.put(R.id.image_timer, 11);
      sViewsWithIds.put(R.id.remaining_time, 12);
      sViewsWithIds.put(R.id.circle_mask_1, 13);
      sViewsWithIds.put(R.id.circle_mask_2, 14);
      sViewsWithIds.put(R.id.progress_text, 15);
      sViewsWithIds.put(R.id.circle_progress, 16);
      sViewsWithIds.put(R.id.laurel, 17);
      sViewsWithIds.put(R.id.description, 18);
      sViewsWithIds.put(R.id.goal, 19);
      sViewsWithIds.put(R.id.divider, 20);
      sViewsWithIds.put(R.id.divider2, 21);
      sViewsWithIds.put(R.id.goal_value, 22);
      sViewsWithIds.put(R.id.remaining_time_2, 23);
      sViewsWithIds.put(R.id.participants, 24);
      sViewsWithIds.put(R.id.image_participants, 25);
      sViewsWithIds.put(R.id.circle_progress_2, 26);
      sViewsWithIds.put(R.id.divider3, 27);
      sViewsWithIds.put(R.id.progress_text_2, 28);
      sViewsWithIds.put(R.id.total, 29);
      sViewsWithIds.put(R.id.settings_gradient_top, 30);
   }

   private final RelativeLayout root;
   private long dirtyFlags = -1;

   public MissionBinding2(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
   }

   private MissionBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Local field count 1 reserves one observed slot, which onFieldChange() treats as the top
      // bar. Arguments are matched to the parent constructor by position, so each binding index
      // must stay paired with its slot in this list.
      super(bindingComponent, root, 1
              , (android.widget.ImageView) bindings[13]
              , (android.widget.ImageView) bindings[14]
              , (android.widget.ProgressBar) bindings[16]
              , (android.widget.ProgressBar) bindings[26]
              , (android.widget.RelativeLayout) bindings[10]
              , (android.widget.TextView) bindings[8]
              , (android.widget.TextView) bindings[18]
              , (android.view.View) bindings[20]
              , (android.view.View) bindings[21]
              , (android.view.View) bindings[27]
              , (android.widget.TextView) bindings[19]
              , (android.widget.TextView) bindings[22]
              , (android.widget.TextView) bindings[2]
              , (android.widget.ImageView) bindings[1]
              , (android.widget.ImageView) bindings[5]
              , (android.widget.ImageView) bindings[25]
              , (android.widget.ImageView) bindings[11]
              , (android.widget.ImageView) bindings[17]
              , (android.widget.TextView) bindings[3]
              , (co.seldarel.squadr.customs.view.TextColor) bindings[4]
              , (android.widget.TextView) bindings[24]
              , (co.seldarel.squadr.customs.view.TextColor) bindings[15]
              , (android.widget.TextView) bindings[28]
              , (android.widget.TextView) bindings[12]
              , (android.widget.TextView) bindings[23]
              , (android.widget.TextView) bindings[7]
              , (android.view.View) bindings[30]
              , (android.widget.TextView) bindings[6]
              , (co.seldarel.squadr.databinding.TopBarDefaultBinding) bindings[9]
              , (android.widget.TextView) bindings[29]
      );
      this.ensureBindingComponentIsNotNull(AppBindingComponent.class);
      this.title.setTag(null);
      this.date.setTag(null);
      this.badge.setTag(null);
      this.avatar.setTag(null);
      // The RelativeLayout at index 0 is not handed to the parent, so it is kept in this class's
      // own field.
      this.root = (android.widget.RelativeLayout) bindings[0];
      this.root.setTag(null);
      this.label.setTag(null);
      this.colorTag.setTag(null);
      this.extraText.setTag(null);
      this.footerText.setTag(null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
      super.setLifecycleOwner(lifecycleOwner);
      // Forwards the same owner to the included top bar so that binding observes under the same
      // lifecycle as this one.
      this.info.setLifecycleOwner(lifecycleOwner);
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         if (this.dirtyFlags != 0) {
            return true;
         }
      }
      // Also reports pending work when only the included top bar has something left to rebind.
      if (this.info.hasPendingBindings()) {
         return true;
      }
      return false;
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         // Replaces pending bits with 0x10. Every block in executeBindings() also tests 0x10, so a pending
         // image, avatar or finished update still runs.
         this.dirtyFlags = 0x10L;
      }
      // Marks the included top bar fully dirty as well. The executeBindingsOn(info) call at the
      // end of the next pass then rebinds it.
      this.info.invalidateAll();
      super.requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, Object variable)  {
      // Ids 2, 30 and 81 go to the matching setters and return true. Any other id returns false
      // and stores nothing. A value of the wrong type makes the cast throw ClassCastException.
      boolean variableSet = true;
      if (2 == variableId) {
         setImageUrl((String) variable);
      }
      else if (30 == variableId) {
         setAvatarUrl((String) variable);
      }
      else if (81 == variableId) {
         setFinished((Boolean) variable);
      }
      else {
         variableSet = false;
      }
      return variableSet;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      switch (localFieldId) {
         case 0:
            return onChangeTopBarDefault((co.seldarel.squadr.databinding.TopBarDefaultBinding) object, fieldId);
      }
      return false;
   }

   private boolean onChangeTopBarDefault(co.seldarel.squadr.databinding.TopBarDefaultBinding TopBarDefault, int fieldId) {
      // Only fieldId 0 counts. Bit 0x1 is never tested in executeBindings(), so it only keeps hasPendingBindings() reporting
      // pending work.
      if (fieldId == 0) {
         synchronized (this) {
            this.dirtyFlags |= 0x1L;
         }
         return true;
      }
      return false;
   }

   public void setImageUrl(String ImageUrl) {
      // The value is kept in the inherited missionName field, which executeBindings() reads back
      // as imageUrl. Bit 0x2 alone matches only the 0x12 mask, so setImageUrl("a.png") reloads the
      // badge and nothing else.
      this.missionName = ImageUrl;
      synchronized (this) {
         this.dirtyFlags |= 0x2L;
      }
      notifyPropertyChanged(2);
      super.requestRebind();
   }

   public void setAvatarUrl(String AvatarUrl) {
      // Stored in missionDescription. Bit 0x4 matches only the 0x14 mask, so only the avatar image
      // is reloaded.
      this.missionDescription = AvatarUrl;
      synchronized (this) {
         this.dirtyFlags |= 0x4L;
      }
      notifyPropertyChanged(30);
      super.requestRebind();
   }

   public void setFinished(Boolean Finished) {
      // Stored in accepted. Bit 0x8 matches the 0x18 mask, which reapplies all-caps to the four
      // texts.
      this.accepted = Finished;
      synchronized (this) {
         this.dirtyFlags |= 0x8L;
      }
      notifyPropertyChanged(81);
      super.requestRebind();
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags = 0;
      // The flags are copied and reset in one locked step, so a setter that runs during this pass
      // sets its bit again and triggers another pass rather than being dropped.
      synchronized (this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0;
      }
      // The variables are read after the lock is released. A value set in between is applied now
      // and applied again on the next pass.
      String imageUrl = this.missionName;
      String avatarUrl = this.missionDescription;
      boolean finishedFinished = false;
      Boolean finished = this.accepted;

      if ((dirtyFlags & 0x18L) != 0) {
         // safeUnbox() turns a null finished into false, so when no value is set the four texts
         // lose all-caps.
         finishedFinished = ViewDataBinding.safeUnbox(finished);
      }
      // Runs on a finished change or a full rebind, and only when getBuildSdkInt() returns at least 14.
      if ((dirtyFlags & 0x18L) != 0 && ViewDataBinding.getBuildSdkInt() >= 14) {
         this.title.setAllCaps(finishedFinished);
         this.label.setAllCaps(finishedFinished);
         this.extraText.setAllCaps(finishedFinished);
         this.footerText.setAllCaps(finishedFinished);
      }
      // 0x10 is set by invalidateAll(): bind the static texts and the top bar once
      if ((dirtyFlags & 0x10L) != 0) {
         mBindingComponent.getAppBindingComponent().setLocalizedText(this.date, "mission_accept_button");
         TextView labelView = this.label;
         // Unlike the other texts, label is filled from an Android string resource through
         // TextViewBindingAdapter rather than through a setLocalizedText key.
         TextViewBindingAdapter.setText(labelView, labelView.getResources().getString(R.string.global_mission_finished));
         mBindingComponent.getAppBindingComponent().setLocalizedText(this.colorTag, "congratulations");
         mBindingComponent.getAppBindingComponent().setLocalizedText(this.extraText, "remaining_time");
         mBindingComponent.getAppBindingComponent().setLocalizedText(this.footerText, "goal");
         // The top bar's subtitle and back icon come from Android resources rather than from
         // localized keys.
         this.info.setSubtitle(getRoot().getResources().getString(R.string.global_mission_title));
         this.info.setLeftIcon(ViewDataBinding.getDrawableFromResource(getRoot(), R.drawable.sr_back_button));
      }
      if ((dirtyFlags & 0x12L) != 0) {
         // On the first pass the loader is called for both images even if neither URL was set,
         // because 0x10 matches both masks.
         ShapedImageLoader.loadImage(this.badge, imageUrl, null, 720, false, 0, null);
      }
      if ((dirtyFlags & 0x14L) != 0) {
         ShapedImageLoader.loadImage(this.avatar, avatarUrl, null, 0, false, 0, null);
      }
      // Runs last so the included top bar applies the subtitle and icon set above within this same
      // pass. It also flushes any change that marked only the top bar dirty.
      ViewDataBinding.executeBindingsOn(info);
   }
}
