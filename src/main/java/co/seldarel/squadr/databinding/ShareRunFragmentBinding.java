/*
 * Abstract binding for the fragment_share_run layout. It exposes the share icons, comment input,
 * selected photo and its stroke, title, info and description texts, and a nested toolbar binding.
 * A Boolean shareEnabled is kept for the subclass that implements setShareEnabled. Instances come
 * from inflate, which hands the layout to ViewDataBinding.inflateInternal with the default or a
 * supplied binding component.
 */
package co.seldarel.squadr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import co.seldarel.SquadR.skema.R;

public abstract class ShareRunFragmentBinding extends ViewDataBinding {
    public final co.seldarel.squadr.customs.view.ImageViewColor facebookIcon;
    /**
     * A boxed Boolean, so it is null until setShareEnabled stores a value.
     */
    protected Boolean shareEnabled;
    public final co.seldarel.squadr.customs.view.ImageViewColor twitterIcon;
    public final co.seldarel.squadr.customs.view.ImageViewColor instaIcon;
    public final co.seldarel.squadr.customs.view.ImageViewColor saveIcon;
    public final co.seldarel.squadr.customs.view.ImageViewColor moreIcon;
    public final android.widget.EditText commentInput;
    public final android.widget.ImageView selectedPhoto;
    public final android.widget.ImageView photoStroke;
    public final android.widget.TextView titleText;
    public final android.widget.TextView infoText;
    public final android.widget.TextView descriptionText;
    public final co.seldarel.squadr.databinding.TopBarDefaultBinding toolbarBinding;

    /**
     * Containers such as the photo and picture frames, pictureLayout and vt are accepted, but only
     * the views assigned below are exposed.
     */
    protected ShareRunFragmentBinding(Object bindingComponent, View root, int localFieldCount, co.seldarel.squadr.customs.view.ImageViewColor facebookIcon
        , co.seldarel.squadr.customs.view.ImageViewColor instaIcon, co.seldarel.squadr.customs.view.ImageViewColor moreIcon
        , co.seldarel.squadr.customs.view.ImageViewColor saveIcon, co.seldarel.squadr.customs.view.ImageViewColor twitterIcon
        , android.widget.EditText commentInput, androidx.constraintlayout.widget.ConstraintLayout photoContainer
        , android.widget.FrameLayout pictureFrame, android.widget.FrameLayout photoStrokeFrame
        , android.widget.LinearLayout container, androidx.constraintlayout.widget.ConstraintLayout pictureLayout
        , android.widget.ImageView selectedPhoto, android.widget.ImageView photoStroke
        , android.widget.TextView titleText, android.widget.TextView infoText
        , android.widget.TextView descriptionText, co.seldarel.squadr.databinding.TopBarDefaultBinding toolbarBinding
        , android.view.View vt) {
        super(bindingComponent, root, localFieldCount);
        this.facebookIcon = facebookIcon;
        this.twitterIcon = twitterIcon;
        this.instaIcon = instaIcon;
        this.saveIcon = saveIcon;
        this.moreIcon = moreIcon;
        this.commentInput = commentInput;
        this.selectedPhoto = selectedPhoto;
        this.photoStroke = photoStroke;
        this.titleText = titleText;
        this.infoText = infoText;
        this.descriptionText = descriptionText;
        this.toolbarBinding = toolbarBinding;
        // Linking the toolbar binding makes this binding's passes run the toolbar's pending
        // updates and sends the toolbar's rebind requests through this one.
        setContainedBinding(this.toolbarBinding);
    }
    public abstract void setShareEnabled(Boolean ShareEnabled);
    public static ShareRunFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses whatever default component DataBindingUtil holds when the call is made.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ShareRunFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast relies on fragment_share_run resolving to a subclass of this class; the view is
        // attached to root only when attachToRoot is true.
        return (ShareRunFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_share_run, root, attachToRoot, bindingComponent);
    }

}
