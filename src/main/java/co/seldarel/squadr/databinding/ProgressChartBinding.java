/*
 * Abstract binding that exposes a line chart, a radio group and six colored radio buttons, and
 * carries a UserProfile variable. The constructor takes two RadioGroup arguments and keeps one of
 * them. setProfile is left to subclasses, and getProfile returns whatever they stored in the
 * protected field.
 */
package co.seldarel.squadr.databinding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;

import co.seldarel.squadr.customs.view.RadioButtonColor;
import co.seldarel.squadr.models.runner.UserProfile;

import com.github.mikephil.charting.charts.LineChart;

public abstract class ProgressChartBinding extends ViewDataBinding {
    
    public final LineChart chart;
    public final RadioButtonColor colorButton1;
    public final RadioButtonColor colorButton2;
    public final RadioButtonColor colorButton3;
    public final RadioButtonColor colorButton4;
    public final RadioButtonColor colorButton5;
    public final RadioButtonColor colorButton6;
    public final RadioGroup rangeGroup;
    /**
     * Null until a subclass stores a profile, so getProfile may return null.
     */
    protected UserProfile profile;
    
    protected ProgressChartBinding(final Object bindingComponent, final View root, final int localFieldCount,
            final LineChart chart, final RadioGroup filterGroup, final RadioGroup rangeGroup,
            final RadioButtonColor tabButton1, final RadioButtonColor tabButton2, final RadioButtonColor tabButton3,
            final RadioButtonColor tabButton4, final RadioButtonColor tabButton5, final RadioButtonColor tabButton6) {
        super(bindingComponent, root, localFieldCount);
        this.chart = chart;
        // The rangeGroup field is filled from the filterGroup argument; the rangeGroup argument is
        // not kept.
        this.rangeGroup = filterGroup;
        // The colorButton fields map one-to-one onto tabButton1 through tabButton6.
        this.colorButton1 = tabButton1;
        this.colorButton2 = tabButton2;
        this.colorButton3 = tabButton3;
        this.colorButton4 = tabButton4;
        this.colorButton5 = tabButton5;
        this.colorButton6 = tabButton6;
    }
    
    /**
     * Implemented by concrete subclasses to store the profile and rebind dependent views.
     */
    public abstract void setProfile(final UserProfile p0);

    @androidx.annotation.Nullable
    public UserProfile getProfile() {
        return profile;
    }
}
