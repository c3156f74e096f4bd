package co.seldarel.squadr.models;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The white-label configuration of this build: which challenge the app is branded for and the
 * features that challenge turns on. On the phone each flavour is its own build; here the start
 * chooses it with the system property {@code squadr.flavour} (SKEMA when unset, the flavour of
 * the R package): SquadRunner, SKEMA, FASTT, Safran, Aerovane, Verdance, ALM, MMH, RFV or BPI.
 * SquadRunner is the unbranded app: not white-label, Facebook login, the editable challenge list
 * and every tracker. The others are single-challenge apps with sign-up by mail, the intro pages
 * on first launch, the rating prompt, French and English, and every step tracker except the
 * discontinued Endomondo and Runtastic; ALM, MMH, RFV and BPI each turn on their own variant,
 * and ALM logs in with Facebook too.
 */
public class ChallengeProfile {

    private final String name = System.getProperty("squadr.flavour", "SKEMA");

    private final boolean challengeALM = name.equals("ALM");
    private final boolean challengeMMH = name.equals("MMH");
    private final boolean challengeRFV = name.equals("RFV");
    private final boolean challengeBPI = name.equals("BPI");

    private final boolean whiteLabel = !name.equals("SquadRunner");
    private final boolean onboarding = true;
    private final boolean ratings = true;
    private final boolean facebook = !whiteLabel || challengeALM;
    private final boolean newsletter = false;
    private final boolean multiChallenge = !whiteLabel;
    private final boolean multiChallengeReadOnly = false;
    private final boolean multiChallengeEditable = !whiteLabel;
    /**
     * Labels in capitals; the dashboard also shows the runner's header and the collective-mission
     * card with it, and every flavour's challenge has a collective mission.
     */
    private final boolean textAllCaps = true;
    private final boolean politeStrings = false;

    private final List<String> languages = Collections.unmodifiableList(Arrays.asList("fr", "en"));

    /** Tracker names as TrackerType names them. */
    private final List<String> trackers = whiteLabel
            ? Collections.unmodifiableList(Arrays.asList("GoogleFit", "Garmin", "RunKeeper", "Strava", "MapMyRun"))
            : Collections.unmodifiableList(Arrays.asList(
                    "GoogleFit", "Garmin", "RunKeeper", "Strava", "MapMyRun", "Endomondo", "Runtastic"));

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
