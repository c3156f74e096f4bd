/*
 * Keeps references to the status text, account button, info text and other text views of a form
 * screen that also has edit fields, check boxes, a scroll view and a progress overlay. The
 * constructor receives the layout's views in a fixed order and stores the text views and the
 * account button as public fields. mIsEditing is a plain boolean with no accessor here.
 */
package co.seldarel.squadr.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

import co.seldarel.squadr.customs.view.EditTextColor;
import co.seldarel.squadr.customs.view.TextColor;

public abstract class FormLayoutBinding extends ViewDataBinding {
    public final TextView status;
    public final Button accountButton;
    public final TextColor infoText;
    public final TextView date;
    public final TextView dateText;
    /**
     * Typed as a TextView despite its name, so callers must treat it as text, not as an image.
     */
    public final TextView driverImage;
    public final TextView driverText;
    public final TextView loginText;
    public final TextView pickupText;
    public final TextView pickupTimeText;
    public final TextView returnText;
    public final TextView returnTime;
    /**
     * This field has no accessor in this class, so only subclasses or code in this package can
     * reach it. It defaults to false.
     */
    protected boolean mIsEditing;


    /**
     * Callers must pass views in exactly this order. Many parameters share a type, so a shifted
     * argument still compiles but binds the wrong view.
     */
    protected FormLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView logo
        , TextView status
        , Button accountButton
        , AppCompatCheckBox firstCheckBox
        , AppCompatCheckBox secondCheckBox
        , LinearLayout firstCheckBoxLayout
        , LinearLayout secondCheckBoxLayout
        , TextColor infoText
        , View overlay
        , ProgressBar progressBar
        , ScrollView scrollView
        , RelativeLayout firstFieldLayout
        , EditTextColor firstField
        , TextView date
        , RelativeLayout secondFieldLayout
        , EditTextColor secondField
        , TextView dateText
        , RelativeLayout thirdFieldLayout
        , EditTextColor thirdField
        , TextView driverImage
        , RelativeLayout fourthFieldLayout
        , EditTextColor fourthField
        , TextView driverText
        , RelativeLayout fifthFieldLayout
        , EditTextColor fifthField
        , TextView loginText
        , TextView pickupText
        , TextView pickupTimeText
        , TextView returnText
        , TextView returnTime
        , RelativeLayout contentLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.status = status;
        this.accountButton = accountButton;
        this.infoText = infoText;
        this.date = date;
        this.dateText = dateText;
        this.driverImage = driverImage;
        this.driverText = driverText;
        this.loginText = loginText;
        this.pickupText = pickupText;
        this.pickupTimeText = pickupTimeText;
        this.returnText = returnText;
        this.returnTime = returnTime;
    }
}
