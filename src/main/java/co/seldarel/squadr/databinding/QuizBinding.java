/*
 * Exposes the views of fragment_quiz plus an included top bar binding. These are the question text
 * and image, four option buttons, three answer buttons, and the points, timer, progress and status
 * views. A subclass stores the title, challenge and image id strings through the abstract setters
 * and decides how they reach the views. inflate builds the whole tree from the layout in one step.
 * Each public view field is set once in the constructor and never reassigned.
 */
package co.seldarel.squadr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.customs.view.CustomButton;

public abstract class QuizBinding extends ViewDataBinding {
    /**
     * This field and the other protected strings stay null until the matching setter runs in a
     * subclass.
     */
    protected String imageId;
    public final TextView header;
    public final Button option1Button;
    public final Button option2Button;
    public final Button option3Button;
    public final Button option4Button;
    public final TextView questionText;
    public final CustomButton answerButton1;
    public final CustomButton answerButton2;
    public final CustomButton answerButton3;
    public final ImageView questionImage;
    public final LinearLayout answersLayout;
    public final ConstraintLayout rootLayout;
    public final LinearLayout optionLayout1;
    public final LinearLayout optionLayout2;
    public final LinearLayout optionLayout3;
    public final TextView pointsText;
    public final TextView timerText;
    public final ImageView iconPrimary;
    public final ImageView iconSecondary;
    public final ProgressBar progressBar;
    public final TextView counterText;
    public final TextView hintText;
    public final View divider;
    public final TextView statusText;
    public final TextView descriptionText;
    public final ImageView badgeImage;
    public final TopBarDefaultBinding includedToolbar;
    public final TextView subtitleText;
    protected String challenge;
    public final TextView footerText;
    protected String title;

    /**
     * The argument order must match the subclass's call exactly. Many arguments share a type, so
     * swapping two still compiles but binds the wrong view.
     */
    protected QuizBinding(Object _bindingComponent, View _root, int localFieldCount
        , TextView header, Button option1Button, Button option2Button, Button option3Button, Button option4Button
        , TextView questionText, CustomButton answerButton1, CustomButton answerButton2, CustomButton answerButton3, ImageView answersHintImage, ImageView questionImage, LinearLayout optionsLayout, LinearLayout answersLayout, ConstraintLayout rootLayout, RelativeLayout resultsLayout, LinearLayout optionLayout1, LinearLayout optionLayout2, LinearLayout optionLayout3, TextView pointsText
        , TextView timerText, ImageView iconPrimary, ImageView descriptionImage, ImageView iconSecondary, ProgressBar progressBar, TextView counterText, TextView hintText, View divider, View footerDivider
        , TextView statusText, TextView descriptionText, ImageView badgeImage, TextView subtitleText, TextView footerText, TopBarDefaultBinding includedToolbar) {
        super(_bindingComponent, _root, localFieldCount);
        this.header = header;
        this.option1Button = option1Button;
        this.option2Button = option2Button;
        this.option3Button = option3Button;
        this.option4Button = option4Button;
        this.questionText = questionText;
        this.answerButton1 = answerButton1;
        this.answerButton2 = answerButton2;
        this.answerButton3 = answerButton3;
        this.questionImage = questionImage;
        this.answersLayout = answersLayout;
        this.rootLayout = rootLayout;
        this.optionLayout1 = optionLayout1;
        this.optionLayout2 = optionLayout2;
        this.optionLayout3 = optionLayout3;
        this.pointsText = pointsText;
        this.timerText = timerText;
        this.iconPrimary = iconPrimary;
        this.iconSecondary = iconSecondary;
        this.progressBar = progressBar;
        this.counterText = counterText;
        this.hintText = hintText;
        this.divider = divider;
        this.statusText = statusText;
        this.descriptionText = descriptionText;
        this.badgeImage = badgeImage;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
        this.includedToolbar = includedToolbar;
        // Registering the included toolbar as a contained binding lets its pending bindings run as
        // part of this binding's.
        setContainedBinding(this.includedToolbar);
    }

    public abstract void setImageId(String imageId);

    public abstract void setChallenge(String challenge);

    /**
     * title, challenge and imageId are independent, so setting one leaves the others as they were,
     * including null.
     */
    public abstract void setTitle(String title);

    public static QuizBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static QuizBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates fragment_quiz, including the top bar, and returns the binding for its root.
        // With attachToRoot false the view still takes layout parameters from root, but the caller
        // must add it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_quiz, root, attachToRoot, component);
    }
}
