/*
 * Binds a login row layout to CheckableItemBinding and drives its look from a single checked flag.
 * setChecked stores the flag, marks bit 0x1, notifies property 59 and requests a rebind.
 * Constructor-time invalidateAll marks the full-rebind bit 0x2. executeBindings snapshots the bits
 * and, when either bit is set, shows or hides the image and moves the text between start and
 * center gravity. Only on a full rebind does it also set the localized title text. setVariable
 * routes variable id 59 to setChecked.
 */
package co.seldarel.squadr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.customs.binding.AppBindingComponent;

public class LoginFacebookBinding extends CheckableItemBinding {
        private static final ViewDataBinding.IncludedLayouts sIncludes = null;
        private static final SparseIntArray sViewsWithIds;
        static {
            sViewsWithIds = new SparseIntArray();
            // Only icon_facebook is found by id and goes in slot 3; mapBindings fills slots 0 to 2
            // from the layout, and slot 0 becomes the root container.
            sViewsWithIds.put(R.id.icon_facebook, 3);
        }
        private final ConstraintLayout mainContainer;

        public LoginFacebookBinding(DataBindingComponent bindingComponent, View root) {
            this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
        }
        private LoginFacebookBinding(DataBindingComponent bindingComponent, View root, Object[]
        bindings
) {            super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
                , (TextView) bindings[1]
                );
            this.ensureBindingComponentIsNotNull(AppBindingComponent.class);
            this.imageView.setTag(null);
            // The root ConstraintLayout has no field in the superclass, so it is kept here
            // privately so that its tag can be cleared.
            this.mainContainer = (ConstraintLayout) bindings[0];
            this.mainContainer.setTag(null);
            this.textView.setTag(null);
            setRootTag(root);
            // This sets the full-rebind bit, so the first pass applies both the checked-dependent
            // state and the title text.
            invalidateAll();
        }
        @Override
        public void invalidateAll() {
            synchronized(this) {
                    mDirtyFlags = 0x2L;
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
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            return false;
        }

        @Override
        public void setChecked(Boolean checked) {
            // A null value is accepted; executeBindings unboxes it to false.
            this.checked = checked;

            synchronized(this) {
                // OR-ing keeps a pending full-rebind bit 0x2 if one is already set.
                mDirtyFlags |= 0x1L;
            }
            // 59 is the same property id that setVariable accepts for checked.
            notifyPropertyChanged(59);
            super.requestRebind();
        }

        @Override
        protected void executeBindings() {
            long dirtyFlags = 0;
            synchronized(this) {
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
            }
            java.lang.Boolean checked = this.checked;
            int imageViewVISIBLEViewGONE = 0;
            int textViewGravityINTEGER17 = 0;

            // 0x1: checked changed, 0x2: full rebind
            if ((dirtyFlags & 0x3L) != 0) {
                        // safeUnbox maps null to false, so an unset flag gives the unchecked
                        // layout.
                        boolean javaLangBooleanChecked = ViewDataBinding.safeUnbox(checked);
                if((dirtyFlags & 0x3L) != 0) {
                    if(javaLangBooleanChecked) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x10L;
                    }
                }

                        // Example: checked true gives a VISIBLE image and START gravity; false or
                        // null gives a GONE image and CENTER gravity.
                        imageViewVISIBLEViewGONE = javaLangBooleanChecked ? android.view.View.VISIBLE : android.view.View.GONE;
                textViewGravityINTEGER17 = javaLangBooleanChecked ? android.view.Gravity.START : android.view.Gravity.CENTER;
            }
        // Mask 0x3 covers both bits, so a full rebind also applies the visibility and gravity, not
        // just a checked change.
        if ((dirtyFlags & 0x3L) != 0) {
            this.imageView.setVisibility(imageViewVISIBLEViewGONE);
            this.textView.setGravity(textViewGravityINTEGER17);
        }
        // The title text depends on no variable, so setChecked alone does not fetch it again.
        if ((dirtyFlags & 0x2L) != 0) {
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.textView, "login_title");
        }
    }
    private long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, which tells the caller that the variable was not taken.
        if (59 == variableId) {
            setChecked((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
