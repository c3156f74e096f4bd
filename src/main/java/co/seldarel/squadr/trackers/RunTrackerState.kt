package co.seldarel.squadr.trackers

import co.seldarel.squadr.models.Optional
import co.seldarel.squadr.models.run.Run
import io.reactivex.subjects.BehaviorSubject

/** Holds the current run; a new run replaces it only if it started later than the current one. */
class RunTrackerState {
    var runSubject: BehaviorSubject<Optional<Run>> = BehaviorSubject.create()
        private set

    fun clearCurrentRun() {
        // Emits only if a value was emitted before, so a subscriber never receives an empty run as
        // its first value.
        if (runSubject.value != null) {
            runSubject.onNext(Optional(null))
        }
    }

    fun setCurrentRun(run: Run?) {
        if (run == null)
            return

        // With no current run (nothing emitted yet, or cleared) any run is taken; otherwise it
        // must start strictly after the current one, so an equal start time keeps the current run.
        if (runSubject.value?.value == null
            || runSubject.value?.value?.start_time?.let { run.start_time.after(it) } == true
        ) {
            runSubject.onNext(Optional(run))
        }
    }

}
