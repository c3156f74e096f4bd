package co.seldarel.squadr.popups;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.databinding.f_2;

import com.norbsoft.typefacehelper.TypefaceHelper;

import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.databinding.EditProfileBinding;
import co.seldarel.squadr.trackers.EndomondoRuntasticTracker;
import co.seldarel.squadr.util2.Base64Encryptor;
import co.seldarel.squadr.util2.PreferencesHelper;

public class EndomondoLoginFragment extends dagger.android.support.DaggerDialogFragment {
    PreferencesHelper preferences;

    private EndomondoRuntasticTracker loginListener;
    private EditProfileBinding binding;

    /**
     * The handler is kept only in a field, not in the arguments, so an instance made any other way
     * has none. Every use checks for null.
     */
    public static EndomondoLoginFragment newInstance(EndomondoRuntasticTracker loginHandler) {
        final EndomondoLoginFragment fragment = new EndomondoLoginFragment();
        fragment.loginListener = loginHandler;
        return fragment;
    }

    @Override
    public void X() {
        // The handler hears about the close before super.X() runs.
        if (loginListener != null) loginListener.onLoginDialogClosed();

        super.X();
    }

    @Override
    public void c0() {
        super.c0();
        // Pan mode keeps the focused field visible when the keyboard opens, instead of resizing
        // the window.
        h().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    /**
     * Undoes the submit click so the user can try again.
     */
    public void showLoginButton() {
        binding.submitButton.setVisibility(View.VISIBLE);
        binding.progressBar.setVisibility(View.GONE);
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        s0().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        k(false);

        binding = f_2.a(inflater, R.layout.fragment_pop_up_login_endomondo, container, false);
        final String theme = a(R.string.THEME);
        binding.setSelected(theme.equals("dark"));

        binding.backgroundImage.setOnClickListener(view -> r0());
        binding.submitButton.setOnClickListener(view -> {
            // Hiding the button blocks a second submit while a login is in progress.
            binding.submitButton.setVisibility(View.GONE);
            binding.progressBar.setVisibility(View.VISIBLE);
            String encryptionKey = preferences.getString("salt");
            final Base64Encryptor encryptor = new Base64Encryptor(encryptionKey);

            if (loginListener != null) {
                // Only the password is encrypted, using the key stored under "salt"; the name is
                // passed as typed.
                loginListener.login(binding.nameInput.getText().toString(), encryptor.encrypt(binding.passwordInput.getText().toString()));
            }
        });

        binding.nameInput.setOnClickListener(view -> {
            // Tapping a field brings the button back. INVISIBLE keeps the progress bar's space,
            // unlike GONE in showLoginButton.
            binding.submitButton.setVisibility(View.VISIBLE);
            binding.progressBar.setVisibility(View.INVISIBLE);
        });

        binding.passwordInput.setOnClickListener(view -> {
            binding.submitButton.setVisibility(View.VISIBLE);
            binding.progressBar.setVisibility(View.INVISIBLE);
        });

        TypefaceHelper.typeface(binding.c());
        return binding.c();
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);

        binding.nameInput.requestFocus();
        binding.nameInput.postDelayed(() -> {
            // The 200 ms delay can outlast attachment, so h() is checked before use.
            if (h() != null) {
                InputMethodManager imm = (InputMethodManager) h().getSystemService(Context.INPUT_METHOD_SERVICE);

                if (imm != null) {
                    imm.showSoftInput(binding.nameInput, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        }, 200L);
    }
}
