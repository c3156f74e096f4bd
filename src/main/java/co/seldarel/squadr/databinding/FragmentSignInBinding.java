/*
 * Holds the sign-in and help labels, the grey gradient view, four logo guidelines and the title of
 * the first sign-in screen, and creates the binding by inflating that layout.
 * FragmentSignInLayoutBinding extends this class and supplies the views from its layout scan.
 */
package co.seldarel.squadr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import co.seldarel.SquadR.skema.R;

public abstract class FragmentSignInBinding extends ViewDataBinding {
    public final TextView signInLabel;
    public final TextView helpLabel;
    public final View gradientGrey;
    public final Guideline guidelineLogoBottom;
    public final Guideline guidelineLogoEnd;
    public final Guideline guidelineLogoStart;
    public final Guideline guidelineLogoTop;
    public final TextView titleText;

    /**
     * Parameters follow a fixed order that the subclass matches by position when it passes its
     * bindings array entries.
     */
    protected FragmentSignInBinding(Object bindingComponent, View root, int localFieldCount,
                                    TextView signInLabel, TextView helpLabel, View gradientGrey,
                                    Guideline guidelineBtnRunTop, Guideline guidelineGradientTop,
                                    Guideline guidelineLogoBottom, Guideline guidelineLogoEnd,
                                    Guideline guidelineLogoStart, Guideline guidelineLogoTop, ImageView logo,
                                    TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.signInLabel = signInLabel;
        this.helpLabel = helpLabel;
        this.gradientGrey = gradientGrey;
        this.guidelineLogoBottom = guidelineLogoBottom;
        this.guidelineLogoEnd = guidelineLogoEnd;
        this.guidelineLogoStart = guidelineLogoStart;
        this.guidelineLogoTop = guidelineLogoTop;
        this.titleText = titleText;
    }

    /**
     * Delegates using DataBindingUtil's default component, which is null unless one was
     * registered.
     */
    public static FragmentSignInBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSignInBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                                Object bindingComponent) {
        // Inflates R.layout.fragment_first_time_sign and casts the binding created for it. With
        // attachToRoot false, the new views are not added to root, which only supplies layout
        // parameters.
        return (FragmentSignInBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_first_time_sign, root, attachToRoot, bindingComponent);
    }

}
