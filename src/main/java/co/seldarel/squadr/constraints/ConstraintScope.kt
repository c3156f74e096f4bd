/*
 * An ActivityCallback subtype that adds no members of its own.
 */
package co.seldarel.squadr.constraints

import co.seldarel.squadr.presenters.ActivityCallback

interface ConstraintScope : ActivityCallback
