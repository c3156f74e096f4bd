package co.seldarel.squadr.popups;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;

import com.norbsoft.typefacehelper.TypefaceHelper;

import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.databinding.ToggleButtonsBinding;
import co.seldarel.squadr.managers.ResourceResolver;
import co.seldarel.squadr.trackers.GoogleFitTracker;
import co.seldarel.squadr.trackers.TrackerBase;
import co.seldarel.squadr.trackers.TrackerType;
import co.seldarel.squadr.connect.ConnectAppInfoFragment;
import co.seldarel.squadr.util2.PreferencesHelper;

/**
 * Confirmation popup for switching tracking apps. setAppSelection must be called before the view
 * is built, because onCreateView() reads appSelection straight away; without it the popup dismisses
 * itself.
 */
public class ChangeAppFragment extends dagger.android.support.DaggerDialogFragment {
    PreferencesHelper preferences;
    GoogleFitTracker tracker;
    ResourceResolver stringProvider;

    ConnectAppInfoFragment appSelection;
    private boolean isGoogleFit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Recreated by the system (e.g. after a rotation), the popup has no selection to confirm.
        if (appSelection == null) {
            dismiss();
            return null;
        }
        requireDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        ToggleButtonsBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pop_up_change_appli, container, false);
        final String theme = getString(R.string.THEME);
        binding.setToggled(theme.equals("dark"));
        // The match is by display name, not by instance. The result also drives disconnectTracker,
        // so that method depends on onCreateView() having run first.
        isGoogleFit = appSelection.getApp().getDisplayName().equals(TrackerType.GoogleFit.getDisplayName());
        if (isGoogleFit) {
            // When Google Fit is the selected app, the message names Garmin as the app it
            // replaces.
            binding.textViewTitle.setText(String.format(stringProvider.getString(R.string.popup_change_app_confirm),
                    appSelection.getApp().getDisplayName(),
                    TrackerType.Garmin.getDisplayName()));
        } else {
            binding.textViewTitle.setText(String.format(stringProvider.getString(R.string.popup_change_app_confirm),
                    appSelection.getApp().getDisplayName(),
                    TrackerType.GoogleFit.getDisplayName()));
        }

        binding.buttonLeft.setOnClickListener(view -> dismiss());

        binding.buttonRight.setOnClickListener(view -> {
            // The other tracker is dropped before the selected app connects.
            disconnectTracker();
            appSelection.connectTracker();
            dismiss();
        });
        TypefaceHelper.typeface(binding.getRoot());
        return binding.getRoot();
    }

    /**
     * Garmin also has its stored token cleared; the Google Fit branch only disconnects.
     */
    public void disconnectTracker() {
        if (isGoogleFit) {
            TrackerBase garmin = TrackerType.Garmin.getTracker();
            garmin.disconnect();
            TrackerBase.clearToken(preferences, garmin.getTrackerName());
        } else {
            tracker.disconnect();
        }
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public ChangeAppFragment setAppSelection(ConnectAppInfoFragment appSelection) {
        this.appSelection = appSelection;
        return this;
    }
}
