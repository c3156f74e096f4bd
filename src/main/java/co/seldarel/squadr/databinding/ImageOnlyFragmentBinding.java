/*
 * Binding holder for the fragment_image_only layout. It keeps the image view reference and offers
 * static inflate helpers that build the binding from that layout resource.
 */
package co.seldarel.squadr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.seldarel.SquadR.skema.R;

@SuppressWarnings("unused")
public abstract class ImageOnlyFragmentBinding extends ViewDataBinding {
    @NonNull
    public final ImageView image;
    protected ImageOnlyFragmentBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView image
        , Guideline topGuidelineGradient
    ) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
    }
        /**
         * Delegates to the four-argument overload with DataBindingUtil's default component.
         */
        @NonNull
        public static ImageOnlyFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
        @NonNull
        @Deprecated
        public static ImageOnlyFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
            // inflateInternal inflates fragment_image_only, attaching it to root only when
            // attachToRoot is true, and returns its binding; the cast succeeds only if that layout
            // is bound to a subclass of this type.
            return (ImageOnlyFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_image_only, root, attachToRoot, bindingComponent);
        }
}
