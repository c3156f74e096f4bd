/*
 * The presenter fills the home dashboard's cards through these calls. The missions and quizzes
 * lists may be null, while events arrive non-null and are emptied separately through clearEvents.
 */
package co.seldarel.squadr.todo

import co.seldarel.squadr.data.models.airquality.AirQuality
import co.seldarel.squadr.data.models.event.EventSubscription
import co.seldarel.squadr.data.models.globalmissions.GlobalMission
import co.seldarel.squadr.data.models.quiz.QuizRunner
import co.seldarel.squadr.data.models.weather.Weather
import co.seldarel.squadr.models.missions.Mission
import co.seldarel.squadr.models.runner.User
import co.seldarel.squadr.models.runner.UserProfile

/**
 * The home dashboard (TodoFragment) as DashboardPresenterImpl and HostFragment see it.
 */
interface TodoView {
    fun showMissions(missions: List<Mission>?)
    fun setRefreshing(isRefreshing: Boolean)
    fun showGlobalMission(mission: GlobalMission?, user: User?)
    /**
     * The visibility is passed as an Int, and the ALM flag comes with the profile so the view can
     * vary the card.
     */
    fun showBoost(visibility: Int, profile: UserProfile, isALM: Boolean)
    fun showWeather(weather: Weather)
    fun showAirQuality(airQuality: AirQuality)
    fun showQuizzes(quizzes: List<QuizRunner>?)
    fun showUserHeader(userImageShape: String, userImageUrl: String?, userName: String?)
    fun clearEvents()
    fun showEvents(items: List<EventSubscription>)
    fun showProfile(profile: UserProfile, isALM: Boolean)
}
