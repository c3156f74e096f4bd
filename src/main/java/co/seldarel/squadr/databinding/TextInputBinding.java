/*
 * Abstract binding for an input form that exposes an avatar image view and two included bindings,
 * a profile header and a top bar. The constructor stores those three and links both included
 * bindings as contained bindings, so their rebinds are driven through this one. The remaining view
 * arguments are not kept as fields. The imageUri and selected fields have no accessors here and
 * are left to subclasses.
 */
package co.seldarel.squadr.databinding;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

public abstract class TextInputBinding extends ViewDataBinding {
    
    public final ImageView avatarView;
    public final ProfileHeaderBinding headerBinding;
    public final TopBarDefaultBinding toolbarBinding;
    /**
     * Protected state for subclasses; both start null, and selected is a boxed Boolean, so null is
     * distinct from false.
     */
    protected Uri imageUri;
    protected Boolean selected;
    
    protected TextInputBinding(final Object bindingComponent, final View root, final int localFieldCount,
            final RelativeLayout container, final ProfileHeaderBinding headerBinding, final View footerLine,
            final View headerLine, final ProgressBar loadingView, final AppCompatEditText inputText,
            final RelativeLayout optionView, final ImageView avatarView, final TextInputLayout inputView,
            final TopBarDefaultBinding toolbarBinding) {
        super(bindingComponent, root, localFieldCount);
        // Assigns the field and registers the header as contained in one expression; the toolbar
        // gets the same treatment below.
        this.setContainedBinding((ViewDataBinding) (this.headerBinding = headerBinding));
        this.avatarView = avatarView;
        this.setContainedBinding((ViewDataBinding) (this.toolbarBinding = toolbarBinding));
    }
}
