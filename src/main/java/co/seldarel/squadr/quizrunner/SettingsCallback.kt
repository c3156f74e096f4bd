package co.seldarel.squadr.quizrunner

/**
 * Memberless interface; any class may implement it at no cost.
 */
interface SettingsCallback
