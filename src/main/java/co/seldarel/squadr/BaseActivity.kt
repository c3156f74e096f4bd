/*
 * Makes getIntent() return the latest intent delivered to an already running activity.
 */
package co.seldarel.squadr

import android.content.Intent

abstract class BaseActivity : dagger.android.support.DaggerAppCompatActivity() {

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
    }
}
