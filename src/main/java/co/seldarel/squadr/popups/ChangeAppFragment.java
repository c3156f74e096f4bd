package co.seldarel.squadr.popups;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.f_2;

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
 * is built, because a() reads appSelection straight away.
 */
public class ChangeAppFragment extends dagger.android.support.DaggerDialogFragment {
    PreferencesHelper preferences;
    GoogleFitTracker tracker;
    ResourceResolver stringProvider;

    ConnectAppInfoFragment appSelection;
    private boolean isGoogleFit;

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        s0().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        ToggleButtonsBinding binding = f_2.a(inflater, R.layout.fragment_pop_up_change_appli, container, false);
        final String theme = a(R.string.THEME);
        binding.setSelected(theme.equals("dark"));
        // The match is by display name, not by instance. The result also drives disconnectTracker,
        // so that method depends on a() having run first.
        isGoogleFit = appSelection.getSelectedApp().getDisplayName().equals(TrackerType.GoogleFit.getDisplayName());
        if (isGoogleFit) {
            // When Google Fit is the selected app, the message names Garmin as the app it
            // replaces.
            binding.titleText.setText(String.format(stringProvider.getString(R.string.popup_change_app_confirm),
                    appSelection.getSelectedApp().getDisplayName(),
                    TrackerType.Garmin.getDisplayName()));
        } else {
            binding.titleText.setText(String.format(stringProvider.getString(R.string.popup_change_app_confirm),
                    appSelection.getSelectedApp().getDisplayName(),
                    TrackerType.GoogleFit.getDisplayName()));
        }

        binding.leftButton.setOnClickListener(view -> r0());

        binding.rightButton.setOnClickListener(view -> {
            // The other tracker is dropped before the selected app connects.
            disconnectTracker();
            appSelection.connectTracker();
            r0();
        });
        TypefaceHelper.typeface(binding.c());
        return binding.c();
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
