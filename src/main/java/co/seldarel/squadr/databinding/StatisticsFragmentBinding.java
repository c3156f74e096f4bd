/*
 * Holds the radio group, its two radio buttons and the included top bar binding of the statistics
 * screen layout. It inflates R.layout.fragment_statistics through ViewDataBinding.inflateInternal
 * and casts the result to this type.
 */
package co.seldarel.squadr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import co.seldarel.SquadR.skema.R;

public abstract class StatisticsFragmentBinding extends ViewDataBinding {
    public final android.widget.RadioGroup radioGroup;
    public final co.seldarel.squadr.customs.view.RadioButtonColor firstRadio;
    public final co.seldarel.squadr.customs.view.RadioButtonColor secondRadio;
    public final co.seldarel.squadr.databinding.TopBarDefaultBinding topBar;
    /**
     * Arguments must follow this order: radioGroup comes before horizontalScrollView, the reverse
     * of RunEndFragmentBinding, so the two constructors are not interchangeable.
     */
    protected StatisticsFragmentBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.RadioGroup radioGroup
        , android.widget.FrameLayout horizontalScrollView
        , co.seldarel.squadr.customs.view.RadioButtonColor firstRadio
        , co.seldarel.squadr.customs.view.RadioButtonColor secondRadio
        , co.seldarel.squadr.databinding.TopBarDefaultBinding topBar
        , View viewBackground
    ) {
        super(bindingComponent, root, localFieldCount);
        this.radioGroup = radioGroup;
        this.firstRadio = firstRadio;
        this.secondRadio = secondRadio;
        this.topBar = topBar;
        // Registering topBar as a contained binding makes its pending bindings run within this
        // binding's pass.
        setContainedBinding(this.topBar);
    }
    /**
     * Uses DataBindingUtil's default component. When attachToRoot is true, the view is added to
     * root.
     */
    public static StatisticsFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Both overloads end here. The cast holds only if the binding created for fragment_statistics
     * is a StatisticsFragmentBinding.
     */
    @Deprecated
    public static StatisticsFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (StatisticsFragmentBinding)ViewDataBinding
            .inflateInternal(inflater, R.layout.fragment_statistics, root, attachToRoot, bindingComponent);
    }
}
