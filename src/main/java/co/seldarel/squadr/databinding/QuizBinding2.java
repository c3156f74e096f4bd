/*
 * Binds the quiz screen. It maps 35 view slots, one of which holds an included top_bar_default
 * toolbar binding, and pushes three String variables into the answer buttons and two image
 * loaders. Each setter sets its own dirty bit and requests a rebind. executeBindings snapshots the
 * bits, applies only the updates those bits select, and then runs the toolbar's pending bindings.
 * invalidateAll, hasPendingBindings and setLifecycleOwner forward to the toolbar, and a
 * whole-object change reported by the toolbar is caught in onFieldChange, so the screen and its
 * toolbar rebind together.
 */
package co.seldarel.squadr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import co.seldarel.squadr.customs.binding.AppBindingComponent;
import co.seldarel.squadr.customs.image.ShapedImageLoader;
import co.seldarel.squadr.customs.view.CustomButton;

public class QuizBinding2 extends QuizBinding {
        private static final ViewDataBinding.IncludedLayouts sIncludes;
        private static final SparseIntArray sViewsWithIds;
        static {
            // There are 35 slots in total. setIncludes records that the view in slot 0 includes
            // top_bar_default, and that layout's binding goes into slot 7.
            sIncludes = new ViewDataBinding.IncludedLayouts(35);
            sIncludes.setIncludes(0
                    , new String[] {"top_bar_default"}
                    , new int[] {7}
                    , new int[] {co.seldarel.SquadR.skema.R.layout.top_bar_default});
            // Views found by id take slots 8 to 34; slots 0 to 6 come from the layout itself and
            // from the include.
            sViewsWithIds = new SparseIntArray();
            sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.container_header, 8);
            sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.image_timer, 9);
            sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.remaining_time, 10);
            sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.circle_mask_sponso_image, 11);
            sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.circle_icon_quiz, 12);
            sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.laurel_image, 13);
            sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.title, 14);
            sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.additional_gain, 15);
            sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.question, 16);
            sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.container_choices, 17);
            sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.container_answers_1, 18);
            sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.answer_A, 19);
            sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.answer_B, 20);
            sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.container_answers_2, 21);
            sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.answer_C, 22);
            sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.answer_D, 23);
            sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.container_result_answer, 24);
            sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.good_answer, 25);
            sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.answer_description, 26);
            sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.container_share, 27);
            sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.separator_sponso, 28);
            sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.container_sponso, 29);
            sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.sponsor_name, 30);
            sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.sponsor_desc, 31);
            sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.sponsor_gains, 32);
            sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.settings_gradient_top, 33);
            sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.progress_bar, 34);
        }
        private final RelativeLayout mainLayout;

        public QuizBinding2(DataBindingComponent bindingComponent, View root) {
            this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
        }
        private QuizBinding2(DataBindingComponent bindingComponent, View root, Object[]
        bindings
) {            super(bindingComponent, root, 1
                , (TextView) bindings[15]
                , (Button) bindings[19]
                , (Button) bindings[20]
                , (Button) bindings[22]
                , (Button) bindings[23]
                , (TextView) bindings[26]
                , (CustomButton) bindings[4]
                , (CustomButton) bindings[6]
                , (CustomButton) bindings[5]
                , (ImageView) bindings[12]
                , (ImageView) bindings[11]
                , (LinearLayout) bindings[18]
                , (LinearLayout) bindings[21]
                , (ConstraintLayout) bindings[17]
                , (RelativeLayout) bindings[8]
                , (LinearLayout) bindings[24]
                , (LinearLayout) bindings[27]
                , (LinearLayout) bindings[29]
                , (TextView) bindings[25]
                , (TextView) bindings[3]
                , (ImageView) bindings[1]
                , (ImageView) bindings[9]
                , (ImageView) bindings[13]
                , (ProgressBar) bindings[34]
                , (TextView) bindings[16]
                , (TextView) bindings[10]
                , (View) bindings[28]
                , (View) bindings[33]
                , (TextView) bindings[31]
                , (TextView) bindings[32]
                , (ImageView) bindings[2]
                , (TextView) bindings[30]
                , (TextView) bindings[14]
                , (TopBarDefaultBinding) bindings[7]
                );
            // executeBindings calls setLocalizedText on the app binding component, so that
            // component must be present.
            this.ensureBindingComponentIsNotNull(AppBindingComponent.class);
            this.answerButton1.setTag(null);
            this.answerButton2.setTag(null);
            this.answerButton3.setTag(null);
            this.timerText.setTag(null);
            this.iconPrimary.setTag(null);
            // The root RelativeLayout has no superclass field, so it is kept here privately.
            this.mainLayout = (RelativeLayout) bindings[0];
            this.mainLayout.setTag(null);
            this.badgeImage.setTag(null);
            setRootTag(root);
            invalidateAll();
        }
        @Override
        public void invalidateAll() {
            synchronized(this) {
                    // 0x10 is the full-rebind bit. The other bits are 0x1 for the toolbar, 0x2 for
                    // challenge, 0x4 for title and 0x8 for imageId.
                    mDirtyFlags = 0x10L;
            }
            // The included toolbar keeps its own dirty bits, so it must be invalidated separately
            // or its views would not be rebuilt.
            this.includedToolbar.invalidateAll();
            requestRebind();
        }

        @Override
        public boolean hasPendingBindings() {
            synchronized(this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
            }
            // Bindings still pending in the included toolbar count as pending for this screen as
            // well.
            if (this.includedToolbar.hasPendingBindings()) {
                return true;
            }
            return false;
        }

        @Override
        public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
            super.setLifecycleOwner(lifecycleOwner);
                this.includedToolbar.setLifecycleOwner(lifecycleOwner);
        }

        @Override
        public void setTitle(String badgeImageId) {
            // The value goes into the title field, and executeBindings loads it into badgeImage.
            // Bit 0x4 and property id 58 match setVariable's routing.
            this.title = badgeImageId;
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(58);
            super.requestRebind();
        }

        @Override
        public void setChallenge(String challenge) {
            // Bit 0x2 selects only the challenge-name update on the three answer buttons.
            this.challenge = challenge;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(107);
            super.requestRebind();
        }

        @Override
        public void setImageId(String imageId) {
            // Bit 0x8 selects only the reload of iconPrimary.
            this.imageId = imageId;
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(20);
            super.requestRebind();
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            // Local field id 0 is the only observed child; changes on any other id are not
            // handled.
            if (localFieldId != 0) {
                return false;
            }
            return onChangeIncludedToolbar((TopBarDefaultBinding) object, fieldId);
        }
        private boolean onChangeIncludedToolbar(TopBarDefaultBinding IncludedToolbar, int fieldId) {
            // Field id 0 is the whole-object change id. Returning true makes the base class
            // schedule a rebind. No branch of executeBindings tests 0x1, but the rebind still
            // reaches executeBindingsOn for the toolbar.
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                        return true;
                }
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
            String challenge = this.challenge;
            // The title field is read into badgeImageId because it feeds the badge image loader
            // below.
            String badgeImageId = this.title;
            String imageId = this.imageId;

            // 0x2: challenge, 0x4: badgeImageId, 0x8: imageId, 0x10: full rebind
            if ((dirtyFlags & 0x12L) != 0) {
                    this.answerButton1.setChallengeName(challenge);
                    this.answerButton2.setChallengeName(challenge);
                    this.answerButton3.setChallengeName(challenge);
            }
            // These values depend on no variable, so they are applied only on a full rebind.
            if ((dirtyFlags & 0x10L) != 0) {
                this.answerButton2.setEnabled(true);
                this.answerButton3.setEnabled(true);
                    mBindingComponent.getAppBindingComponent().setLocalizedText(this.timerText, "quiz_header_state_inprogress");
                // The toolbar's subtitle and left icon come from app resources through the root
                // view, and are applied before executeBindingsOn runs the toolbar's own pass.
                this.includedToolbar.setSubtitle(getRoot().getResources().getString(co.seldarel.SquadR.skema.R.string.quizz_quizz));
                this.includedToolbar.setLeftIcon(ViewDataBinding.getDrawableFromResource(getRoot(), co.seldarel.SquadR.skema.R.drawable.sr_back_button));
            }
            // Mask 0x18 is imageId 0x8 or full 0x10; iconPrimary loads with no shape name at size
            // 1200.
            if ((dirtyFlags & 0x18L) != 0) {
                        ShapedImageLoader.loadImage(this.iconPrimary, imageId, null, 1200, false, 0, null);
            }
            // Mask 0x14 is title 0x4 or full 0x10; the badge loads as "square" at size 200.
            if ((dirtyFlags & 0x14L) != 0) {
                    ShapedImageLoader.loadImage(this.badgeImage, badgeImageId, "square", 200, false, 0, null);
            }
            // This runs on every pass whatever the bits are, so changes pending in the toolbar are
            // applied in the same frame as the screen's.
            ViewDataBinding.executeBindingsOn(this.includedToolbar);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 58, 107 and 20 route to title, challenge and imageId. The casts accept null but
        // throw for any non-String value.
        if (58 == variableId) {
            setTitle((String) variable);
        }
        else if (107 == variableId) {
            setChallenge((String) variable);
        }
        else if (20 == variableId) {
            setImageId((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
