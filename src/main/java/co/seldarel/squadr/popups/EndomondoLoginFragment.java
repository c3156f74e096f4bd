/*
 * Shows a non-cancelable login popup with name and password inputs and a submit button that gives
 * way to a progress bar. On submit, the password text is passed through a Base64Encryptor keyed by
 * the preference stored under "salt", and the name together with that result goes to the tracker
 * handler given to newInstance. showLoginButton restores the button and hides the progress bar.
 * When the fragment is destroyed, the handler is told to clear its stale token.
 */
package co.seldarel.squadr.popups;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.databinding.DataBindingUtil;

import com.norbsoft.typefacehelper.TypefaceHelper;

import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.databinding.EditProfileBinding;
import co.seldarel.squadr.trackers.EndomondoRuntasticTracker;
import co.seldarel.squadr.util2.Base64Encryptor;
import co.seldarel.squadr.util2.PreferencesHelper;

public class EndomondoLoginFragment extends dagger.android.support.DaggerDialogFragment {
    /**
     * Set through EndomondoLoginFragment_MembersInjector; the submit handler reads the "salt" key
     * from it.
     */
    PreferencesHelper preferences;

    /**
     * This is null when the fragment is created without newInstance, for example when the system
     * recreates it, and every use of it is null-checked.
     */
    private EndomondoRuntasticTracker loginListener;
    private EditProfileBinding binding;

    /**
     * The handler is kept in a plain field rather than in the arguments Bundle, so it does not
     * survive recreation.
     */
    public static EndomondoLoginFragment newInstance(EndomondoRuntasticTracker loginHandler) {
        final EndomondoLoginFragment fragment = new EndomondoLoginFragment();
        fragment.loginListener = loginHandler;
        return fragment;
    }

    @Override
    public void onDestroy() {
        // The handler hears about the close before super.onDestroy() runs.
        if (loginListener != null) loginListener.clearStaleToken();

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pan mode shifts the window instead of resizing it, so the focused input stays visible
        // above the keyboard. The mode is set on the host activity's window.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    /**
     * Must be called only after onCreateView, because that is where binding is assigned.
     */
    public void showLoginButton() {
        binding.submitButton.setVisibility(View.VISIBLE);
        binding.progressBar.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        requireDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pop_up_login_endomondo, container, false);
        final String theme = getString(R.string.THEME);
        binding.setLoading(theme.equals("dark"));

        // A tap on the background image still dismisses the popup; setCancelable(false) blocks
        // only back presses and outside touches.
        binding.backgroundImage.setOnClickListener(view -> dismiss());
        binding.submitButton.setOnClickListener(view -> {
            // The button is hidden before login is called, so it can't send a second request until
            // showLoginButton runs or an input is tapped.
            binding.submitButton.setVisibility(View.GONE);
            binding.progressBar.setVisibility(View.VISIBLE);
            String encryptionKey = preferences.getString("salt");
            final Base64Encryptor encryptor = new Base64Encryptor(encryptionKey);

            if (loginListener != null) {
                loginListener.login(binding.nameInput.getText().toString(), encryptor.encrypt(binding.passwordInput.getText().toString()));
            }
        });

        // A tap on either input brings the button back. The progress bar goes INVISIBLE here and
        // keeps its layout space, unlike the GONE used in showLoginButton.
        binding.nameInput.setOnClickListener(view -> {
            binding.submitButton.setVisibility(View.VISIBLE);
            binding.progressBar.setVisibility(View.INVISIBLE);
        });

        binding.passwordInput.setOnClickListener(view -> {
            binding.submitButton.setVisibility(View.VISIBLE);
            binding.progressBar.setVisibility(View.INVISIBLE);
        });

        TypefaceHelper.typeface(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Focus is requested at once, but the keyboard is asked for 200 ms later, once the dialog
        // window is showing.
        binding.nameInput.requestFocus();
        binding.nameInput.postDelayed(() -> {
            // The 200 ms delay can outlast attachment, so getActivity() is checked before use.
            if (getActivity() != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

                if (imm != null) {
                    imm.showSoftInput(binding.nameInput, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        }, 200L);
    }
}
