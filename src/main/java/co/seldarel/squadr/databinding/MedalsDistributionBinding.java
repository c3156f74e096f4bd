/*
 * Abstract binding for the medals distribution fragment, exposing the medals RecyclerView and the
 * included top bar binding, and inflating fragment_medals_distribution through static methods.
 */
package co.seldarel.squadr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.seldarel.SquadR.skema.R;

/**
 * Abstract layout binding for {@code fragment_medals_distribution.xml}
 */
public abstract class MedalsDistributionBinding extends ViewDataBinding {

    public final RecyclerView medalsList;

    public final TopBarDefaultBinding medalsHeader;

    protected MedalsDistributionBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView medalsList, View extraView, TopBarDefaultBinding medalsHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.medalsList = medalsList;
        this.medalsHeader = medalsHeader;
        // setContainedBinding makes this binding the header's container, so the header's rebind
        // requests are carried out through this binding's pass.
        this.setContainedBinding(medalsHeader);
    }

    public static MedalsDistributionBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MedalsDistributionBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast relies on the binding created for fragment_medals_distribution extending this
        // class.
        return (MedalsDistributionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_medals_distribution, root, attachToRoot, bindingComponent);
    }
}
