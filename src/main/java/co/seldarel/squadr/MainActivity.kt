/*
 * Hosts the main drawer screen and hands almost every lifecycle event, result and action to a
 * MainPresenter given through setDelegate. Each call uses a safe call, so with no delegate only
 * the base behaviour runs, and onCreate still inflates the layout. Back presses close the drawer
 * first, then pass only when the presenter allows it.
 */
package co.seldarel.squadr

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.WindowManager
import android.widget.ProgressBar
import androidx.databinding.DataBindingUtil
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.databinding.MainDrawerBinding
import co.seldarel.squadr.presenters.MainPresenter
import co.seldarel.squadr.todo.TodoFragment
import co.seldarel.squadr.util2.UiHelper
import io.socket.client.Socket

class MainActivity : BaseActivity() {

  private var mainDelegate: MainPresenter? = null

  fun setDelegate(delegate: MainPresenter?) {
    mainDelegate = delegate
  }

  /**
   * Returns null when no delegate is set; otherwise the presenter's checkLocationPermission answer
   * for the flag.
   */
  fun isFlagSet(flag: Int): Boolean? {
    return mainDelegate?.checkLocationPermission(flag)
  }

  fun setFlag(flag: Int) {
    mainDelegate?.setPage(flag)
  }

  /**
   * bringToFront keeps the progress bar above its sibling views; a layout without progressBar
   * makes this do nothing.
   */
  fun setProgressVisibility(visibility: Int) {
    val progressBar = findViewById<ProgressBar>(R.id.progressBar)
    progressBar?.let {
      progressBar.bringToFront()
      progressBar.visibility = visibility
    }
  }

  fun getMainDelegate(): MainPresenter? {
    return mainDelegate
  }

  fun getSocket(): Socket? {
    return mainDelegate?.socket
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    mainDelegate?.onActivityResult(requestCode, resultCode, data)
  }

  override fun onBackPressed() {
    // A null delegate or a false canGoBack swallows the back press entirely.
    if (mainDelegate?.homeController?.isDrawerOpen() == true) {
      mainDelegate?.homeController?.toggleDrawer(false)
    } else if (mainDelegate?.canGoBack() == true) {
      super.onBackPressed()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    setTheme(R.style.LightTheme)
    super.onCreate(savedInstanceState)
    // When the presenter redirects, onCreate returns before the layout is inflated, so nothing
    // below runs.
    if (mainDelegate?.redirectToRunActivity() == true) {
      return
    }
    // ADJUST_PAN pans the window to keep the focused field visible rather than resizing the
    // layout.
    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    UiHelper.setStatusBarStyle(this)
    val binding: MainDrawerBinding = DataBindingUtil.setContentView(this, R.layout.activity_main)
    // The presenter gets the binding only after the layout is set.
    mainDelegate?.onCreate(savedInstanceState, binding)
    com.norbsoft.typefacehelper.TypefaceHelper.typeface(this@MainActivity)
  }

  override fun onDestroy() {
    // The presenter cleans up before super.onDestroy, while the activity is still intact.
    mainDelegate?.cleanUp()
    super.onDestroy()
  }

  /**
   * The activity is singleTop, so a push tapped while it runs arrives here: the new intent goes
   * through the launch handling that a cold start's TodoFragment.onAttach runs. The dashboard is
   * found by its tag, also where a screen opened over it (an earlier push's conversation) replaced it.
   */
  override fun onNewIntent(intent: Intent?) {
    super.onNewIntent(intent)
    supportFragmentManager.fragments.mapNotNull { it.childFragmentManager.findFragmentByTag(TodoFragment::class.java.name) }
        .filterIsInstance<TodoFragment>().firstOrNull()?.presenter?.handleLaunchIntent()
  }

  override fun onPause() {
    mainDelegate?.onPause()
    super.onPause()
  }

  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
    // The base handler runs only when the presenter returns false; true or a null delegate skips
    // it.
    if (mainDelegate?.onRequestPermissionsResult(requestCode, permissions, grantResults)?.not() == true) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
  }

  override fun onResume() {
    super.onResume()
    mainDelegate?.onResume()
  }

  override fun onStart() {
    super.onStart()
    mainDelegate?.syncTrackers()
  }

  override fun onStop() {
    // Referentials are refreshed before the activity finishes stopping.
    mainDelegate?.refreshReferentials()
    super.onStop()
  }

  fun refresh() {
    mainDelegate?.logOut()
  }

  /**
   * Passes the handler and runnable to the presenter, which owns scheduling them.
   */
  fun postToHandler(handler: Handler, callbacks: Runnable) {
    mainDelegate?.setCallbacks(handler, callbacks)
  }
}
