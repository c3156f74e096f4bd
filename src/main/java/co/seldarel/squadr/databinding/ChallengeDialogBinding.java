/*
 * Declares the view handles of a challenge dialog layout: a message text view, a challenge-name
 * button and a title view, each set once in the constructor. It also holds a stored challenge
 * string whose setter, along with a dialog-visibility setter, a subclass must supply.
 */
package co.seldarel.squadr.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.seldarel.squadr.customs.view.CustomButton;
import co.seldarel.squadr.customs.view.TextColor;

public abstract class ChallengeDialogBinding extends ViewDataBinding {

    public final TextView messageView;

    public final CustomButton challengeNameButton;

    public final TextColor titleView;

    /**
     * Last value passed to setChallenge; ChallengeDialogBindingImpl reads it during
     * executeBindings.
     */
    protected String mChallenge;

    protected ChallengeDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView messageView, CustomButton challengeNameButton, TextColor titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageView = messageView;
        this.challengeNameButton = challengeNameButton;
        this.titleView = titleView;
    }
    public abstract void setDialogVisible(boolean dialogVisible);
    public abstract void setChallenge(@Nullable String challenge);

}
