package co.seldarel.squadr.globalchallenge

/**
 * What GlobalMissionFragment asks of GlobalMissionPresenter.
 */
interface GlobalMissionMarker {
    fun onMissionClick()
    fun onRefresh()
    fun onPause()
    fun showAlm()
}
