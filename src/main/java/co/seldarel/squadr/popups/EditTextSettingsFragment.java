/*
 * Builds a non-cancelable, untitled popup with one text input for editing a single profile
 * setting. The "field" argument picks the title, which is shown as both the error text and the
 * input hint, and the password key also switches the input to masked entry. The "current value"
 * argument prefills the input and puts the cursor at its end. Click listeners come from the two
 * setters and are attached while the view is built. The binding is public, so other code can reach
 * the input once the view exists.
 */
package co.seldarel.squadr.popups;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import androidx.databinding.DataBindingUtil;

import com.norbsoft.typefacehelper.TypefaceHelper;

import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.databinding.EditFieldBinding;
import co.seldarel.squadr.units.SettingKey;

public class EditTextSettingsFragment extends dagger.android.support.DaggerDialogFragment {
    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;
    /**
     * Assigned in onCreateView, so it is null until the view has been built.
     */
    public EditFieldBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        requireDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside taps won't close the popup, so closing it is left to whatever
        // the supplied listeners do.
        setCancelable(false);

        binding = DataBindingUtil.inflate(inflater, co.seldarel.SquadR.skema.R.layout.fragment_pop_up_edit_text_settings, container, false);
        final String theme = getString(R.string.THEME);
        // The dark-theme flag comes from comparing the THEME string resource with "dark", and it
        // is passed to the layout's enabled variable.
        binding.setEnabled(theme.equals("dark"));
        String title;

        if (getArguments() != null) {
            if (getArguments().containsKey("field")) {
                String field = getArguments().getString("field");

                if (field != null && !TextUtils.isEmpty(field)) {
                    // title starts as null, so a key that matches no branch leaves the error text
                    // and hint untouched, because TextUtils.isEmpty(null) is true.
                    title = null;

                    if (field.contentEquals(SettingKey.FIRSTNAME.getValue())) {
                        title = getResources().getString(R.string.settings_profile_firstname);

                    } else if (field.contentEquals(SettingKey.LASTNAME.getValue())) {
                        title = getResources().getString(R.string.settings_profile_lastname);

                    } else if (field.contentEquals(SettingKey.INFO.getValue())) {
                        title = getResources().getString(R.string.settings_profile_complementaryinfo);

                    } else if (field.contentEquals(SettingKey.SQUADNAME.getValue())) {
                        title = getString(co.seldarel.SquadR.skema.R.string.signin_squad_name_team);

                    } else if (field.contentEquals(SettingKey.EMAIL.getValue())) {
                        title = getResources().getString(R.string.general_mail);

                    } else if (field.contentEquals(SettingKey.PASSWORD.getValue())) {
                        title = getResources().getString(R.string.general_password);
                        // Only this branch changes the input type; every other key keeps the input
                        // type set in the layout.
                        binding.input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    }

                    if (!TextUtils.isEmpty(title)) {
                        binding.errorText.setText(title);
                        binding.input.setHint(title);

                    }
                }
            }

            // A null or empty value clears the input and puts the cursor at 0. For "Bob" the text
            // is set and the cursor goes to index 3, after the last character.
            if (getArguments().containsKey("current value")) {
                final String currentText = getArguments().getString("current value");
                if (!TextUtils.isEmpty(currentText)) {
                    binding.input.setText(currentText);
                    binding.input.setSelection(currentText.length());

                } else {
                    binding.input.setText("");
                    binding.input.setSelection(0);
                }
            }
        }

        // The input text takes the accent color only while a context is available.
        if (getContext() != null) {
            int ogColor = androidx.core.content.ContextCompat.getColor(getContext(), R.color.colorAccent);
            binding.input.setTextColor(ogColor);
        }

        // The listeners are read from the fields at this point: the positive one goes on the hint
        // view and the negative one on the label view, and a null listener leaves that view with
        // no click handler.
        binding.hint.setOnClickListener(positiveListener);
        binding.label.setOnClickListener(negativeListener);

        // Focus and the keyboard are requested 50 ms later instead of at once, because the input
        // is not yet attached to a window while onCreateView runs.
        binding.input.postDelayed(() -> {
            binding.input.requestFocus();
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(binding.input, 0);
            }
        }, 50L);

        TypefaceHelper.typeface(binding.getRoot());
        return binding.getRoot();
    }

    /**
     * Stores the listener that onCreateView attaches to the hint view.
     */
    public void setPositiveListener(View.OnClickListener positiveListener) {
        this.positiveListener = positiveListener;
    }

    /**
     * Like setPositiveListener, this only takes effect if it is called before the view is built.
     */
    public void setNegativeListener(View.OnClickListener negativeListener) {
        this.negativeListener = negativeListener;
    }
}
