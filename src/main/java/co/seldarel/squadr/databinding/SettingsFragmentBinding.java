/*
 * Binds a settings screen. The constructor maps 37 views, clears their layout tags and calls
 * invalidateAll(), whose bit makes the first pass fill seventeen text views through localized
 * keys. After that, two variables feed it: setChallenge() stores a string that is passed to the
 * save button, and setSearching() stores a flag that sets all-caps on two labels. Each setter ORs
 * its own dirty bit, notifies its property id and requests a rebind. executeBindings() takes and
 * clears the flags under the lock and runs only the blocks whose masks match.
 */
package co.seldarel.squadr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.customs.binding.AppBindingComponent;

/**
 * Settings screen binding. Dirty bits: 0x1 searchQuery, 0x2 searching, 0x4 the full rebind from
 * invalidateAll(). Neither variable has an observed slot, so the switch at 825 is empty.
 */
public class SettingsFragmentBinding extends AccountSettingsFragmentBinding {
   private static final ViewDataBinding.IncludedLayouts sIncludes;
   private static final SparseIntArray sViewsWithIds;

   static {
      // There are no included layouts. Indices 19 to 36 come from this id table and 0 to 18 from
      // the layout's binding tags.
      sIncludes = null;
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.settings_unitsystem_container, 19);
      sViewsWithIds.put(R.id.unitsystem_separator, 20);
      sViewsWithIds.put(R.id.settings_velocity_container, 21);
      sViewsWithIds.put(R.id.velocity_separator, 22);
      sViewsWithIds.put(R.id.settings_audio_container, 23);
      sViewsWithIds.put(R.id.audio_separator, 24);
      sViewsWithIds.put(R.id.settings_trackers_container, 25);
      sViewsWithIds.put(R.id.arrow_icon_trackers, 26);
      sViewsWithIds.put(R.id.settings_language_container, 27);
      sViewsWithIds.put(R.id.language_choice, 28);
      sViewsWithIds.put(R.id.arrow_icon_language, 29);
      sViewsWithIds.put(R.id.settings_email_container, 30);
      sViewsWithIds.put(R.id.email_choice, 31);
      sViewsWithIds.put(R.id.arrow_icon_email, 32);
      sViewsWithIds.put(R.id.settings_password_container, 33);
      sViewsWithIds.put(R.id.password_choice, 34);
      sViewsWithIds.put(R.id.arrow_icon_password, 35);
      sViewsWithIds.put(R.id.progress_bar, 36);
   }

   /**
    * These are the views at indices 0, 1 and 13, which this class binds but its parent constructor
    * does not take.
    */
   private final RelativeLayout root;
   private final TextView myActivityLabel;
   private final TextView generalLabel;
   private long dirtyFlags = -1;

   public SettingsFragmentBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
   }

   private SettingsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Local field count 0 means no observed slots, and nothing in this class calls
      // updateRegistration(). Indices 0, 1 and 13 are left out of this list and stored in the
      // private fields below.
      super(bindingComponent, root, 0
              , (android.widget.ImageView) bindings[32]
              , (android.widget.ImageView) bindings[29]
              , (android.widget.ImageView) bindings[35]
              , (android.widget.ImageView) bindings[26]
              , (android.widget.TextView) bindings[10]
              , (android.widget.TextView) bindings[9]
              , (android.widget.TextView) bindings[24]
              , (android.widget.TextView) bindings[8]
              , (android.widget.TextView) bindings[17]
              , (co.seldarel.squadr.customs.view.CustomButton) bindings[18]
              , (android.widget.TextView) bindings[31]
              , (android.widget.TextView) bindings[15]
              , (android.widget.TextView) bindings[28]
              , (android.widget.TextView) bindings[14]
              , (android.widget.TextView) bindings[34]
              , (android.widget.TextView) bindings[16]
              , (android.widget.ProgressBar) bindings[36]
              , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
              , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
              , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
              , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
              , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
              , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
              , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
              , (android.widget.TextView) bindings[12]
              , (android.widget.TextView) bindings[11]
              , (android.widget.TextView) bindings[4]
              , (android.widget.TextView) bindings[3]
              , (android.widget.TextView) bindings[20]
              , (android.widget.TextView) bindings[2]
              , (android.widget.TextView) bindings[6]
              , (android.widget.TextView) bindings[22]
              , (android.widget.TextView) bindings[7]
              , (android.widget.TextView) bindings[5]
      );
      this.ensureBindingComponentIsNotNull(AppBindingComponent.class);
      this.nameText.setTag(null);
      this.emailText.setTag(null);
      this.phoneText.setTag(null);
      this.countryText.setTag(null);
      this.saveButton.setTag(null);
      this.lastNameText.setTag(null);
      this.genderText.setTag(null);
      this.root = (android.widget.RelativeLayout) bindings[0];
      this.root.setTag(null);
      this.myActivityLabel = (android.widget.TextView) bindings[1];
      this.myActivityLabel.setTag(null);
      this.generalLabel = (android.widget.TextView) bindings[13];
      this.generalLabel.setTag(null);
      this.bioText.setTag(null);
      this.emailLabel.setTag(null);
      this.phoneLabel.setTag(null);
      this.countryLabel.setTag(null);
      this.birthdayLabel.setTag(null);
      this.genderLabel.setTag(null);
      this.bioLabel.setTag(null);
      this.versionText.setTag(null);
      this.deleteText.setTag(null);
      // invalidateAll() sets only 0x4, which also matches the 0x6 and 0x5 masks, so the first pass
      // applies the current string and all-caps flag as well.
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags = 0;
      synchronized (this) {
         // The flags are copied and reset in one locked step, so a setter called during the pass
         // sets its bit again and queues another pass.
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0;
      }
      String searchQuery = this.challenge;
      boolean searchingAllCaps = false;
      Boolean searching = this.searching;

      if ((dirtyFlags & 0x6L) != 0) {
         // safeUnbox() maps a null searching to false. For example, setSearching(Boolean.TRUE)
         // sets 0x2, which matches 0x6, so both labels become all-caps when the SDK check passes.
         searchingAllCaps = ViewDataBinding.safeUnbox(searching);
      }
      // 0x4 is set by invalidateAll(): bind the static labels once
      if ((dirtyFlags & 0x4L) != 0) {
         // Each call passes a view and a text key to setLocalizedText on the app binding
         // component, which the constructor requires to be present.
         mBindingComponent.getAppBindingComponent().setLocalizedText(this.nameText, "rating_no");
         mBindingComponent.getAppBindingComponent().setLocalizedText(this.emailText, "rating_yes");
         mBindingComponent.getAppBindingComponent().setLocalizedText(this.phoneText, "settings_profile_audiofeedback");
         mBindingComponent.getAppBindingComponent().setLocalizedText(this.countryText, "popup_delete_account");
         mBindingComponent.getAppBindingComponent().setLocalizedText(this.lastNameText, "login_email");
         mBindingComponent.getAppBindingComponent().setLocalizedText(this.genderText, "settings_profile_language");
         mBindingComponent.getAppBindingComponent().setLocalizedText(this.myActivityLabel, "settings_my_activity");
         mBindingComponent.getAppBindingComponent().setLocalizedText(this.generalLabel, "general_word");
         mBindingComponent.getAppBindingComponent().setLocalizedText(this.bioText, "login_password");
         mBindingComponent.getAppBindingComponent().setLocalizedText(this.emailLabel, "settings_connect_title");
         mBindingComponent.getAppBindingComponent().setLocalizedText(this.phoneLabel, "settings_applications");
         mBindingComponent.getAppBindingComponent().setLocalizedText(this.countryLabel, "profilePref_meters");
         mBindingComponent.getAppBindingComponent().setLocalizedText(this.birthdayLabel, "profilePref_miles");
         mBindingComponent.getAppBindingComponent().setLocalizedText(this.genderLabel, "settings_profile_unitsystem");
         mBindingComponent.getAppBindingComponent().setLocalizedText(this.bioLabel, "general_speedStyle_pace");
         mBindingComponent.getAppBindingComponent().setLocalizedText(this.versionText, "general_speedStyle_speed");
         mBindingComponent.getAppBindingComponent().setLocalizedText(this.deleteText, "settings_profile_pacespeed");
      }
      // Runs for 0x1 or 0x4. setChallenge("x") sets 0x1 and reaches only this block, since 0x1 &
      // 0x6 and 0x1 & 0x4 are both zero.
      if ((dirtyFlags & 0x5L) != 0) {
         this.saveButton.setChallengeName(searchQuery);
      }
      // Needs both a matching bit and getBuildSdkInt() of at least 14. Below that level the labels
      // keep their current caps state.
      if ((dirtyFlags & 0x6L) != 0 && ViewDataBinding.getBuildSdkInt() >= 14) {
         this.myActivityLabel.setAllCaps(searchingAllCaps);
         this.generalLabel.setAllCaps(searchingAllCaps);
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         if (this.dirtyFlags != 0) {
            return true;
         }
      }
      return false;
   }

   @Override
   public void invalidateAll() {
      // The assignment drops bits 0x1 and 0x2. No update is lost, because 0x4 is part of both
      // masks that test those bits.
      synchronized (this) {
         this.dirtyFlags = 0x4L;
      }
      super.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // With no observed slots this always returns false, so no field change marks anything dirty.
      switch (localFieldId) {
      }
      return false;
   }

   @Override
   public void setChallenge(String SearchQuery) {
      // The string goes to the inherited challenge field, which executeBindings() reads back as
      // searchQuery.
      this.challenge = SearchQuery;
      synchronized (this) {
         this.dirtyFlags |= 0x1L;
      }
      // Property id 107 is the same id that setVariable() routes here.
      notifyPropertyChanged(107);
      super.requestRebind();
   }

   @Override
   public void setSearching(Boolean Searching) {
      this.searching = Searching;
      synchronized (this) {
         this.dirtyFlags |= 0x2L;
      }
      // Property id 81 is the same id that setVariable() routes here.
      notifyPropertyChanged(81);
      super.requestRebind();
   }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Unknown ids return false and leave the state unchanged. A value of the wrong type makes
        // the cast throw ClassCastException.
        boolean variableSet = true;
        if (107 == variableId) {
            setChallenge((String) variable);
        }
        else if (81 == variableId) {
            setSearching((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
