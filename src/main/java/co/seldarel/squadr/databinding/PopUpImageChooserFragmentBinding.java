/*
 * Binding holder for fragment_pop_up_image_chooser. It keeps the library, take-photo and add-photo
 * text views and the FrameLayout container, and provides static inflate helpers for that layout.
 * It also declares a showProgress flag with an abstract setter.
 */
package co.seldarel.squadr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.customs.view.TextColor;

@SuppressWarnings("unused")
public abstract class PopUpImageChooserFragmentBinding extends ViewDataBinding {
    @NonNull
    public final TextView chooseLibraryButton;
    @NonNull
    public final TextView takePhotoButton;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final TextColor addPhotoButton;
    protected PopUpImageChooserFragmentBinding(Object bindingComponent, View root, int localFieldCount
        , TextView chooseLibraryButton
        , TextView takePhotoButton
        , FrameLayout container
        , TextColor addPhotoButton
    ) {
        super(bindingComponent, root, localFieldCount);
        this.chooseLibraryButton = chooseLibraryButton;
        this.takePhotoButton = takePhotoButton;
        this.container = container;
        this.addPhotoButton = addPhotoButton;
    }
        /**
         * Uses DataBindingUtil's default component through the four-argument overload.
         */
        @NonNull
        public static PopUpImageChooserFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
        @NonNull
        @Deprecated
        public static PopUpImageChooserFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
            // Returns the binding inflateInternal builds for this layout; the cast requires that
            // layout to be bound to a subclass of this type.
            return (PopUpImageChooserFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_pop_up_image_chooser, root, attachToRoot, bindingComponent);
        }

    /**
     * The subclass decides whether storing the flag affects any view.
     */
    public abstract void setShowProgress(boolean showProgress);

    protected boolean showProgress;

    public boolean getShowProgress() {
        return showProgress;
    }
}
