/*
 * Holds the cancel and confirm buttons, number picker and value text of a number-entry dialog,
 * plus a challenge name whose storage and display are left to the subclass that implements
 * setChallenge.
 */
package co.seldarel.squadr.databinding;

import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import co.seldarel.squadr.customs.view.CustomButton;

public abstract class ChallengeNumberBinding extends ViewDataBinding {
    public final CustomButton cancelButton;
    public final CustomButton confirmButton;
    public final NumberPicker numberPicker;
    public final TextView valueText;
    protected java.lang.String mChallengeName;


    protected ChallengeNumberBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CustomButton cancelButton
        , CustomButton confirmButton
        , NumberPicker numberPicker
        , TextView valueText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.numberPicker = numberPicker;
        this.valueText = valueText;
    }

    /**
     * Takes a plain name string despite the method name. mChallengeName has no getter in this
     * class.
     */
    public abstract void setChallenge(java.lang.String challengeName);
}
