/*
 * Keeps the signed-in user and the chosen profile in two BehaviorSubjects, persists both to
 * preferences as LoganSquare JSON and restores them on construction. Values enter through
 * onNextUser and onNextUserProfile. The main subscribers, set up in init, run on the Android main
 * thread, where they store the user, report it to Crashlytics, derive the current profile and
 * write each value back. logout removes the stored keys and marks the profile cleared, since the
 * subjects cannot emit null.
 */
package co.seldarel.squadr.models.session

import co.seldarel.squadr.models.runner.User
import co.seldarel.squadr.models.runner.UserProfile
import co.seldarel.squadr.util2.PreferencesHelper

import com.bluelinelabs.logansquare.LoganSquare
import com.crashlytics.android.Crashlytics

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import timber.log.Timber

import java.io.IOException

class LoggedUserProvider(private val preferences: PreferencesHelper) {
    private val compositeDisposable = CompositeDisposable()
    private var profileCleared = false
    var currentUserProfileBehaviorSubject: BehaviorSubject<UserProfile> = BehaviorSubject.create<UserProfile>()
    val userBehaviorSubject: BehaviorSubject<User> = BehaviorSubject.create<User>()
    var user: User? = null
        @JvmName("user") get
        private set

    val currentProfile: UserProfile?
        @JvmName("currentProfile") get() = if (profileCleared) null else currentUserProfileBehaviorSubject.value

    // Callers reach the two also as getUser() and getCurrentProfile(), from Kotlin and Java.
    fun getUser(): User? = user

    fun getCurrentProfile(): UserProfile? = currentProfile

    init {
        // observeOn moves this handler onto the main thread, so this.user is updated after
        // onNextUser returns, not during it.
        userBehaviorSubject.subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = { t -> Timber.e(t, "init2") }, onNext = { user ->
                    if (user != null) {
                        // A user without an id is neither stored nor persisted, though its
                        // profiles still decide the current profile below.
                        if (user.id != null && user.id!!.length > 0) {
                            // Keep the pending squad management action when the user is replaced
                            var squadManagementAction = -1
                            if (this.user != null) {
                                // If the stored user has action 3 when a new user arrives, the new
                                // user ends with 3; if the stored action is -1, the new user keeps
                                // its own.
                                squadManagementAction = this.user!!.squadManagementAction
                                this.user = user
                                if (squadManagementAction != -1) {
                                    this.user?.squadManagementAction = squadManagementAction
                                }
                            } else {
                                this.user = user
                            }
                            try {
                                Crashlytics.setUserIdentifier(this.user?.user_id)
                                Crashlytics.setUserEmail(this.user?.email)
                                preferences.putString("user", LoganSquare.serialize(user))
                            } catch (e: IOException) {
                                Timber.e(e, "init")
                            }
                        }

                        // The previous current profile and the new user's profiles decide the
                        // result; a null result leaves the current profile as it was.
                        val profile = UserProfile.getCurrentProfile(currentProfile, user.profiles)
                        if (profile != null) {
                            onNextUserProfile(profile)
                        }
                    }
                })
                .addTo(compositeDisposable)

        currentUserProfileBehaviorSubject.subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = { t -> Timber.e(t, "init4") }, onNext = { up ->
                    if (up != null) {
                        try {
                            preferences.putString("user_profile", LoganSquare.serialize(up))
                        } catch (e: IOException) {
                            Timber.e(e, "init3")
                        }

                    }
                })
                .addTo(compositeDisposable)

        // Any profile emitted, also one put straight on the subject, ends the cleared state of a
        // logout.
        currentUserProfileBehaviorSubject.subscribeBy(onNext = { profileCleared = false })
                .addTo(compositeDisposable)

        try {
            // If this parse throws, user stays null and no profile is restored; if only the
            // profile parse throws, the user is kept.
            user = LoganSquare.parse(preferences.getString("user"), User::class.java)
            val up = LoganSquare.parse(preferences.getString("user_profile"), UserProfile::class.java)

            if (up != null) {
                // The profile is emitted before the user below, so the subject already holds it
                // when the user handler reads currentProfile.
                currentUserProfileBehaviorSubject.onNext(up)
            }
        } catch (e: IOException) {
            Timber.e(e, "init4")
        }

        onNextUser(user)
    }

    fun clear() {
        // This disposes the subscriptions made in init, and nothing here creates them again, so
        // later emissions are no longer persisted.
        compositeDisposable.clear()
    }

    fun getSessionToken(): String? {
        return preferences.getString("user_session_token")
    }

    /**
     * Searches the given user rather than the stored one and returns the first profile whose
     * challenge has the company id; profiles without a challenge never match.
     */
    fun getUserProfileWithCompanyId(user: User?, companyId: String): UserProfile? {
        if (user != null && user!!.profiles != null) {
            for (u in user!!.profiles!!) {
                if (u.challenge != null && u.challenge!!.company_id == companyId) {
                    return u
                }
            }
        }
        return null
    }

    /**
     * Afterwards user and currentProfile read null until a new user or profile arrives, though
     * both subjects still hold their last values.
     */
    fun logout() {
        onNextUser(null)
        onNextUserProfile(null)
        user = null
        preferences.remove("user")
        preferences.remove("user_profile")
        preferences.remove("user_session_token")
    }

    fun onNextUser(user: User?) {
        if (user != null) {
            userBehaviorSubject.onNext(user)
        }
    }

    fun onNextUserProfile(profile: UserProfile?) {
        if (profile != null) {
            currentUserProfileBehaviorSubject.onNext(profile)
        } else {
            // Null cannot be emitted, so the subject is kept and the current profile reads as
            // empty until a new profile is emitted.
            profileCleared = true
        }
    }

    fun setProfile(newProfile: UserProfile) {
        if (user != null && user!!.profiles != null) {
            val profiles = user!!.profiles
            var index = -1
            for ((i, u) in profiles!!.withIndex()) {
                // Profiles are matched by challenge company id, and two profiles without a
                // challenge compare equal. For example, with company ids [a, b], a new profile for
                // b replaces index 1.
                if (u.challenge?.company_id == newProfile.challenge?.company_id) {
                    index = i
                    break
                }
            }

            if (index >= 0 && index < profiles.size) {
                profiles[index] = newProfile
            }

            // The user is re-emitted even when no profile matched, so the handler persists it
            // again and recomputes the current profile.
            onNextUser(user)
        }
    }

    fun setSessionToken(sessionToken: String) {
        preferences.putString("user_session_token", sessionToken)
    }
}
