/*
 * Declares the view references and a bindable flag for a form screen with a yes/no radio choice;
 * concrete subclasses fill them through the protected constructor.
 */
package co.seldarel.squadr.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import co.seldarel.squadr.customs.view.ImageViewColor;
import co.seldarel.squadr.customs.view.RadioButtonColor;
import co.seldarel.squadr.customs.view.TextColor;

@SuppressWarnings("unused")
public abstract class FormFragmentBinding extends ViewDataBinding {
    @NonNull
    public final TextColor titleText;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final RadioButtonColor optionYes;
    @NonNull
    public final RadioButtonColor optionNo;
    /**
     * Bindable boolean with no setter or getter declared in this class, so only subclass code
     * reads or writes it.
     */
    @Bindable
    protected boolean hasSelection;
    /**
     * Receives every view of the layout but stores only four: titleText is taken from the help
     * argument, along with subtitle and the two option buttons; the other views are passed in and
     * not kept.
     */
    protected FormFragmentBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView back
        , LinearLayout bottomButton
        , EditText editText
        , TextColor help
        , ImageViewColor icon
        , ImageViewColor iconBackground
        , ImageViewColor mask
        , ImageView result
        , ImageViewColor rightValue
        , ImageViewColor rightValue2
        , ImageViewColor rightValue3
        , RelativeLayout rootLayout
        , TextView subtitle
        , RadioButtonColor optionYes
        , RadioButtonColor optionNo
        , RadioGroup selectionChoice
        , TextView successCallout
        , RelativeLayout value
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = help;
        this.subtitle = subtitle;
        this.optionYes = optionYes;
        this.optionNo = optionNo;
    }
}
