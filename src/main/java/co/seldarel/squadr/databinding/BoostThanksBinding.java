/*
 * Holds direct references to the views of a popup layout, plus two string values: a message and an
 * image id. A concrete subclass implements setMessage and setImageId, and that subclass is what
 * inflation returns. The getters here only read the protected fields. The three-argument inflate
 * picks the default binding component and hands off to the four-argument form, which inflates the
 * layout and casts the result to this type.
 */
package co.seldarel.squadr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.seldarel.SquadR.skema.R;

import com.airbnb.lottie.LottieAnimationView;

public abstract class BoostThanksBinding extends ViewDataBinding {
    public final ImageView closeButton;
    public final NestedScrollView scroll;
    public final TextView titleText;
    public final ImageView image;
    public final LottieAnimationView animation;
    public final RecyclerView list;
    public final TextView buttonText;
    public final TextView subtitleText;
    public final TextView bodyText;
    /**
     * Read back by getMessage. Nothing in this class writes it, so it stays null until a subclass
     * setter assigns a value.
     */
    protected String mMessage;
    protected String mImageId;


    protected BoostThanksBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView closeButton
        , FrameLayout frameLayout
        , NestedScrollView scroll
        , TextView titleText
        , ImageView image
        , LottieAnimationView animation
        , RecyclerView list
        , TextView buttonText
        , TextView subtitleText
        , TextView bodyText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.scroll = scroll;
        this.titleText = titleText;
        this.image = image;
        this.animation = animation;
        this.list = list;
        this.buttonText = buttonText;
        this.subtitleText = subtitleText;
        this.bodyText = bodyText;
    }

    public abstract void setMessage(String message);

    @androidx.annotation.Nullable
    public String getMessage() {
        return mMessage;
    }
    /**
     * The parameter is named imageUrl, but the value is read back as the image id through
     * getImageId.
     */
    public abstract void setImageId(String imageUrl);

    @androidx.annotation.Nullable
    public String getImageId() {
        return mImageId;
    }
    public static BoostThanksBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses whatever component DataBindingUtil holds as the process-wide default.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BoostThanksBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // inflateInternal inflates the popup layout under root and returns the binding made for
        // it. The view is attached to root only when attachToRoot is true. The result is cast to
        // this abstract type.
        return (BoostThanksBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, R.layout.popup_boost_thanks, root, attachToRoot, bindingComponent);
    }
}
