/*
 * Declares what a mission detail screen needs: loading a mission by id with a refresh flag,
 * subscribing, tracking a page, sharing a bitmap and detaching.
 */
package co.seldarel.squadr.callbacks

import android.graphics.Bitmap
import co.seldarel.squadr.models.missions.Mission

/**
 * What MissionDetailFragment asks of its presenter (MissionPopupPresenter).
 */
interface OnboardingListener {
    fun onDetach()
    fun showMissionProgress()
    fun trackMissionPage(mission: Mission?)
    fun shareMissionImage(bitmap: Bitmap)
    fun loadMission(missionId: String, shouldRefresh: Boolean)
    fun subscribeToMission(missionId: String?)
}
