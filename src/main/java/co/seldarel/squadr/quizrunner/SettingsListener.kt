package co.seldarel.squadr.quizrunner

/**
 * Declares no methods; serves purely as a type tag for implementers.
 */
interface SettingsListener
