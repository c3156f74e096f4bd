package co.seldarel.squadr.models;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The white-label configuration of this build: which challenge the app is branded for and the
 * features that challenge turns on. This is the "skema" flavour (SKEMA business school): a
 * single-challenge app with sign-up by mail (no Facebook, no multi-challenge list), the intro
 * pages on first launch, the rating prompt, French and English, and every step tracker except
 * the discontinued Endomondo and Runtastic. None of the ALM, MMH, RFV or BPI variants applies.
 */
public class ChallengeProfile {

    private final String name = "SKEMA";

    private final boolean challengeALM = false;
    private final boolean challengeMMH = false;
    private final boolean challengeRFV = false;
    private final boolean challengeBPI = false;

    private final boolean whiteLabel = true;
    private final boolean onboarding = true;
    private final boolean ratings = true;
    private final boolean facebook = false;
    private final boolean newsletter = false;
    private final boolean multiChallenge = false;
    private final boolean multiChallengeReadOnly = false;
    private final boolean multiChallengeEditable = false;
    private final boolean textAllCaps = false;
    private final boolean politeStrings = false;

    private final List<String> languages = Collections.unmodifiableList(Arrays.asList("fr", "en"));

    /** Tracker names as TrackerType names them. */
    private final List<String> trackers = Collections.unmodifiableList(
            Arrays.asList("GoogleFit", "Garmin", "RunKeeper", "Strava", "MapMyRun"));

    public String getName() {
        return name;
    }

    public boolean isChallengeALM() {
        return challengeALM;
    }

    public boolean isChallengeMMH() {
        return challengeMMH;
    }

    public boolean isChallengeRFV() {
        return challengeRFV;
    }

    public boolean isChallengeBPI() {
        return challengeBPI;
    }

    public boolean isWhiteLabel() {
        return whiteLabel;
    }

    public boolean getOnboarding() {
        return onboarding;
    }

    public boolean getRatings() {
        return ratings;
    }

    public boolean getFacebook() {
        return facebook;
    }

    public boolean getNewsletter() {
        return newsletter;
    }

    public boolean getMultiChallenge() {
        return multiChallenge;
    }

    public boolean getMultiChallengeReadOnly() {
        return multiChallengeReadOnly;
    }

    public boolean isMultiChallengeEditable() {
        return multiChallengeEditable;
    }

    public boolean isTextAllCaps() {
        return textAllCaps;
    }

    public boolean getPoliteStrings() {
        return politeStrings;
    }

    public List<String> getLanguages() {
        return languages;
    }

    public List<String> getTrackers() {
        return trackers;
    }

    /**
     * The shape ShapedImageLoader gives a picture: squads' pictures are rounded squares, runners'
     * pictures are circles.
     */
    public String getImageShape(boolean squad) {
        return squad ? "rounded_corners" : "circle";
    }
}
