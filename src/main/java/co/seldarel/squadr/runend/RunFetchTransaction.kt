/*
 * Looks up the finished run (the RealmRun flagged endRun) inside a Realm transaction and sets the
 * run screen's title from its activity type.
 */
package co.seldarel.squadr.runend

import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.databinding.RunEndFragmentBinding
import co.seldarel.squadr.realmmodels.run.RealmRun
import io.realm.Realm

class RunFetchTransaction(val binding: RunEndFragmentBinding) : Realm.Transaction {
    override fun execute(realm: Realm) {
        // findFirst returns null when no run is flagged, and only the first match when several
        // are.
        val realmRun =
            realm.where(RealmRun::class.java).equalTo("endRun", true).findFirst()
        realmRun?.let{run ->
            RealmRun.transformToRun(run)?.let { run ->
                val activityType = run.activity_type
                if (activityType != null) {
                    // "cycling" selects the cycling title, while "running" or any other value
                    // selects the run title. A null type leaves the title unchanged.
                    binding.topBar.titleView.setText(when(activityType){
                        "running"->{
                            R.string.settings_help_run_title;
                        }
                        "cycling"->{
                            R.string.activity_cycling;
                        }
                        else->{
                            R.string.settings_help_run_title;
                        }
                    })
                }

            }

        }
    }
}
