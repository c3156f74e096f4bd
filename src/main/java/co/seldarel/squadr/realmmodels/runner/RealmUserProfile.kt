/*
 * Converts a runner's per-squad profile between the plain UserProfile model and the Realm-stored
 * RealmUserProfile. createFromUserProfile copies scalar fields directly and hands squad,
 * challenge, boost users and image to the matching Realm class's factory before storing the
 * result. It must run inside a write transaction on the given Realm, because Realm rejects
 * insertOrUpdate outside one. transformToUserProfile walks the same fields the other way through
 * each counterpart's transform method and needs no Realm instance. The stored row is keyed by user
 * id joined with squad id, so one user keeps a separate profile per squad.
 */
package co.seldarel.squadr.realmmodels.runner

import co.seldarel.squadr.data.models.ImageInfo
import co.seldarel.squadr.data.realmmodels.RealmImageInfo
import co.seldarel.squadr.models.chat.ChatUser
import co.seldarel.squadr.models.runner.UserProfile
import co.seldarel.squadr.realmmodels.chat.RealmChatUser
import co.seldarel.squadr.realmmodels.company.RealmCompany
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

/**
 * All fields are private and reachable only through the explicit get/set pairs below or through
 * the companion object's two converters, which touch every field at once.
 */
open class RealmUserProfile : RealmObject() {

    /**
     * Filled by createFromUserProfile; as the primary key it makes a second insertOrUpdate for the
     * same user and squad overwrite the stored row instead of adding another.
     */
    @PrimaryKey
    private var key: String? = null  // userUID + squadUID

    /**
     * Boost timestamp and value are copied unchanged in both directions; no code here computes or
     * regenerates them.
     */
    private var boostRegenerated: Date? = null
    private var boostValue: Int? = null
    private var totalPoints: Int? = null  // Total public Points
    private var totalPointsMission: Int? = null  // Total mission points
    private var totalPointsQuiz: Int? = null
    private var totalPointsCycling: Int? = null
    private var totalPointsRunning: Int? = null
    private var totalPointsWalking: Int? = null
    /**
     * Each league total pairs with a non-league field above it; both converters copy the two
     * independently and never derive one from the other.
     */
    private var totalPointsLeague: Int? = null  // Total public Points for all league
    private var totalPointsMissionLeague: Int? = null  // Total mission points for all league
    private var totalPointsQuizLeague: Int? = null  // Total quiz points for all league
    private var totalPointsCyclingLeague: Int? = null
    private var totalPointsRunningLeague: Int? = null
    private var totalPointsWalkingLeague: Int? = null

    private var image: RealmImageInfo? = null

    private var captain: Boolean? = null
    /**
     * The squad's squad_id also forms the second half of key, so a profile saved with a different
     * squad gets a different key rather than replacing the old row.
     */
    private var squad: RealmSquad? = null

    private var challenge: RealmCompany? = null

    /**
     * createFromUserProfile always stores a list here, empty when the source had none, so a
     * profile saved by it never has a null boostList.
     */
    private var boostList: RealmList<RealmChatUser>? = null
    private var firstName: String? = null
    private var lastName: String? = null
    private var information: String? = null
    private var country: String? = null
    private var category: String? = null
    private var gender: String? = null
    /**
     * Height and weight are kept as free text and copied verbatim; nothing here parses units or
     * numbers.
     */
    private var height: String? = null
    private var weight: String? = null
    private var bikeType: String? = null

    /**
     * Every accessor passes its value straight through with no validation or default, so callers
     * must handle null for each property.
     */
    fun getBoostRegenerated(): Date? {
        return boostRegenerated
    }

    fun setBoostRegenerated(value: Date?) {
        boostRegenerated = value
    }

    fun getBoostValue(): Int? {
        return boostValue
    }

    fun setBoostValue(boostValue: Int?) {
        this.boostValue = boostValue
    }

    fun getTotalPoints(): Int? {
        return totalPoints
    }

    fun setTotalPoints(totalPoints: Int?) {
        this.totalPoints = totalPoints
    }

    fun getTotalPointsMission(): Int? {
        return totalPointsMission
    }

    fun setTotalPointsMission(totalPointsMission: Int?) {
        this.totalPointsMission = totalPointsMission
    }

    fun getTotalPointsQuiz(): Int? {
        return totalPointsQuiz
    }

    fun setTotalPointsQuiz(totalPointsQuiz: Int?) {
        this.totalPointsQuiz = totalPointsQuiz
    }

    fun getTotalPointsCycling(): Int? {
        return totalPointsCycling
    }

    fun setTotalPointsCycling(totalPointsCycling: Int?) {
        this.totalPointsCycling = totalPointsCycling
    }

    fun getTotalPointsRunning(): Int? {
        return totalPointsRunning
    }

    fun setTotalPointsRunning(totalPointsRunning: Int?) {
        this.totalPointsRunning = totalPointsRunning
    }

    fun getTotalPointsWalking(): Int? {
        return totalPointsWalking
    }

    fun setTotalPointsWalking(totalPointsWalking: Int?) {
        this.totalPointsWalking = totalPointsWalking
    }

    fun getTotalPointsLeague(): Int? {
        return totalPointsLeague
    }

    fun setTotalPointsLeague(totalPointsLeague: Int?) {
        this.totalPointsLeague = totalPointsLeague
    }

    fun getTotalPointsMissionLeague(): Int? {
        return totalPointsMissionLeague
    }

    fun setTotalPointsMissionLeague(totalPointsMissionLeague: Int?) {
        this.totalPointsMissionLeague = totalPointsMissionLeague
    }

    fun getTotalPointsQuizLeague(): Int? {
        return totalPointsQuizLeague
    }

    fun setTotalPointsQuizLeague(totalPointsQuizLeague: Int?) {
        this.totalPointsQuizLeague = totalPointsQuizLeague
    }

    fun getTotalPointsCyclingLeague(): Int? {
        return totalPointsCyclingLeague
    }

    fun setTotalPointsCyclingLeague(totalPointsCyclingLeague: Int?) {
        this.totalPointsCyclingLeague = totalPointsCyclingLeague
    }

    fun getTotalPointsRunningLeague(): Int? {
        return totalPointsRunningLeague
    }

    fun setTotalPointsRunningLeague(totalPointsRunningLeague: Int?) {
        this.totalPointsRunningLeague = totalPointsRunningLeague
    }

    fun getTotalPointsWalkingLeague(): Int? {
        return totalPointsWalkingLeague
    }

    fun setTotalPointsWalkingLeague(totalPointsWalkingLeague: Int?) {
        this.totalPointsWalkingLeague = totalPointsWalkingLeague
    }

    fun getImage(): RealmImageInfo? {
        return image
    }

    fun setImage(value: RealmImageInfo?) {
        image = value
    }
    fun getKey(): String? {
        return key
    }

    fun setKey(value: String?) {
        key = value
    }
    fun getCaptain(): Boolean? {
        return captain

    }

    fun setCaptain(value: Boolean?) {
        captain = value
    }


    fun getSquad(): RealmSquad? {
        return squad
    }

    fun setSquad(value: RealmSquad?) {
        squad = value
    }


    fun getChallenge(): RealmCompany? {
        return challenge
    }

    fun setChallenge(value: RealmCompany?) {
        challenge = value
    }

    fun getBoostList(): RealmList<RealmChatUser>? {
        return boostList
    }

    fun setBoostList(value: RealmList<RealmChatUser>?) {
        boostList = value
    }

    fun getFirstName(): String? {
        return firstName
    }

    fun setFirstName(value: String?) {
        firstName = value
    }

    fun getLastName(): String? {
        return lastName
    }

    fun setLastName(value: String?) {
        lastName = value
    }

    fun getInformation(): String? {
        return information
    }

    fun setInformation(value: String?) {
        information = value
    }

    fun getCountry(): String? {
        return country
    }

    fun setCountry(value: String?) {
        country = value
    }

    fun getCategory(): String? {
        return category
    }

    fun setCategory(value: String?) {
        category = value
    }

    fun getGender(): String? {
        return gender
    }

    fun setGender(value: String?) {
        gender = value
    }

    fun getHeight(): String? {
        return height
    }

    fun setHeight(value: String?) {
        height = value
    }

    fun getWeight(): String? {
        return weight
    }

    fun setWeight(value: String?) {
        weight = value
    }

    fun getBikeType(): String? {
        return bikeType
    }

    fun setBikeType(value: String?) {
        bikeType = value
    }


    companion object {

        /**
         * Builds a fresh object and converts nested squad, challenge, boost users and image
         * through their own factories, using the same realm. It then passes the object to realm.insertOrUpdate
         * and returns that same instance.
         */
        fun createFromUserProfile(realm: Realm, userProfile: UserProfile, userId: String): RealmUserProfile {

            val realmUserProfile: RealmUserProfile?

            realmUserProfile = RealmUserProfile()
            // String plus a nullable value appends its text form: user "u1" with squad_id "s9"
            // gives key "u1s9", while a profile without a squad gives "u1null".
            realmUserProfile.key = userId + userProfile?.squad?.squad_id

            realmUserProfile.captain = userProfile?.captain

            // The nested squad is converted only when present; otherwise the squad field stays
            // null while key still carries the "null" suffix.
            if (userProfile?.squad != null) {
                val squad = RealmSquad.createFromSquad(realm, userProfile.squad)
                realmUserProfile.squad = squad
            }

            if (userProfile?.challenge != null) {
                // The non-null assertion relies on the check just above, since Kotlin cannot
                // smart-cast a property of another class.
                realmUserProfile.challenge = RealmCompany.createFromCompany(realm, userProfile.challenge!!)
            }
            realmUserProfile.boostRegenerated = userProfile?.boostRegenerated
            realmUserProfile.boostValue = userProfile?.boostValue

            // A new RealmList is built even for empty input, so the stored list always matches the
            // source's current boost users and never keeps entries from an earlier save.
            val realmBoostList = RealmList<RealmChatUser>()
            // The emptiness test only skips the loop; an empty or null source still ends with an
            // empty list assigned below.
            if (userProfile?.boostList != null && userProfile.boostList!!.isNotEmpty()) {
                for (chatUser in userProfile.boostList!!) {
                    // Each boost user goes through RealmChatUser's own factory with the same
                    // realm, keeping the source list's order.
                    realmBoostList.add(RealmChatUser.createFromChatUser(realm, chatUser))
                }
            }
            realmUserProfile.boostList = realmBoostList

            realmUserProfile.firstName = userProfile?.firstName
            realmUserProfile.lastName = userProfile?.lastName

            // With no source image the image field stays null.
            if (userProfile?.image != null) {
                val imageInfo = RealmImageInfo.createFromImageInfo(realm, userProfile.image!!)

                realmUserProfile.image = imageInfo
            }
            // Profile text fields are copied one for one, with null carried over as null.
            realmUserProfile.information = userProfile?.information
            realmUserProfile.country = userProfile?.country
            realmUserProfile.category = userProfile?.category
            realmUserProfile.gender = userProfile?.gender
            realmUserProfile.height = userProfile?.height
            realmUserProfile.weight = userProfile?.weight
            realmUserProfile.bikeType = userProfile?.bikeType

            // Points are copied pairwise, league total first; none are summed or checked against
            // one another.
            realmUserProfile.totalPointsLeague = userProfile?.totalPointsLeague
            realmUserProfile.totalPoints = userProfile?.totalPoints

            realmUserProfile.totalPointsMissionLeague = userProfile?.totalPointsMissionLeague
            realmUserProfile.totalPointsMission = userProfile?.totalPointsMission

            realmUserProfile.totalPointsQuizLeague = userProfile?.totalPointsQuizLeague
            realmUserProfile.totalPointsQuiz = userProfile?.totalPointsQuiz

            realmUserProfile.totalPointsCyclingLeague = userProfile?.totalPointsCyclingLeague
            realmUserProfile.totalPointsCycling = userProfile?.totalPointsCycling

            realmUserProfile.totalPointsRunningLeague = userProfile?.totalPointsRunningLeague
            realmUserProfile.totalPointsRunning = userProfile?.totalPointsRunning

            realmUserProfile.totalPointsWalkingLeague = userProfile?.totalPointsWalkingLeague
            realmUserProfile.totalPointsWalking = userProfile?.totalPointsWalking

            // insertOrUpdate copies the object graph into the Realm and leaves this instance
            // unmanaged, so later changes to it are not persisted unless it is written again.
            realm.insertOrUpdate(realmUserProfile)

            // The caller receives the unmanaged object built above, not a live managed one, so it
            // does not reflect later database changes.
            return realmUserProfile

        }

        /**
         * Builds a new UserProfile from the stored fields; reading a managed instance follows
         * Realm's usual rule that it is accessed on the thread owning its Realm.
         */
        fun transformToUserProfile(realmUserProfile: RealmUserProfile): UserProfile {
            val userProfile: UserProfile

            userProfile = UserProfile()

            // The safe-call operators on the non-null parameter change nothing; every value is
            // read as stored.
            userProfile.captain = realmUserProfile?.captain
            val squad = realmUserProfile?.squad
            // The squad is read into a local first so the smart cast lets it be passed without an
            // assertion.
            if (squad != null) {
                userProfile.squad = RealmSquad.transformToSquad(squad)
            }
            if (realmUserProfile?.challenge != null) {
                userProfile.challenge = RealmCompany.transformToCompany(realmUserProfile.challenge!!)
            }
            userProfile.boostRegenerated = realmUserProfile?.boostRegenerated
            userProfile.boostValue = realmUserProfile?.boostValue

            var chatUser: ChatUser

            // A plain ArrayList is used so the returned model holds ordinary objects converted one
            // by one rather than a Realm-backed list.
            val realmBoostList = ArrayList<ChatUser>()
            // A null stored list simply leaves the new list empty.
            realmUserProfile?.boostList?.let {
                for (realmUser in it) {
                    chatUser = RealmChatUser.transformToChatUser(realmUser)
                    realmBoostList.add(chatUser)
                }
            }

            // boostList on the result is always a list, possibly empty, whichever way the stored
            // field was set.
            userProfile.boostList = realmBoostList

            userProfile.firstName = realmUserProfile?.firstName
            userProfile.lastName = realmUserProfile?.lastName

            var imageInfo: ImageInfo?

            if (realmUserProfile?.image != null) {

                // Image, squad and challenge are assigned only when stored; otherwise the result
                // keeps whatever UserProfile() starts with.
                imageInfo = RealmImageInfo.transformToImageInfo(realmUserProfile.image!!)

                userProfile.image = imageInfo
            }
            // Text fields mirror the copy done in createFromUserProfile, so a round trip returns
            // the same strings.
            userProfile.information = realmUserProfile?.information
            userProfile.country = realmUserProfile?.country
            userProfile.category = realmUserProfile?.category
            userProfile.gender = realmUserProfile?.gender
            userProfile.height = realmUserProfile?.height
            userProfile.weight = realmUserProfile?.weight
            userProfile.bikeType = realmUserProfile?.bikeType

            // The same league and non-league pairs are copied back unchanged, nulls included.
            userProfile.totalPointsLeague = realmUserProfile?.totalPointsLeague
            userProfile.totalPoints = realmUserProfile?.totalPoints

            userProfile.totalPointsMissionLeague = realmUserProfile?.totalPointsMissionLeague
            userProfile.totalPointsMission = realmUserProfile?.totalPointsMission

            userProfile.totalPointsQuizLeague = realmUserProfile?.totalPointsQuizLeague
            userProfile.totalPointsQuiz = realmUserProfile?.totalPointsQuiz

            userProfile.totalPointsCyclingLeague = realmUserProfile?.totalPointsCyclingLeague
            userProfile.totalPointsCycling = realmUserProfile?.totalPointsCycling

            userProfile.totalPointsRunningLeague = realmUserProfile?.totalPointsRunningLeague
            userProfile.totalPointsRunning = realmUserProfile?.totalPointsRunning

            userProfile.totalPointsWalkingLeague = realmUserProfile?.totalPointsWalkingLeague
            userProfile.totalPointsWalking = realmUserProfile?.totalPointsWalking

            // Only field values are copied into the result; the key is not among them, so the
            // returned model has no link back to its stored row.
            return userProfile
        }
    }
}
