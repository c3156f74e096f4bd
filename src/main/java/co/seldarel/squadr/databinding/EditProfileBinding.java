/*
 * Abstract binding for a profile editing form. It exposes the name and password inputs, submit
 * button, title, error text, progress bar and background image, and declares setters for a User
 * and a loading flag that a concrete subclass implements.
 */
package co.seldarel.squadr.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EditProfileBinding extends ViewDataBinding {
    public final android.widget.ImageView backgroundImage;
    public final android.widget.ProgressBar progressBar;
    /**
     * Protected, so the subclass that implements setUser can store the value and read it back when
     * it binds the views.
     */
    protected co.seldarel.squadr.models.runner.User user;
    public final android.widget.EditText nameInput;
    /**
     * A primitive, so it reads false until setLoading is called.
     */
    protected boolean loading;
    public final android.widget.TextView titleText;
    public final co.seldarel.squadr.customs.view.ButtonColor submitButton;
    public final android.widget.EditText passwordInput;
    public final android.widget.TextView errorText;

    protected EditProfileBinding(Object bindingComponent, View root, int localFieldCount, android.widget.ImageView backgroundImage
        , android.widget.ProgressBar progressBar, android.widget.ScrollView formLayout
        , android.widget.RelativeLayout formContainer, android.widget.EditText nameInput
        , android.widget.TextView titleText, co.seldarel.squadr.customs.view.ButtonColor submitButton
        , android.widget.RelativeLayout supportLayout, android.widget.EditText passwordInput
        , android.widget.TextView errorText) {
        // The form, container and support layouts are accepted here, but only the views stored
        // below are exposed.
        super(bindingComponent, root, localFieldCount);
        this.backgroundImage = backgroundImage;
        this.progressBar = progressBar;
        this.nameInput = nameInput;
        this.titleText = titleText;
        this.submitButton = submitButton;
        this.passwordInput = passwordInput;
        this.errorText = errorText;
    }
    public abstract void setLoading(boolean loading);
    public abstract void setUser(co.seldarel.squadr.models.runner.User user);

}
