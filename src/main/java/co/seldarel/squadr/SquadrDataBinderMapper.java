/*
 * Maps an Android layout resource id and its inflated root view to the ViewDataBinding object for
 * that layout. A static SparseIntArray turns each R.layout id into a local id from 1 to 112.
 * getDataBinder splits those local ids into blocks of fifty and hands each block to one of three
 * switch methods. Each case checks the root view's tag against the one string "layout/<name>_0"
 * and either builds that layout's binding class or throws. getLayoutId goes the other way, from
 * such a tag back to an R.layout id, and collectDependencies names one further mapper.
 */
package co.seldarel.squadr;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.databinding.ChallengeEndBindingImpl;
import co.seldarel.squadr.databinding.MainActivityBindingImpl;
import co.seldarel.squadr.databinding.RunActivityBinding;
import co.seldarel.squadr.databinding.SplashScreenBinding;
import co.seldarel.squadr.databinding.ButtonTextBinding;
import co.seldarel.squadr.databinding.LoginFacebookBinding;
import co.seldarel.squadr.databinding.LabelLayoutBinding;
import co.seldarel.squadr.databinding.DrawerProfileBindingImpl;
import co.seldarel.squadr.databinding.FragmentSettingsBinding;
import co.seldarel.squadr.databinding.StepsFragmentBinding;
import co.seldarel.squadr.databinding.FrameLayoutBindingImpl;
import co.seldarel.squadr.databinding.ConfirmPopupBinding2;
import co.seldarel.squadr.databinding.ChallengeSponsoBinding;
import co.seldarel.squadr.databinding.SquadChallengeBindingImpl;
import co.seldarel.squadr.databinding.FrameContainerBinding;
import co.seldarel.squadr.databinding.ChatLayoutBindingImpl;
import co.seldarel.squadr.databinding.ConnectAppBindingImpl;
import co.seldarel.squadr.databinding.ConnectSettingsBindingImpl;
import co.seldarel.squadr.databinding.TrackerListBinding;
import co.seldarel.squadr.databinding.SynchroSettingsBinding;
import co.seldarel.squadr.databinding.FragmentCreateAccountBindingImpl;
import co.seldarel.squadr.databinding.FragmentSignInLayoutBinding;
import co.seldarel.squadr.databinding.MissionBinding2;
import co.seldarel.squadr.databinding.ImageOnlyFragmentBindingImpl;
import co.seldarel.squadr.databinding.LeaderboardBinding;
import co.seldarel.squadr.databinding.LoginBinding;
import co.seldarel.squadr.databinding.MailActivationBindingImpl;
import co.seldarel.squadr.databinding.EventsFilterBinding;
import co.seldarel.squadr.databinding.MedalsLayoutBindingImpl;
import co.seldarel.squadr.databinding.MissionBindingImpl;
import co.seldarel.squadr.databinding.OnboardingFragmentBindingImpl;
import co.seldarel.squadr.databinding.DialogButtonsBinding;
import co.seldarel.squadr.databinding.BoostPopupBinding2;
import co.seldarel.squadr.databinding.ConfirmPopupBinding;
import co.seldarel.squadr.databinding.MissionTeamBinding;
import co.seldarel.squadr.databinding.EditPopupBinding;
import co.seldarel.squadr.databinding.PopUpImageChooserFragmentBindingImpl;
import co.seldarel.squadr.databinding.LoginPopupBinding;
import co.seldarel.squadr.databinding.PopUpHeaderBinding;
import co.seldarel.squadr.databinding.DialogBindingImpl;
import co.seldarel.squadr.databinding.ChallengeDialogBindingImpl;
import co.seldarel.squadr.databinding.PickerDialogBinding;
import co.seldarel.squadr.databinding.ChallengeDialogBindingImpl2;
import co.seldarel.squadr.databinding.PopUpValidateCancel2TextsBinding;
import co.seldarel.squadr.databinding.ProfileFragmentBinding2;
import co.seldarel.squadr.databinding.QuizBinding2;
import co.seldarel.squadr.databinding.RunTabsBinding;
import co.seldarel.squadr.databinding.RunDetailsBinding;
import co.seldarel.squadr.databinding.SearchBinding;
import co.seldarel.squadr.databinding.SettingsFragmentBinding;
import co.seldarel.squadr.databinding.FrameLayoutOnlyBindingImpl;
import co.seldarel.squadr.databinding.RunDetailsBinding2;
import co.seldarel.squadr.databinding.SquadCreateBinding;
import co.seldarel.squadr.databinding.SignInPasscodeBindingImpl;
import co.seldarel.squadr.databinding.SignInBinding;
import co.seldarel.squadr.databinding.TeamPostsLayoutBindingImpl;
import co.seldarel.squadr.databinding.FrameBindingImpl;
import co.seldarel.squadr.databinding.SponsoredChallengeBinding;
import co.seldarel.squadr.databinding.StatisticsTabsBinding;
import co.seldarel.squadr.databinding.StatisticsBinding2;
import co.seldarel.squadr.databinding.StatisticsDetailsBinding;
import co.seldarel.squadr.databinding.RunShareBinding;
import co.seldarel.squadr.databinding.RunProfileBindingImpl;
import co.seldarel.squadr.databinding.ShareRunBindingImpl;
import co.seldarel.squadr.databinding.RunStatsBinding;
import co.seldarel.squadr.databinding.ProgressionStatsBinding;
import co.seldarel.squadr.databinding.StatisticsRunsBindingImpl;
import co.seldarel.squadr.databinding.TeamDetailBinding;
import co.seldarel.squadr.databinding.SquadTeamBinding;
import co.seldarel.squadr.databinding.HomeFragmentBinding;
import co.seldarel.squadr.databinding.UserHeaderBinding;
import co.seldarel.squadr.databinding.SquadProfileBindingImpl;
import co.seldarel.squadr.databinding.ChatItemBinding;
import co.seldarel.squadr.databinding.DateDividerBinding;
import co.seldarel.squadr.databinding.MessageItemBinding;
import co.seldarel.squadr.databinding.RoundedCardBindingImpl;
import co.seldarel.squadr.databinding.ChatMessageBindingImpl;
import co.seldarel.squadr.databinding.TextItemBinding;
import co.seldarel.squadr.databinding.SquadBattleResultBinding;
import co.seldarel.squadr.databinding.RankItemBindingImpl;
import co.seldarel.squadr.databinding.DrawerPasscodeBindingImpl;
import co.seldarel.squadr.databinding.LevelProgressBinding;
import co.seldarel.squadr.databinding.LevelLockBinding;
import co.seldarel.squadr.databinding.CircleImageBindingImpl;
import co.seldarel.squadr.databinding.ContributionItemBinding;
import co.seldarel.squadr.databinding.GradientHeaderBinding;
import co.seldarel.squadr.databinding.LeagueEntityBinding;
import co.seldarel.squadr.databinding.GainBoostBinding;
import co.seldarel.squadr.databinding.SearchResultBindingImpl;
import co.seldarel.squadr.databinding.MedalItemBindingImpl;
import co.seldarel.squadr.databinding.AboutUsBinding;
import co.seldarel.squadr.databinding.ProfileHeaderBinding2;
import co.seldarel.squadr.databinding.SquadItemBindingImpl;
import co.seldarel.squadr.databinding.BoostItemBindingImpl;
import co.seldarel.squadr.databinding.InviteRunnerBinding;
import co.seldarel.squadr.databinding.AchievementItemBinding;
import co.seldarel.squadr.databinding.RunDetailBinding;
import co.seldarel.squadr.databinding.ListItemBindingImpl;
import co.seldarel.squadr.databinding.ActivityCardBinding;
import co.seldarel.squadr.databinding.GoalCardBinding;
import co.seldarel.squadr.databinding.ImageDescriptionBinding;
import co.seldarel.squadr.databinding.TrackerItemBindingImpl;
import co.seldarel.squadr.databinding.BoostItemBindingImpl2;
import co.seldarel.squadr.databinding.BoostAnimationBinding;
import co.seldarel.squadr.databinding.LastActivityBinding;
import co.seldarel.squadr.databinding.HelpDialogBindingImpl;
import co.seldarel.squadr.databinding.BoostPopupBindingImpl;
import co.seldarel.squadr.databinding.BoostPopupBinding;
import co.seldarel.squadr.databinding.PopupDiskFreeBinding;
import co.seldarel.squadr.databinding.RecyclerPopUpBinding;
import co.seldarel.squadr.databinding.RatingFragmentBindingImpl;
import co.seldarel.squadr.databinding.MainToolbarBinding;
import co.seldarel.squadr.databinding.ItemContentBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance fields: every lookup reads the static layoutIds table, so one instance gives
 * the same answers however often it is called. Adding a layout takes three matching edits: a new
 * constant, a put in the static block, and a case in the group method that getDataBinder picks for
 * that constant's value.
 */
public class SquadrDataBinderMapper extends androidx.databinding.DataBinderMapper {

    /**
     * Local ids start at 1 and run to 112 with no gaps, and none is 0. layoutIds.get returns 0 for
     * a key it does not hold, so 0 must stay free to mean "no binding here". A new id must be
     * positive and unique.
     */
    private static final int LAYOUT_ACTIVITYCHALLENGEEND = 1;

    private static final int LAYOUT_ACTIVITYMAIN = 2;

    private static final int LAYOUT_ACTIVITYRUN = 3;

    private static final int LAYOUT_ACTIVITYSPLASHSCREEN = 4;

    private static final int LAYOUT_BUTTON = 5;

    private static final int LAYOUT_BUTTONFACEBOOK = 6;

    private static final int LAYOUT_CUSTOMBASEBUTTON = 7;

    private static final int LAYOUT_DRAWERHEADER = 8;

    private static final int LAYOUT_DRAWERMENU = 9;

    private static final int LAYOUT_FRAGMENTACTIVITY = 10;

    private static final int LAYOUT_FRAGMENTACTIVITYCONTAINER = 11;

    private static final int LAYOUT_FRAGMENTALERTYESNO = 12;

    private static final int LAYOUT_FRAGMENTCHALLENGESPONSO = 13;

    private static final int LAYOUT_FRAGMENTCHAT = 14;

    private static final int LAYOUT_FRAGMENTCHATCONTAINER = 15;

    private static final int LAYOUT_FRAGMENTCHATCONVERSATIONPRIVATE = 16;

    private static final int LAYOUT_FRAGMENTCONNECTAPP = 17;

    private static final int LAYOUT_FRAGMENTCONNECTAPPINFO = 18;

    private static final int LAYOUT_FRAGMENTCONNECTAPPLIST = 19;

    private static final int LAYOUT_FRAGMENTCONNECTAPPSYNCHRO = 20;

    private static final int LAYOUT_FRAGMENTCREATEACCOUNT = 21;

    private static final int LAYOUT_FRAGMENTFIRSTTIMESIGN = 22;

    private static final int LAYOUT_FRAGMENTGLOBALMISSION = 23;

    private static final int LAYOUT_FRAGMENTIMAGEONLY = 24;

    private static final int LAYOUT_FRAGMENTLEAGUE = 25;

    private static final int LAYOUT_FRAGMENTLOGINSCREEN = 26;

    private static final int LAYOUT_FRAGMENTMAILACTIVATION = 27;

    private static final int LAYOUT_FRAGMENTMAPEVENTS = 28;

    private static final int LAYOUT_FRAGMENTMEDALSDISTRIBUTION = 29;

    private static final int LAYOUT_FRAGMENTMISSION = 30;

    private static final int LAYOUT_FRAGMENTONBOARDING = 31;

    private static final int LAYOUT_FRAGMENTPOPUPBASIC = 32;

    private static final int LAYOUT_FRAGMENTPOPUPBOOSTINFO = 33;

    private static final int LAYOUT_FRAGMENTPOPUPCHANGEAPPLI = 34;

    private static final int LAYOUT_FRAGMENTPOPUPCONTRIBUTORS = 35;

    private static final int LAYOUT_FRAGMENTPOPUPEDITTEXTSETTINGS = 36;

    private static final int LAYOUT_FRAGMENTPOPUPIMAGECHOOSER = 37;

    private static final int LAYOUT_FRAGMENTPOPUPLOGINENDOMONDO = 38;

    private static final int LAYOUT_FRAGMENTPOPUPNEWALERT = 39;

    private static final int LAYOUT_FRAGMENTPOPUPOKDIALOG = 40;

    private static final int LAYOUT_FRAGMENTPOPUPPICKERSETTINGS = 41;

    private static final int LAYOUT_FRAGMENTPOPUPTEAMMANAGEMENT = 42;

    /**
     * The constant drops the underscores of fragment_pop_up_validate_cancel_2_texts. Its tag keeps
     * them, including the inner "_2", as "layout/fragment_pop_up_validate_cancel_2_texts_0".
     */
    private static final int LAYOUT_FRAGMENTPOPUPVALIDATECANCEL2TEXTS = 43;

    private static final int LAYOUT_FRAGMENTPROFILE = 44;

    private static final int LAYOUT_FRAGMENTQUIZ = 45;

    private static final int LAYOUT_FRAGMENTRUNEND = 46;

    private static final int LAYOUT_FRAGMENTRUNENDSUMMARY = 47;

    private static final int LAYOUT_FRAGMENTSEARCH = 48;

    private static final int LAYOUT_FRAGMENTSETTINGSACCOUNT = 49;

    /**
     * 50 is the last id of group one: (50 - 1) / 50 = 0 in getDataBinder, so createGroupOneBinding
     * builds this layout. Inserting an id before this one would push it across the boundary unless
     * its case moves to createGroupTwoBinding as well.
     */
    private static final int LAYOUT_FRAGMENTSETTINGSCONTAINER = 50;

    /**
     * 51 opens group two: (51 - 1) / 50 = 1. createGroupTwoBinding must therefore hold a case for
     * this id and for every id up to 100.
     */
    private static final int LAYOUT_FRAGMENTSHARERUN = 51;

    private static final int LAYOUT_FRAGMENTSIGNUPCREATESQUAD = 52;

    private static final int LAYOUT_FRAGMENTSIGNUPPASSCODE = 53;

    private static final int LAYOUT_FRAGMENTSIGNUPPROFILE = 54;

    private static final int LAYOUT_FRAGMENTSOCIALWALL = 55;

    private static final int LAYOUT_FRAGMENTSOCIALWALLCONTAINER = 56;

    private static final int LAYOUT_FRAGMENTSPONSOREDRANKINGS = 57;

    private static final int LAYOUT_FRAGMENTSTATISTICS = 58;

    /**
     * The constant drops the underscore of fragment_statistics_2, but the tag keeps it:
     * "layout/fragment_statistics_2_0". It is a separate layout from fragment_statistics (id 58),
     * with its own binding class.
     */
    private static final int LAYOUT_FRAGMENTSTATISTICS2 = 59;

    private static final int LAYOUT_FRAGMENTSTATISTICSDETAILS = 60;

    private static final int LAYOUT_FRAGMENTSTATISTICSDETAILSMAP = 61;

    private static final int LAYOUT_FRAGMENTSTATISTICSDETAILSPOINTS = 62;

    private static final int LAYOUT_FRAGMENTSTATISTICSDETAILSSHARERUN = 63;

    private static final int LAYOUT_FRAGMENTSTATISTICSDETAILSSTATISTICS = 64;

    private static final int LAYOUT_FRAGMENTSTATISTICSPROGRESSION = 65;

    private static final int LAYOUT_FRAGMENTSTATISTICSRUNS = 66;

    private static final int LAYOUT_FRAGMENTTEAM = 67;

    /**
     * fragment_team_old keeps its own id, tag and binding class next to fragment_team (id 67).
     * Both are routed to group two, since (67 - 1) / 50 and (68 - 1) / 50 both give 1.
     */
    private static final int LAYOUT_FRAGMENTTEAMOLD = 68;

    private static final int LAYOUT_FRAGMENTTODO = 69;

    private static final int LAYOUT_ITEMBOOSTWHO = 70;

    private static final int LAYOUT_ITEMCHALLENGE = 71;

    private static final int LAYOUT_ITEMCHAT = 72;

    private static final int LAYOUT_ITEMCHATBULLECENTRE = 73;

    private static final int LAYOUT_ITEMCHATBULLEDROITE = 74;

    private static final int LAYOUT_ITEMCHATBULLEGAUCHE = 75;

    private static final int LAYOUT_ITEMCHATBULLEGAUCHEPHOTO = 76;

    private static final int LAYOUT_ITEMCHATBULLETEAMMANAGEMENT = 77;

    private static final int LAYOUT_ITEMCHILDLEADERBOARDRANK = 78;

    private static final int LAYOUT_ITEMCHILDLEADERBOARDRANKLEAGUE = 79;

    private static final int LAYOUT_ITEMJOINCHALLENGE = 80;

    private static final int LAYOUT_ITEMLEVELGLOBALCHALLENGE = 81;

    private static final int LAYOUT_ITEMLEVELLOCKED = 82;

    private static final int LAYOUT_ITEMMEMBERSCONTRIBUTORS = 83;

    private static final int LAYOUT_ITEMMEMBERSCONTRIBUTORSAUGMENTED = 84;

    private static final int LAYOUT_ITEMONBOARDING = 85;

    private static final int LAYOUT_ITEMRANKINGENTITY = 86;

    private static final int LAYOUT_ITEMRUNENDBOOST = 87;

    private static final int LAYOUT_ITEMSEARCH = 88;

    private static final int LAYOUT_ITEMSECTIONLEADERBOARD = 89;

    private static final int LAYOUT_ITEMSECTIONMENUEXPANDABLE = 90;

    private static final int LAYOUT_ITEMSETTINGSCHALLENGE = 91;

    private static final int LAYOUT_ITEMSIGNUPSQUADS = 92;

    private static final int LAYOUT_ITEMSOCIALWALLTEAMPOST = 93;

    private static final int LAYOUT_ITEMSQUADADDMEMBER = 94;

    private static final int LAYOUT_ITEMSTATISTICSACHIEVEMENT = 95;

    private static final int LAYOUT_ITEMSTATISTICSRUNS = 96;

    private static final int LAYOUT_ITEMSTATS2 = 97;

    private static final int LAYOUT_ITEMTODO = 98;

    private static final int LAYOUT_ITEMTODOGLOBALCHALLENGE = 99;

    /**
     * 100 is the last id of group two: (100 - 1) / 50 = 1. The next id crosses into group three.
     */
    private static final int LAYOUT_ITEMTODOHEADER = 100;

    /**
     * 101 opens group three: (101 - 1) / 50 = 2, the highest block getDataBinder dispatches. An id
     * of 151 or more would give 3, match no case and yield null from getDataBinder.
     */
    private static final int LAYOUT_ITEMTRACKER = 101;

    private static final int LAYOUT_ITEMUSERBOOST = 102;

    private static final int LAYOUT_ITEMVALUEBOOST = 103;

    /**
     * The doubled LAYOUT comes from the layout's own name, layout_activity. Its tag is
     * "layout/layout_activity_0", and getLayoutId strips that back to the field name
     * layout_activity.
     */
    private static final int LAYOUT_LAYOUTACTIVITY = 104;

    private static final int LAYOUT_LAYOUTHELPSETTINGS = 105;

    private static final int LAYOUT_POPUPBOOSTTHANKS = 106;

    private static final int LAYOUT_POPUPBOOSTWHO = 107;

    private static final int LAYOUT_POPUPDISKFREE = 108;

    private static final int LAYOUT_POPUPEVENT = 109;

    private static final int LAYOUT_POPUPRATING = 110;

    private static final int LAYOUT_TOPBAR = 111;

    /**
     * 112 is both the highest local id and the number of layouts this mapper serves. layoutIds
     * below is sized to it.
     */
    private static final int LAYOUT_TOPBARDEFAULT = 112;

    /**
     * Keys are R.layout resource ids and values are the local ids above. SparseIntArray stores int
     * keys without boxing, and get returns 0 for a missing key, which no local id uses, so a 0
     * result means the layout is not mapped. The initial capacity equals the 112 entries, so the
     * static block fills it without growing.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(112);

    static {
        // Runs once, when the class is initialised, before any method here can read layoutIds. The
        // order of puts has no effect on lookups, because SparseIntArray keeps its keys sorted as
        // they are inserted. Nothing in this class writes to the table after this block.
        layoutIds.put(R.layout.activity_challenge_end, LAYOUT_ACTIVITYCHALLENGEEND);
        layoutIds.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        layoutIds.put(R.layout.activity_run, LAYOUT_ACTIVITYRUN);
        layoutIds.put(R.layout.activity_splashscreen, LAYOUT_ACTIVITYSPLASHSCREEN);
        // The layout named button gets local id 5; its root must carry the tag "layout/button_0"
        // for createGroupOneBinding to accept it.
        layoutIds.put(R.layout.button, LAYOUT_BUTTON);
        layoutIds.put(R.layout.button_facebook, LAYOUT_BUTTONFACEBOOK);
        layoutIds.put(R.layout.custom_base_button, LAYOUT_CUSTOMBASEBUTTON);
        layoutIds.put(R.layout.drawer_header, LAYOUT_DRAWERHEADER);
        layoutIds.put(R.layout.drawer_menu, LAYOUT_DRAWERMENU);
        layoutIds.put(R.layout.fragment_activity, LAYOUT_FRAGMENTACTIVITY);
        layoutIds.put(R.layout.fragment_activity_container, LAYOUT_FRAGMENTACTIVITYCONTAINER);
        layoutIds.put(R.layout.fragment_alert_yes_no, LAYOUT_FRAGMENTALERTYESNO);
        layoutIds.put(R.layout.fragment_challenge_sponso, LAYOUT_FRAGMENTCHALLENGESPONSO);
        layoutIds.put(R.layout.fragment_chat, LAYOUT_FRAGMENTCHAT);
        layoutIds.put(R.layout.fragment_chat_container, LAYOUT_FRAGMENTCHATCONTAINER);
        layoutIds.put(R.layout.fragment_chat_conversation_private, LAYOUT_FRAGMENTCHATCONVERSATIONPRIVATE);
        layoutIds.put(R.layout.fragment_connect_app, LAYOUT_FRAGMENTCONNECTAPP);
        layoutIds.put(R.layout.fragment_connect_app_info, LAYOUT_FRAGMENTCONNECTAPPINFO);
        layoutIds.put(R.layout.fragment_connect_app_list, LAYOUT_FRAGMENTCONNECTAPPLIST);
        layoutIds.put(R.layout.fragment_connect_app_synchro, LAYOUT_FRAGMENTCONNECTAPPSYNCHRO);
        layoutIds.put(R.layout.fragment_create_account, LAYOUT_FRAGMENTCREATEACCOUNT);
        layoutIds.put(R.layout.fragment_first_time_sign, LAYOUT_FRAGMENTFIRSTTIMESIGN);
        layoutIds.put(R.layout.fragment_global_mission, LAYOUT_FRAGMENTGLOBALMISSION);
        layoutIds.put(R.layout.fragment_image_only, LAYOUT_FRAGMENTIMAGEONLY);
        layoutIds.put(R.layout.fragment_league, LAYOUT_FRAGMENTLEAGUE);
        layoutIds.put(R.layout.fragment_login_screen, LAYOUT_FRAGMENTLOGINSCREEN);
        layoutIds.put(R.layout.fragment_mail_activation, LAYOUT_FRAGMENTMAILACTIVATION);
        layoutIds.put(R.layout.fragment_map_events, LAYOUT_FRAGMENTMAPEVENTS);
        layoutIds.put(R.layout.fragment_medals_distribution, LAYOUT_FRAGMENTMEDALSDISTRIBUTION);
        layoutIds.put(R.layout.fragment_mission, LAYOUT_FRAGMENTMISSION);
        layoutIds.put(R.layout.fragment_onboarding, LAYOUT_FRAGMENTONBOARDING);
        layoutIds.put(R.layout.fragment_pop_up_basic, LAYOUT_FRAGMENTPOPUPBASIC);
        layoutIds.put(R.layout.fragment_pop_up_boost_info, LAYOUT_FRAGMENTPOPUPBOOSTINFO);
        layoutIds.put(R.layout.fragment_pop_up_change_appli, LAYOUT_FRAGMENTPOPUPCHANGEAPPLI);
        layoutIds.put(R.layout.fragment_pop_up_contributors, LAYOUT_FRAGMENTPOPUPCONTRIBUTORS);
        layoutIds.put(R.layout.fragment_pop_up_edit_text_settings, LAYOUT_FRAGMENTPOPUPEDITTEXTSETTINGS);
        layoutIds.put(R.layout.fragment_pop_up_image_chooser, LAYOUT_FRAGMENTPOPUPIMAGECHOOSER);
        layoutIds.put(R.layout.fragment_pop_up_login_endomondo, LAYOUT_FRAGMENTPOPUPLOGINENDOMONDO);
        layoutIds.put(R.layout.fragment_pop_up_new_alert, LAYOUT_FRAGMENTPOPUPNEWALERT);
        layoutIds.put(R.layout.fragment_pop_up_ok_dialog, LAYOUT_FRAGMENTPOPUPOKDIALOG);
        layoutIds.put(R.layout.fragment_pop_up_picker_settings, LAYOUT_FRAGMENTPOPUPPICKERSETTINGS);
        layoutIds.put(R.layout.fragment_pop_up_team_management, LAYOUT_FRAGMENTPOPUPTEAMMANAGEMENT);
        layoutIds.put(R.layout.fragment_pop_up_validate_cancel_2_texts, LAYOUT_FRAGMENTPOPUPVALIDATECANCEL2TEXTS);
        layoutIds.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
        layoutIds.put(R.layout.fragment_quiz, LAYOUT_FRAGMENTQUIZ);
        layoutIds.put(R.layout.fragment_run_end, LAYOUT_FRAGMENTRUNEND);
        layoutIds.put(R.layout.fragment_run_end_summary, LAYOUT_FRAGMENTRUNENDSUMMARY);
        layoutIds.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
        layoutIds.put(R.layout.fragment_settings_account, LAYOUT_FRAGMENTSETTINGSACCOUNT);
        // Last entry of group one, mapped to local id 50; the puts that follow map to ids routed
        // to the second and third group methods.
        layoutIds.put(R.layout.fragment_settings_container, LAYOUT_FRAGMENTSETTINGSCONTAINER);
        // First entry of group two: local id 51, so getDataBinder sends fragment_share_run to
        // createGroupTwoBinding.
        layoutIds.put(R.layout.fragment_share_run, LAYOUT_FRAGMENTSHARERUN);
        layoutIds.put(R.layout.fragment_sign_up_create_squad, LAYOUT_FRAGMENTSIGNUPCREATESQUAD);
        layoutIds.put(R.layout.fragment_sign_up_passcode, LAYOUT_FRAGMENTSIGNUPPASSCODE);
        layoutIds.put(R.layout.fragment_sign_up_profile, LAYOUT_FRAGMENTSIGNUPPROFILE);
        layoutIds.put(R.layout.fragment_social_wall, LAYOUT_FRAGMENTSOCIALWALL);
        layoutIds.put(R.layout.fragment_social_wall_container, LAYOUT_FRAGMENTSOCIALWALLCONTAINER);
        layoutIds.put(R.layout.fragment_sponsored_rankings, LAYOUT_FRAGMENTSPONSOREDRANKINGS);
        layoutIds.put(R.layout.fragment_statistics, LAYOUT_FRAGMENTSTATISTICS);
        // R.layout.fragment_statistics_2 is also the field getLayoutId finds for the tag
        // "layout/fragment_statistics_2_0". It strips only the trailing "_0", so the inner "_2"
        // survives into the field name.
        layoutIds.put(R.layout.fragment_statistics_2, LAYOUT_FRAGMENTSTATISTICS2);
        layoutIds.put(R.layout.fragment_statistics_details, LAYOUT_FRAGMENTSTATISTICSDETAILS);
        layoutIds.put(R.layout.fragment_statistics_details_map, LAYOUT_FRAGMENTSTATISTICSDETAILSMAP);
        layoutIds.put(R.layout.fragment_statistics_details_points, LAYOUT_FRAGMENTSTATISTICSDETAILSPOINTS);
        layoutIds.put(R.layout.fragment_statistics_details_share_run, LAYOUT_FRAGMENTSTATISTICSDETAILSSHARERUN);
        layoutIds.put(R.layout.fragment_statistics_details_statistics, LAYOUT_FRAGMENTSTATISTICSDETAILSSTATISTICS);
        layoutIds.put(R.layout.fragment_statistics_progression, LAYOUT_FRAGMENTSTATISTICSPROGRESSION);
        layoutIds.put(R.layout.fragment_statistics_runs, LAYOUT_FRAGMENTSTATISTICSRUNS);
        layoutIds.put(R.layout.fragment_team, LAYOUT_FRAGMENTTEAM);
        layoutIds.put(R.layout.fragment_team_old, LAYOUT_FRAGMENTTEAMOLD);
        // Last entry of the fragment layouts, local id 69; the item_ layouts from here through id
        // 103 are list-row layouts with their own binding classes.
        layoutIds.put(R.layout.fragment_todo, LAYOUT_FRAGMENTTODO);
        layoutIds.put(R.layout.item_boost_who, LAYOUT_ITEMBOOSTWHO);
        layoutIds.put(R.layout.item_challenge, LAYOUT_ITEMCHALLENGE);
        layoutIds.put(R.layout.item_chat, LAYOUT_ITEMCHAT);
        layoutIds.put(R.layout.item_chat_bulle_centre, LAYOUT_ITEMCHATBULLECENTRE);
        layoutIds.put(R.layout.item_chat_bulle_droite, LAYOUT_ITEMCHATBULLEDROITE);
        layoutIds.put(R.layout.item_chat_bulle_gauche, LAYOUT_ITEMCHATBULLEGAUCHE);
        layoutIds.put(R.layout.item_chat_bulle_gauche_photo, LAYOUT_ITEMCHATBULLEGAUCHEPHOTO);
        layoutIds.put(R.layout.item_chat_bulle_team_management, LAYOUT_ITEMCHATBULLETEAMMANAGEMENT);
        layoutIds.put(R.layout.item_child_leaderboard_rank, LAYOUT_ITEMCHILDLEADERBOARDRANK);
        layoutIds.put(R.layout.item_child_leaderboard_rank_league, LAYOUT_ITEMCHILDLEADERBOARDRANKLEAGUE);
        layoutIds.put(R.layout.item_join_challenge, LAYOUT_ITEMJOINCHALLENGE);
        layoutIds.put(R.layout.item_level_globalchallenge, LAYOUT_ITEMLEVELGLOBALCHALLENGE);
        layoutIds.put(R.layout.item_level_locked, LAYOUT_ITEMLEVELLOCKED);
        layoutIds.put(R.layout.item_members_contributors, LAYOUT_ITEMMEMBERSCONTRIBUTORS);
        layoutIds.put(R.layout.item_members_contributors_augmented, LAYOUT_ITEMMEMBERSCONTRIBUTORSAUGMENTED);
        layoutIds.put(R.layout.item_onboarding, LAYOUT_ITEMONBOARDING);
        layoutIds.put(R.layout.item_ranking_entity, LAYOUT_ITEMRANKINGENTITY);
        layoutIds.put(R.layout.item_run_end_boost, LAYOUT_ITEMRUNENDBOOST);
        layoutIds.put(R.layout.item_search, LAYOUT_ITEMSEARCH);
        layoutIds.put(R.layout.item_section_leaderboard, LAYOUT_ITEMSECTIONLEADERBOARD);
        layoutIds.put(R.layout.item_section_menu_expandable, LAYOUT_ITEMSECTIONMENUEXPANDABLE);
        layoutIds.put(R.layout.item_settings_challenge, LAYOUT_ITEMSETTINGSCHALLENGE);
        layoutIds.put(R.layout.item_sign_up_squads, LAYOUT_ITEMSIGNUPSQUADS);
        layoutIds.put(R.layout.item_social_wall_team_post, LAYOUT_ITEMSOCIALWALLTEAMPOST);
        layoutIds.put(R.layout.item_squad_add_member, LAYOUT_ITEMSQUADADDMEMBER);
        layoutIds.put(R.layout.item_statistics_achievement, LAYOUT_ITEMSTATISTICSACHIEVEMENT);
        layoutIds.put(R.layout.item_statistics_runs, LAYOUT_ITEMSTATISTICSRUNS);
        layoutIds.put(R.layout.item_stats_2, LAYOUT_ITEMSTATS2);
        layoutIds.put(R.layout.item_todo, LAYOUT_ITEMTODO);
        layoutIds.put(R.layout.item_todo_globalchallenge, LAYOUT_ITEMTODOGLOBALCHALLENGE);
        layoutIds.put(R.layout.item_todo_header, LAYOUT_ITEMTODOHEADER);
        layoutIds.put(R.layout.item_tracker, LAYOUT_ITEMTRACKER);
        layoutIds.put(R.layout.item_user_boost, LAYOUT_ITEMUSERBOOST);
        layoutIds.put(R.layout.item_value_boost, LAYOUT_ITEMVALUEBOOST);
        layoutIds.put(R.layout.layout_activity, LAYOUT_LAYOUTACTIVITY);
        layoutIds.put(R.layout.layout_help_settings, LAYOUT_LAYOUTHELPSETTINGS);
        // popup_boost_thanks and popup_boost_who, next, map to 106 and 107. Each has its own
        // binding class in createGroupThreeBinding.
        layoutIds.put(R.layout.popup_boost_thanks, LAYOUT_POPUPBOOSTTHANKS);
        layoutIds.put(R.layout.popup_boost_who, LAYOUT_POPUPBOOSTWHO);
        layoutIds.put(R.layout.popup_disk_free, LAYOUT_POPUPDISKFREE);
        layoutIds.put(R.layout.popup_event, LAYOUT_POPUPEVENT);
        layoutIds.put(R.layout.popup_rating, LAYOUT_POPUPRATING);
        layoutIds.put(R.layout.top_bar, LAYOUT_TOPBAR);
        // Last of the 112 entries. A layout in the app with no entry here gets 0 from layoutIds,
        // so getDataBinder returns null for it and getLayoutId returns 0 for its tag.
        layoutIds.put(R.layout.top_bar_default, LAYOUT_TOPBARDEFAULT);
    }

    /**
     * Builds the binding for local ids 1 to 50. The caller has already rejected a null tag, so
     * each case only compares the tag with the one string its layout accepts. A match constructs
     * that binding class over the given view with the given component; any other tag throws
     * IllegalArgumentException naming the layout and the tag received.
     */
    private final ViewDataBinding createGroupOneBinding(androidx.databinding.DataBindingComponent component, View view,
                                                        int localizedLayoutId, Object tag) {
        // One case per id from 1 to 50, each ending in a return or a throw; an id outside that
        // range falls through to the null below.
        switch (localizedLayoutId) {
            case LAYOUT_ACTIVITYCHALLENGEEND: {
                // equals is called on the literal, not on tag, so a tag that is some other Object
                // type is simply unequal and falls to the throw. Example: a root tagged
                // "layout/activity_challenge_end_0" yields ChallengeEndBindingImpl. Tagged
                // "layout/activity_main_0" it throws here, even though that tag is valid for id 2.
                if ("layout/activity_challenge_end_0".equals(tag)) {
                    return new ChallengeEndBindingImpl(component, view);
                }
                // The tag is joined into the message by string concatenation, so a tag of another
                // type appears as its toString text.
                throw new IllegalArgumentException("The tag for activity_challenge_end is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYMAIN: {
                if ("layout/activity_main_0".equals(tag)) {
                    return new MainActivityBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYRUN: {
                if ("layout/activity_run_0".equals(tag)) {
                    return new RunActivityBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_run is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYSPLASHSCREEN: {
                if ("layout/activity_splashscreen_0".equals(tag)) {
                    return new SplashScreenBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_splashscreen is invalid. Received: " + tag);
            }
            case LAYOUT_BUTTON: {
                if ("layout/button_0".equals(tag)) {
                    return new ButtonTextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for button is invalid. Received: " + tag);
            }
            case LAYOUT_BUTTONFACEBOOK: {
                if ("layout/button_facebook_0".equals(tag)) {
                    return new LoginFacebookBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for button_facebook is invalid. Received: " + tag);
            }
            case LAYOUT_CUSTOMBASEBUTTON: {
                if ("layout/custom_base_button_0".equals(tag)) {
                    return new LabelLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for custom_base_button is invalid. Received: " + tag);
            }
            case LAYOUT_DRAWERHEADER: {
                if ("layout/drawer_header_0".equals(tag)) {
                    return new DrawerProfileBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for drawer_header is invalid. Received: " + tag);
            }
            case LAYOUT_DRAWERMENU: {
                if ("layout/drawer_menu_0".equals(tag)) {
                    // The binding class FragmentSettingsBinding does not echo the layout name
                    // drawer_menu, so renaming the layout or the class means changing this case by
                    // hand. Several later cases pair names the same way; go by the layout name in
                    // the tag string when editing.
                    return new FragmentSettingsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for drawer_menu is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTACTIVITY: {
                if ("layout/fragment_activity_0".equals(tag)) {
                    // fragment_activity builds StepsFragmentBinding. The class and layout names
                    // differ, so the tag string is the only link between them here.
                    return new StepsFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_activity is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTACTIVITYCONTAINER: {
                if ("layout/fragment_activity_container_0".equals(tag)) {
                    return new FrameLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_activity_container is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTALERTYESNO: {
                if ("layout/fragment_alert_yes_no_0".equals(tag)) {
                    // ConfirmPopupBinding2 serves fragment_alert_yes_no, while ConfirmPopupBinding
                    // serves fragment_pop_up_change_appli further down. The suffix, not the base
                    // name, tells the two classes apart.
                    return new ConfirmPopupBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_alert_yes_no is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTCHALLENGESPONSO: {
                if ("layout/fragment_challenge_sponso_0".equals(tag)) {
                    return new ChallengeSponsoBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_challenge_sponso is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTCHAT: {
                if ("layout/fragment_chat_0".equals(tag)) {
                    // fragment_chat builds SquadChallengeBindingImpl, and its container layout,
                    // next, builds FrameContainerBinding. Each is chosen by its own local id, not
                    // by the class name.
                    return new SquadChallengeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_chat is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTCHATCONTAINER: {
                if ("layout/fragment_chat_container_0".equals(tag)) {
                    return new FrameContainerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_chat_container is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTCHATCONVERSATIONPRIVATE: {
                if ("layout/fragment_chat_conversation_private_0".equals(tag)) {
                    return new ChatLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_chat_conversation_private is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTCONNECTAPP: {
                if ("layout/fragment_connect_app_0".equals(tag)) {
                    return new ConnectAppBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_connect_app is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTCONNECTAPPINFO: {
                if ("layout/fragment_connect_app_info_0".equals(tag)) {
                    return new ConnectSettingsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_connect_app_info is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTCONNECTAPPLIST: {
                if ("layout/fragment_connect_app_list_0".equals(tag)) {
                    return new TrackerListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_connect_app_list is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTCONNECTAPPSYNCHRO: {
                if ("layout/fragment_connect_app_synchro_0".equals(tag)) {
                    return new SynchroSettingsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_connect_app_synchro is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTCREATEACCOUNT: {
                if ("layout/fragment_create_account_0".equals(tag)) {
                    return new FragmentCreateAccountBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_create_account is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTFIRSTTIMESIGN: {
                if ("layout/fragment_first_time_sign_0".equals(tag)) {
                    return new FragmentSignInLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_first_time_sign is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTGLOBALMISSION: {
                if ("layout/fragment_global_mission_0".equals(tag)) {
                    return new MissionBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_global_mission is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTIMAGEONLY: {
                if ("layout/fragment_image_only_0".equals(tag)) {
                    return new ImageOnlyFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_image_only is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTLEAGUE: {
                if ("layout/fragment_league_0".equals(tag)) {
                    return new LeaderboardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_league is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTLOGINSCREEN: {
                if ("layout/fragment_login_screen_0".equals(tag)) {
                    return new LoginBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_login_screen is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTMAILACTIVATION: {
                if ("layout/fragment_mail_activation_0".equals(tag)) {
                    return new MailActivationBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_mail_activation is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTMAPEVENTS: {
                if ("layout/fragment_map_events_0".equals(tag)) {
                    return new EventsFilterBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_map_events is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTMEDALSDISTRIBUTION: {
                if ("layout/fragment_medals_distribution_0".equals(tag)) {
                    return new MedalsLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_medals_distribution is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTMISSION: {
                if ("layout/fragment_mission_0".equals(tag)) {
                    return new MissionBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_mission is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTONBOARDING: {
                if ("layout/fragment_onboarding_0".equals(tag)) {
                    return new OnboardingFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_onboarding is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTPOPUPBASIC: {
                if ("layout/fragment_pop_up_basic_0".equals(tag)) {
                    return new DialogButtonsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_pop_up_basic is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTPOPUPBOOSTINFO: {
                if ("layout/fragment_pop_up_boost_info_0".equals(tag)) {
                    // BoostPopupBinding2 belongs to fragment_pop_up_boost_info.
                    // BoostPopupBindingImpl and BoostPopupBinding in group three belong to two
                    // other layouts, so edit these three cases by layout name.
                    return new BoostPopupBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_pop_up_boost_info is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTPOPUPCHANGEAPPLI: {
                if ("layout/fragment_pop_up_change_appli_0".equals(tag)) {
                    return new ConfirmPopupBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_pop_up_change_appli is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTPOPUPCONTRIBUTORS: {
                if ("layout/fragment_pop_up_contributors_0".equals(tag)) {
                    return new MissionTeamBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_pop_up_contributors is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTPOPUPEDITTEXTSETTINGS: {
                if ("layout/fragment_pop_up_edit_text_settings_0".equals(tag)) {
                    return new EditPopupBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_pop_up_edit_text_settings is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTPOPUPIMAGECHOOSER: {
                if ("layout/fragment_pop_up_image_chooser_0".equals(tag)) {
                    return new PopUpImageChooserFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_pop_up_image_chooser is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTPOPUPLOGINENDOMONDO: {
                if ("layout/fragment_pop_up_login_endomondo_0".equals(tag)) {
                    return new LoginPopupBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_pop_up_login_endomondo is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTPOPUPNEWALERT: {
                if ("layout/fragment_pop_up_new_alert_0".equals(tag)) {
                    return new PopUpHeaderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_pop_up_new_alert is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTPOPUPOKDIALOG: {
                if ("layout/fragment_pop_up_ok_dialog_0".equals(tag)) {
                    // ChallengeDialogBindingImpl here and ChallengeDialogBindingImpl2 two cases
                    // below are different classes for different layouts. Swapping them would still
                    // pass each tag check but construct a class over a view inflated from the
                    // other layout.
                    return new ChallengeDialogBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_pop_up_ok_dialog is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTPOPUPPICKERSETTINGS: {
                if ("layout/fragment_pop_up_picker_settings_0".equals(tag)) {
                    return new PickerDialogBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_pop_up_picker_settings is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTPOPUPTEAMMANAGEMENT: {
                if ("layout/fragment_pop_up_team_management_0".equals(tag)) {
                    return new ChallengeDialogBindingImpl2(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_pop_up_team_management is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTPOPUPVALIDATECANCEL2TEXTS: {
                if ("layout/fragment_pop_up_validate_cancel_2_texts_0".equals(tag)) {
                    // The accepted tag carries the layout's inner "_2_texts" before the final
                    // "_0". Only that full string matches; a tag cut short at "_2" would fail
                    // here.
                    return new DialogBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_pop_up_validate_cancel_2_texts is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTPROFILE: {
                if ("layout/fragment_profile_0".equals(tag)) {
                    return new ProfileFragmentBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTQUIZ: {
                if ("layout/fragment_quiz_0".equals(tag)) {
                    return new QuizBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_quiz is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTRUNEND: {
                if ("layout/fragment_run_end_0".equals(tag)) {
                    return new RunTabsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_run_end is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTRUNENDSUMMARY: {
                if ("layout/fragment_run_end_summary_0".equals(tag)) {
                    return new RunDetailsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_run_end_summary is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTSEARCH: {
                if ("layout/fragment_search_0".equals(tag)) {
                    return new SearchBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTSETTINGSACCOUNT: {
                if ("layout/fragment_settings_account_0".equals(tag)) {
                    return new SettingsFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_settings_account is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTSETTINGSCONTAINER: {
                if ("layout/fragment_settings_container_0".equals(tag)) {
                    // Last case of group one, id 50. The next layout, fragment_share_run at id 51,
                    // is handled in createGroupTwoBinding.
                    return new FrameLayoutOnlyBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_settings_container is invalid. Received: " + tag);
            }
        }
        // Reached only for an id with no case here. getDataBinder passes only ids 1 to 50 to this
        // method, and each of those returns or throws above.
        return null;
    }
    /**
     * Builds the binding for local ids 51 to 100 under the same tag rule as group one. An exact
     * match of "layout/<name>_0" constructs the binding; any other tag throws
     * IllegalArgumentException naming the layout and the tag.
     */
    private final ViewDataBinding createGroupTwoBinding(androidx.databinding.DataBindingComponent component, View view,
                                                        int localizedLayoutId, Object tag) {
        // One case per id from 51 to 100.
        switch (localizedLayoutId) {
            case LAYOUT_FRAGMENTSHARERUN: {
                if ("layout/fragment_share_run_0".equals(tag)) {
                    // RunDetailsBinding2 is for fragment_share_run, while RunDetailsBinding in
                    // group one is for fragment_run_end_summary.
                    return new RunDetailsBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_share_run is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTSIGNUPCREATESQUAD: {
                if ("layout/fragment_sign_up_create_squad_0".equals(tag)) {
                    return new SquadCreateBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_sign_up_create_squad is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTSIGNUPPASSCODE: {
                if ("layout/fragment_sign_up_passcode_0".equals(tag)) {
                    return new SignInPasscodeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_sign_up_passcode is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTSIGNUPPROFILE: {
                if ("layout/fragment_sign_up_profile_0".equals(tag)) {
                    return new SignInBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_sign_up_profile is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTSOCIALWALL: {
                if ("layout/fragment_social_wall_0".equals(tag)) {
                    return new TeamPostsLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_social_wall is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTSOCIALWALLCONTAINER: {
                if ("layout/fragment_social_wall_container_0".equals(tag)) {
                    return new FrameBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_social_wall_container is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTSPONSOREDRANKINGS: {
                if ("layout/fragment_sponsored_rankings_0".equals(tag)) {
                    return new SponsoredChallengeBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_sponsored_rankings is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTSTATISTICS: {
                if ("layout/fragment_statistics_0".equals(tag)) {
                    return new StatisticsTabsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_statistics is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTSTATISTICS2: {
                if ("layout/fragment_statistics_2_0".equals(tag)) {
                    // fragment_statistics_2 has its own "_2", so its full tag ends in "_2_0". A
                    // tag of "layout/fragment_statistics_0" belongs to the case above, not this
                    // one.
                    return new StatisticsBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_statistics_2 is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTSTATISTICSDETAILS: {
                if ("layout/fragment_statistics_details_0".equals(tag)) {
                    return new StatisticsDetailsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_statistics_details is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTSTATISTICSDETAILSMAP: {
                if ("layout/fragment_statistics_details_map_0".equals(tag)) {
                    // fragment_statistics_details_map builds RunShareBinding.
                    // fragment_statistics_details_share_run, two cases down, builds
                    // ShareRunBindingImpl; the similar class names belong to different layouts.
                    return new RunShareBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_statistics_details_map is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTSTATISTICSDETAILSPOINTS: {
                if ("layout/fragment_statistics_details_points_0".equals(tag)) {
                    return new RunProfileBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_statistics_details_points is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTSTATISTICSDETAILSSHARERUN: {
                if ("layout/fragment_statistics_details_share_run_0".equals(tag)) {
                    return new ShareRunBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_statistics_details_share_run is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTSTATISTICSDETAILSSTATISTICS: {
                if ("layout/fragment_statistics_details_statistics_0".equals(tag)) {
                    return new RunStatsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_statistics_details_statistics is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTSTATISTICSPROGRESSION: {
                if ("layout/fragment_statistics_progression_0".equals(tag)) {
                    return new ProgressionStatsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_statistics_progression is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTSTATISTICSRUNS: {
                if ("layout/fragment_statistics_runs_0".equals(tag)) {
                    return new StatisticsRunsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_statistics_runs is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTTEAM: {
                if ("layout/fragment_team_0".equals(tag)) {
                    return new TeamDetailBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_team is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTTEAMOLD: {
                if ("layout/fragment_team_old_0".equals(tag)) {
                    return new SquadTeamBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_team_old is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTTODO: {
                if ("layout/fragment_todo_0".equals(tag)) {
                    // fragment_todo builds HomeFragmentBinding; as elsewhere, the class name does
                    // not follow the layout name.
                    return new HomeFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_todo is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMBOOSTWHO: {
                if ("layout/item_boost_who_0".equals(tag)) {
                    return new UserHeaderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_boost_who is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMCHALLENGE: {
                if ("layout/item_challenge_0".equals(tag)) {
                    // item_challenge builds SquadProfileBindingImpl. Keep this pairing in step
                    // with any rename of the layout or class.
                    return new SquadProfileBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_challenge is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMCHAT: {
                if ("layout/item_chat_0".equals(tag)) {
                    return new ChatItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_chat is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMCHATBULLECENTRE: {
                if ("layout/item_chat_bulle_centre_0".equals(tag)) {
                    // Each chat bubble layout (centre, droite, gauche, gauche_photo,
                    // team_management) gets a distinct binding class. A row view must be inflated
                    // from the matching layout for its tag to pass the check.
                    return new DateDividerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_chat_bulle_centre is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMCHATBULLEDROITE: {
                if ("layout/item_chat_bulle_droite_0".equals(tag)) {
                    return new MessageItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_chat_bulle_droite is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMCHATBULLEGAUCHE: {
                if ("layout/item_chat_bulle_gauche_0".equals(tag)) {
                    return new RoundedCardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_chat_bulle_gauche is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMCHATBULLEGAUCHEPHOTO: {
                if ("layout/item_chat_bulle_gauche_photo_0".equals(tag)) {
                    return new ChatMessageBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_chat_bulle_gauche_photo is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMCHATBULLETEAMMANAGEMENT: {
                if ("layout/item_chat_bulle_team_management_0".equals(tag)) {
                    return new TextItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_chat_bulle_team_management is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMCHILDLEADERBOARDRANK: {
                if ("layout/item_child_leaderboard_rank_0".equals(tag)) {
                    return new SquadBattleResultBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_child_leaderboard_rank is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMCHILDLEADERBOARDRANKLEAGUE: {
                if ("layout/item_child_leaderboard_rank_league_0".equals(tag)) {
                    return new RankItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_child_leaderboard_rank_league is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMJOINCHALLENGE: {
                if ("layout/item_join_challenge_0".equals(tag)) {
                    // item_join_challenge builds DrawerPasscodeBindingImpl; the tag string, not
                    // the class name, ties this case to its layout.
                    return new DrawerPasscodeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_join_challenge is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMLEVELGLOBALCHALLENGE: {
                if ("layout/item_level_globalchallenge_0".equals(tag)) {
                    return new LevelProgressBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_level_globalchallenge is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMLEVELLOCKED: {
                if ("layout/item_level_locked_0".equals(tag)) {
                    return new LevelLockBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_level_locked is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMMEMBERSCONTRIBUTORS: {
                if ("layout/item_members_contributors_0".equals(tag)) {
                    return new CircleImageBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_members_contributors is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMMEMBERSCONTRIBUTORSAUGMENTED: {
                if ("layout/item_members_contributors_augmented_0".equals(tag)) {
                    return new ContributionItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_members_contributors_augmented is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMONBOARDING: {
                if ("layout/item_onboarding_0".equals(tag)) {
                    return new GradientHeaderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_onboarding is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMRANKINGENTITY: {
                if ("layout/item_ranking_entity_0".equals(tag)) {
                    return new LeagueEntityBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_ranking_entity is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMRUNENDBOOST: {
                if ("layout/item_run_end_boost_0".equals(tag)) {
                    return new GainBoostBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_run_end_boost is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMSEARCH: {
                if ("layout/item_search_0".equals(tag)) {
                    return new SearchResultBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_search is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMSECTIONLEADERBOARD: {
                if ("layout/item_section_leaderboard_0".equals(tag)) {
                    return new MedalItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_section_leaderboard is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMSECTIONMENUEXPANDABLE: {
                if ("layout/item_section_menu_expandable_0".equals(tag)) {
                    // item_section_menu_expandable builds AboutUsBinding; edit this case by the
                    // layout name in the tag.
                    return new AboutUsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_section_menu_expandable is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMSETTINGSCHALLENGE: {
                if ("layout/item_settings_challenge_0".equals(tag)) {
                    return new ProfileHeaderBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for item_settings_challenge is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMSIGNUPSQUADS: {
                if ("layout/item_sign_up_squads_0".equals(tag)) {
                    return new SquadItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_sign_up_squads is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMSOCIALWALLTEAMPOST: {
                if ("layout/item_social_wall_team_post_0".equals(tag)) {
                    // BoostItemBindingImpl here is for item_social_wall_team_post;
                    // BoostItemBindingImpl2 in group three is for item_user_boost.
                    return new BoostItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_social_wall_team_post is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMSQUADADDMEMBER: {
                if ("layout/item_squad_add_member_0".equals(tag)) {
                    return new InviteRunnerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_squad_add_member is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMSTATISTICSACHIEVEMENT: {
                if ("layout/item_statistics_achievement_0".equals(tag)) {
                    return new AchievementItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_statistics_achievement is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMSTATISTICSRUNS: {
                if ("layout/item_statistics_runs_0".equals(tag)) {
                    return new RunDetailBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_statistics_runs is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMSTATS2: {
                if ("layout/item_stats_2_0".equals(tag)) {
                    // item_stats_2 keeps its "_2" in the tag, "layout/item_stats_2_0", matching
                    // the field name that getLayoutId recovers.
                    return new ListItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_stats_2 is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMTODO: {
                if ("layout/item_todo_0".equals(tag)) {
                    return new ActivityCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_todo is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMTODOGLOBALCHALLENGE: {
                if ("layout/item_todo_globalchallenge_0".equals(tag)) {
                    return new GoalCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_todo_globalchallenge is invalid. Received: " + tag);
            }
            // Last case of group two, id 100. Ids from 101 upward go to createGroupThreeBinding.
            case LAYOUT_ITEMTODOHEADER: {
                if ("layout/item_todo_header_0".equals(tag)) {
                    return new ImageDescriptionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_todo_header is invalid. Received: " + tag);
            }
        }
        // As in group one, reached only for an id without a case here. Ids 51 to 100 all return or
        // throw above.
        return null;
    }
    /**
     * Builds the binding for local ids 101 to 112, a partly filled last block of fifty, under the
     * same tag rule as the other two groups.
     */
    private final ViewDataBinding createGroupThreeBinding(androidx.databinding.DataBindingComponent component, View view,
                                                          int localizedLayoutId, Object tag) {
        // Twelve cases. getDataBinder would also route ids 113 to 150 here, but layoutIds holds
        // none of them.
        switch (localizedLayoutId) {
            case LAYOUT_ITEMTRACKER: {
                if ("layout/item_tracker_0".equals(tag)) {
                    return new TrackerItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_tracker is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMUSERBOOST: {
                if ("layout/item_user_boost_0".equals(tag)) {
                    // BoostItemBindingImpl2 is for item_user_boost, while BoostItemBindingImpl in
                    // group two is for item_social_wall_team_post.
                    return new BoostItemBindingImpl2(component, view);
                }
                throw new IllegalArgumentException("The tag for item_user_boost is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMVALUEBOOST: {
                if ("layout/item_value_boost_0".equals(tag)) {
                    return new BoostAnimationBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_value_boost is invalid. Received: " + tag);
            }
            case LAYOUT_LAYOUTACTIVITY: {
                // The accepted tag is "layout/layout_activity_0"; the layout name itself starts
                // with "layout", so the string holds that word twice.
                if ("layout/layout_activity_0".equals(tag)) {
                    return new LastActivityBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_activity is invalid. Received: " + tag);
            }
            case LAYOUT_LAYOUTHELPSETTINGS: {
                if ("layout/layout_help_settings_0".equals(tag)) {
                    return new HelpDialogBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_help_settings is invalid. Received: " + tag);
            }
            case LAYOUT_POPUPBOOSTTHANKS: {
                if ("layout/popup_boost_thanks_0".equals(tag)) {
                    // popup_boost_thanks builds BoostPopupBindingImpl, and popup_boost_who, next,
                    // builds BoostPopupBinding: two classes for two layouts despite the shared
                    // base name.
                    return new BoostPopupBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for popup_boost_thanks is invalid. Received: " + tag);
            }
            case LAYOUT_POPUPBOOSTWHO: {
                if ("layout/popup_boost_who_0".equals(tag)) {
                    return new BoostPopupBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for popup_boost_who is invalid. Received: " + tag);
            }
            case LAYOUT_POPUPDISKFREE: {
                if ("layout/popup_disk_free_0".equals(tag)) {
                    return new PopupDiskFreeBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for popup_disk_free is invalid. Received: " + tag);
            }
            case LAYOUT_POPUPEVENT: {
                if ("layout/popup_event_0".equals(tag)) {
                    return new RecyclerPopUpBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for popup_event is invalid. Received: " + tag);
            }
            case LAYOUT_POPUPRATING: {
                if ("layout/popup_rating_0".equals(tag)) {
                    return new RatingFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for popup_rating is invalid. Received: " + tag);
            }
            case LAYOUT_TOPBAR: {
                if ("layout/top_bar_0".equals(tag)) {
                    return new MainToolbarBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for top_bar is invalid. Received: " + tag);
            }
            // Last case overall, id 112. top_bar_default builds ItemContentBinding, while top_bar
            // above builds MainToolbarBinding.
            case LAYOUT_TOPBARDEFAULT: {
                if ("layout/top_bar_default_0".equals(tag)) {
                    return new ItemContentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for top_bar_default is invalid. Received: " + tag);
            }
        }
        // Reached only for an id without a case here. From getDataBinder that cannot happen, since
        // layoutIds holds no id above 112.
        return null;
    }

    /**
     * Looks up the layout, checks the root view's tag, and dispatches to one group method. Returns
     * null when the layout is not in layoutIds. Example: R.layout.popup_rating gives local id 110,
     * and (110 - 1) / 50 = 2 selects createGroupThreeBinding. With the tag "layout/popup_rating_0"
     * that returns a RatingFragmentBindingImpl over the view.
     */
    @Override
    public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View view, int layoutId) {
        // 0 here means layoutId is not one of the 112 keys.
        int localizedLayoutId = layoutIds.get(layoutId);
        // No local id is 0 or negative, so this test is exactly "the layout is in layoutIds"; any
        // other layout skips straight to the null return.
        if(localizedLayoutId > 0) {
            // The tag is read once and passed down, so the group method compares the same object
            // that was checked for null.
            final Object tag = view.getTag();
            // A null tag is rejected before dispatch, so the group methods never compare against
            // null. A non-null but wrong tag is left to them and fails there with
            // IllegalArgumentException instead.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Integer division puts ids 1 to 50 in block 0, 51 to 100 in block 1 and 101 to 150 in
            // block 2. Subtracting 1 first keeps 50 and 100 in the lower block. Without it, 50 /
            // 50 = 1 would send id 50 to group two, which has no case for it, so a mapped layout
            // would get null.
            switch((localizedLayoutId - 1) / 50) {
                case 0: {
                    // Block 0: ids 1 to 50.
                    return createGroupOneBinding(component, view, localizedLayoutId, tag);
                }
                case 1: {
                    // Block 1: ids 51 to 100.
                    return createGroupTwoBinding(component, view, localizedLayoutId, tag);
                }
                case 2: {
                    // Block 2: ids 101 and up; only 101 to 112 exist.
                    return createGroupThreeBinding(component, view, localizedLayoutId, tag);
                }
            }
        }
        // Reached for a layout not in layoutIds, or for a block number above 2, which no id in the
        // table produces.
        return null;
    }

    /**
     * Variant for a layout given as several root views. A null or empty array yields null. For a
     * layout in layoutIds it throws if the first view has no tag. Every path that does not throw
     * returns null, for all 112 layouts alike.
     */
    @Override
    public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View[] views, int layoutId) {
        // Checked before indexing, so views[0] below is not read from an empty array.
        if(views == null || views.length == 0) {
            return null;
        }
        // Same lookup as the single-view method; 0 means the layout is not mapped and no tag is
        // read.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is read; the other views in the array are not examined.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Returns the other mappers the caller may consult for layouts not in layoutIds: the base
     * adapters mapper from the data binding library. A new list with new instances is built on
     * every call.
     */
    @Override
    public List<androidx.databinding.DataBinderMapper> collectDependencies() {
        // Capacity 1 matches the single mapper added below.
        ArrayList<androidx.databinding.DataBinderMapper> result = new ArrayList<androidx.databinding.DataBinderMapper>(1);
        // The only reference in this class to the baseAdapters package, written fully qualified
        // because it is not imported.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * BR ids are literals in this app (it has no BR class), so no variable name is known.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // Returns null for every localId, so callers get no variable name for any id.
        return null;
    }

    /** The layout id for a root tag "layout/<name>_0" of one of the layouts above, else 0. */
    @Override
    public int getLayoutId(String tag) {
        // Rejects null and any tag not of the form "layout/…_0". The prefix "layout/" cannot
        // itself end in "_0", so a tag passing both checks is at least 9 characters long, and the
        // substring bounds below are valid.
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            return 0;
        }
        // Looking up a field by name can fail when the name is not an R.layout field, or when the
        // field is not accessible. Both cases end in the catch below.
        try {
            // Index 7 skips "layout/" and length - 2 drops "_0". Example:
            // "layout/item_todo_header_0" gives "item_todo_header". getInt(null) then reads that
            // field's value, since R.layout fields are static.
            int id = R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
            // A real R.layout id is returned only if layoutIds holds it. A tag naming a layout
            // that exists but has no binding here still yields 0.
            return layoutIds.get(id) > 0 ? id : 0;
        } catch (ReflectiveOperationException e) {
            // A tag whose middle part names no R.layout field returns 0 instead of passing the
            // exception to the caller.
            return 0;
        }
    }
}
