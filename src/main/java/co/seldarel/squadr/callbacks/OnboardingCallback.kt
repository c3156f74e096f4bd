/*
 * Declares an empty marker interface; implementers need supply no members.
 */
package co.seldarel.squadr.callbacks

interface OnboardingCallback
