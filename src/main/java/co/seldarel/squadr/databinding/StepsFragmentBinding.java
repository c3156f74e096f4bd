/*
 * Binds a steps screen. It maps 17 views, three of them included layouts, and passes three
 * variables (a Company, a Squad and a name string) down into one included binding. The Company and
 * Squad values are registered in observed slots 0 and 1, so their change notifications with field
 * id 0 set the same dirty bits as their setters. The name is marked only through its setter.
 * executeBindings() takes and clears the flags under the lock, pushes the changed values into
 * includedLayout, then runs the pending bindings of all three included layouts.
 */
package co.seldarel.squadr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.customs.binding.AppBindingComponent;
import co.seldarel.squadr.models.company.Company;
import co.seldarel.squadr.models.runner.Squad;

/**
 * Steps screen binding. Dirty bits in mDirtyFlags: 0x1 challenge, 0x2 squad, 0x4 top bar, 0x8 and
 * 0x10 the two included activity layouts, 0x20 name, 0x40 the full rebind requested by invalidateAll(). The
 * starting value -1 has every bit set, so nothing counts as clean before the first executeBindings() pass.
 */
public class StepsFragmentBinding extends ActivityFragmentBinding {
   private static final ViewDataBinding.IncludedLayouts sIncludes;
   private static final SparseIntArray sViewsWithIds;

   static {
      // The view at index 0 hosts the top_bar include at index 4. The view at index 1 hosts two
      // layout_activity includes at indices 5 and 6. Indices 7 to 16 come from the id table.
      sIncludes = new ViewDataBinding.IncludedLayouts(17);
      sIncludes.setIncludes(0, new String[]{"top_bar"}, new int[]{4}, new int[]{R.layout.top_bar});
      sIncludes.setIncludes(1, new String[]{"layout_activity", "layout_activity"}, new int[]{5, 6}, new int[]{R.layout.layout_activity, R.layout.layout_activity});
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.swipe_container, 7);
      sViewsWithIds.put(R.id.walk_guideline, 8);
      sViewsWithIds.put(R.id.container_walk, 9);
      sViewsWithIds.put(R.id.container_walk_text, 10);
      sViewsWithIds.put(R.id.text_number_steps, 11);
      sViewsWithIds.put(R.id.lottie_warning, 12);
      sViewsWithIds.put(R.id.image_walk, 13);
      sViewsWithIds.put(R.id.ground, 14);
      sViewsWithIds.put(R.id.text_synchro, 15);
      sViewsWithIds.put(R.id.top_bar_shadow, 16);
   }

   private final ConstraintLayout layoutActivityFirst;
   private final ConstraintLayout layoutActivitySecond;
   private long mDirtyFlags = -1;

   public StepsFragmentBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
   }

   private StepsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Local field count 5 gives the slots 0 to 4 that onFieldChange() dispatches on. Indices 0
      // and 1 are not passed to the parent and are kept in the two fields below.
      super(bindingComponent, root, 5
              , (co.seldarel.squadr.databinding.GuidelineLogoBinding) bindings[5]
              , (co.seldarel.squadr.databinding.GuidelineLogoBinding) bindings[6]
              , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
              , (android.widget.LinearLayout) bindings[10]
              , (android.view.View) bindings[14]
              , (co.seldarel.squadr.customs.view.ImageViewColor) bindings[13]
              , (com.airbnb.lottie.LottieAnimationView) bindings[12]
              , (co.seldarel.squadr.customs.swipeRefreshLayout.MySwipeRefreshLayout) bindings[7]
              , (android.widget.TextView) bindings[11]
              , (android.widget.TextView) bindings[3]
              , (android.widget.TextView) bindings[15]
              , (android.widget.TextView) bindings[2]
              , (co.seldarel.squadr.databinding.ProfileSquadBinding) bindings[4]
              , (android.view.View) bindings[16]
              , (androidx.constraintlayout.widget.Guideline) bindings[8]
      );
      this.ensureBindingComponentIsNotNull(AppBindingComponent.class);
      this.layoutActivityFirst = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
      this.layoutActivityFirst.setTag(null);
      this.layoutActivitySecond = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
      this.layoutActivitySecond.setTag(null);
      this.subtitleText.setTag(null);
      this.countText.setTag(null);
      this.setRootTag(root);
      // invalidateAll() sets only 0x40. Every mask tested in executeBindings() includes 0x40, so the first pass runs the
      // static block and all three variable blocks.
      this.invalidateAll();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         if (this.mDirtyFlags != 0) {
            return true;
         }
      }
      // Pending work in any of the three included bindings counts as pending here too. These are
      // checked after this binding's own flags.
      if (this.includedLayout.hasPendingBindings()) {
         return true;
      }
      if (this.topBar.hasPendingBindings()) {
         return true;
      }
      if (this.emptyState.hasPendingBindings()) {
         return true;
      }
      return false;
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         // This is an assignment, not an OR, so earlier bits are replaced. No variable update is
         // lost, because each variable block in executeBindings() also tests 0x40.
         this.mDirtyFlags = 0x40L;
      }
      // Each included binding is fully invalidated, so the executeBindingsOn() calls at the end of
      // the next pass rebind all of it.
      this.includedLayout.invalidateAll();
      this.topBar.invalidateAll();
      this.emptyState.invalidateAll();
      super.requestRebind();
   }

   @Override
   public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
      // The owner is forwarded to all three included bindings so they observe under the same
      // lifecycle as this one.
      super.setLifecycleOwner(lifecycleOwner);
      this.includedLayout.setLifecycleOwner(lifecycleOwner);
      this.topBar.setLifecycleOwner(lifecycleOwner);
      this.emptyState.setLifecycleOwner(lifecycleOwner);
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Slots 0 and 1 are registered by setChallenge() and setSquad(). Any other slot id falls
      // through and returns false.
      switch (localFieldId) {
         case 0:
            return onChangeChallenge((co.seldarel.squadr.models.company.Company) object, fieldId);
         case 1:
            return onChangeSquad((co.seldarel.squadr.models.runner.Squad) object, fieldId);
         case 2:
            return onChangeTopBar((co.seldarel.squadr.databinding.ProfileSquadBinding) object, fieldId);
         case 3:
            return onChangeLayoutActivity((co.seldarel.squadr.databinding.GuidelineLogoBinding) object, fieldId);
         case 4:
            return onChangeSecondaryLayout((co.seldarel.squadr.databinding.GuidelineLogoBinding) object, fieldId);
      }
      return false;
   }

   private boolean onChangeChallenge(co.seldarel.squadr.models.company.Company Challenge, int fieldId) {
      // Only field id 0 counts. It marks bit 0x1, the same bit setChallenge() sets, so the
      // challenge is pushed into includedLayout again. Any other field id returns false and
      // changes nothing.
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 0x1L;
         }
         return true;
      }
      return false;
   }

   private boolean onChangeSquad(co.seldarel.squadr.models.runner.Squad Squad, int fieldId) {
      // Works like onChangeChallenge() but for the squad: field id 0 sets 0x2, which sends the
      // squad to includedLayout again.
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 0x2L;
         }
         return true;
      }
      return false;
   }

   private boolean onChangeTopBar(co.seldarel.squadr.databinding.ProfileSquadBinding TopBar, int fieldId) {
      // Bits 0x4, 0x8 and 0x10 are never tested in executeBindings(). They only make hasPendingBindings() report pending work
      // until the next pass clears them.
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 0x4L;
         }
         return true;
      }
      return false;
   }

   private boolean onChangeLayoutActivity(co.seldarel.squadr.databinding.GuidelineLogoBinding LayoutActivity, int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 0x8L;
         }
         return true;
      }
      return false;
   }

   private boolean onChangeSecondaryLayout(co.seldarel.squadr.databinding.GuidelineLogoBinding SecondaryLayout, int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 0x10L;
         }
         return true;
      }
      return false;
   }

   @Override
   public void setChallenge(Company Challenge) {
      // updateRegistration() moves slot 0 from the previous Company to this one, so later change
      // notifications from it reach onChangeChallenge(). A null value just drops the registration.
      updateRegistration(0, Challenge);
      this.challenge = Challenge;
      synchronized (this) {
         this.mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(107);
      super.requestRebind();
   }

   @Override
   public void setSquad(Squad Squad) {
      // Same as setChallenge(), using slot 1 and bit 0x2. Property id 79 is the one setVariable()
      // routes here.
      updateRegistration(1, Squad);
      this.squad = Squad;
      synchronized (this) {
         this.mDirtyFlags |= 0x2L;
      }
      notifyPropertyChanged(79);
      super.requestRebind();
   }

   @Override
   public void setName(String Name) {
      // No registration is made, so only this setter marks 0x20.
      this.name = Name;
      synchronized (this) {
         this.mDirtyFlags |= 0x20L;
      }
      notifyPropertyChanged(17);
      super.requestRebind();
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags = 0;
      synchronized (this) {
         dirtyFlags = mDirtyFlags;
         // Copying and clearing in one locked step means a setter running during the pass sets its
         // bit again and queues another pass.
         mDirtyFlags = 0;
      }
      // Fields are read after the lock is released, so a value set in between is applied now and
      // again on the following pass.
      Company challenge = this.challenge;
      String name = this.name;
      Squad squad = this.squad;

      // 0x40 is set by invalidateAll(): bind the static labels and icon once
      if ((dirtyFlags & 0x40L) != 0) {
         mBindingComponent.getAppBindingComponent().setLocalizedText(this.subtitleText, "steps");
         mBindingComponent.getAppBindingComponent().setLocalizedText(this.countText, "today_label");
         this.includedLayout.setIcon(ViewDataBinding.getDrawableFromResource(getRoot(), R.drawable.sr_link));
      }
      // Each block sends one value. setSquad(s) sets 0x2, which matches 0x42 but not 0x41 or 0x60,
      // so only includedLayout.setSquad() runs. setName() sets 0x20, which only 0x60 matches.
      if ((dirtyFlags & 0x42L) != 0) {
         this.includedLayout.setSquad(squad);
      }
      if ((dirtyFlags & 0x41L) != 0) {
         this.includedLayout.setChallenge(challenge);
      }
      if ((dirtyFlags & 0x60L) != 0) {
         // The name string is passed on as the included layout's logo id.
         this.includedLayout.setLogoId(name);
      }
      // These run after the setters above so the included layouts apply the new values in this
      // same pass. They also run whatever those included bindings have pending on their own.
      ViewDataBinding.executeBindingsOn(includedLayout);
      ViewDataBinding.executeBindingsOn(topBar);
      ViewDataBinding.executeBindingsOn(emptyState);
   }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Ids 107, 79 and 17 reach the three setters and return true. Other ids return false, and
        // a value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (107 == variableId) {
            setChallenge((Company) variable);
        }
        else if (79 == variableId) {
            setSquad((Squad) variable);
        }
        else if (17 == variableId) {
            setName((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
