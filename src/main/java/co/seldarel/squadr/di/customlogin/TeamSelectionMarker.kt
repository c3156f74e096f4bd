package co.seldarel.squadr.di.customlogin

/**
 * What TeamSelectionPresenter asks of the squad search list (SignUpSquadsUi).
 */
interface TeamSelectionMarker {
    fun setChooseEnabled(value: Boolean)
    fun setProgressVisibility(value: Int)
}
