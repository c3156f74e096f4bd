/*
 * Holds the search input, clear button, progress bar, results list, empty-state text and an
 * included top bar binding, and creates the whole binding by inflating the search layout. The top
 * bar is a nested binding that the constructor links to this one.
 */
package co.seldarel.squadr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.customs.view.EditTextColor;
import co.seldarel.squadr.customs.view.TextColor;

public abstract class FragmentSearchBinding extends ViewDataBinding {
    public final ImageView clearButton;
    public final ProgressBar progressBar;
    public final RecyclerView resultsList;
    public final TextColor emptyText;
    public final EditTextColor searchInput;
    /**
     * Binding of the included top bar layout; its views are reached through this object rather
     * than through fields here.
     */
    public final TopBarDefaultBinding topBar;

    protected FragmentSearchBinding(Object bindingComponent, View root, int localFieldCount,
                                    ImageView clearButton, ImageView divider, ProgressBar progressBar,
                                    RecyclerView resultsList, TextColor emptyText, EditTextColor searchInput,
                                    RelativeLayout containerLoading, LinearLayout searchContainer, View divider2,
                                    TopBarDefaultBinding topBar) {
        super(bindingComponent, root, localFieldCount);
        this.clearButton = clearButton;
        this.progressBar = progressBar;
        this.resultsList = resultsList;
        this.emptyText = emptyText;
        this.searchInput = searchInput;
        this.topBar = topBar;
        // Links the nested binding to this one, so rebind requests from the top bar are routed
        // through this binding and run as part of its pass.
        setContainedBinding(this.topBar);
    }

    public static FragmentSearchBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSearchBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                boolean attachToRoot, Object bindingComponent) {
        // Inflates R.layout.fragment_search. The cast holds only if the binding registered for
        // that layout extends this class.
        return (FragmentSearchBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_search, root, attachToRoot, bindingComponent);
    }

}
