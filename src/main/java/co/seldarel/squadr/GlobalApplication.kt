/*
 * Sets up the process at start-up (crash reporting, logging, Realm, Dagger injection, data
 * binding, locale and typefaces) and hosts Dagger-android's injectors for activities and services.
 * The order in onCreate matters: inject(this) fills resourceManager and challengeProfile, and the
 * later steps read them, which would throw on the lateinit fields before that. The LocaleManager
 * is kept so the challenge's language can be applied again when the configuration changes.
 */
package co.seldarel.squadr

import android.app.Activity
import android.app.Service
import android.content.res.Configuration
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import co.seldarel.squadr.customs.binding.ResourceBindingAdapter
import co.seldarel.squadr.di.component.AppComponentImpl
import co.seldarel.squadr.managers.ActivityLocaleListener
import co.seldarel.squadr.managers.LocaleManager
import co.seldarel.squadr.managers.ResourceResolver
import co.seldarel.squadr.models.ChallengeProfile
import co.seldarel.squadr.util2.CrashlyticsTree
import com.crashlytics.android.Crashlytics
import com.crashlytics.android.core.CrashlyticsCore
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasActivityInjector
import dagger.android.HasServiceInjector
import io.fabric.sdk.android.Fabric
import io.realm.Realm
import timber.log.Timber
import javax.inject.Inject

class GlobalApplication : androidx.multidex.MultiDexApplication(), HasActivityInjector, HasServiceInjector {

  /**
   * Filled by inject(this) in onCreate and returned by activityInjector and serviceInjector, so
   * every Dagger-injected activity and service gets its dependencies through these.
   */
  @Inject
  lateinit var activityDispatchingAndroidInjector: DispatchingAndroidInjector<Activity>

  @Inject
  lateinit var serviceDispatchingAndroidInjector: DispatchingAndroidInjector<Service>

  override fun serviceInjector(): AndroidInjector<Service> {
    return serviceDispatchingAndroidInjector
  }

  @Inject
  lateinit var challengeProfile: ChallengeProfile

  @Inject
  lateinit var resourceManager: ResourceResolver

  /**
   * Null until onCreate creates it; the private setter means only this class assigns it.
   */
  var challengeManager: LocaleManager? = null
    private set

  private lateinit var assetConfig: com.norbsoft.typefacehelper.TypefaceCollection

  override fun activityInjector(): AndroidInjector<Activity> {
    return activityDispatchingAndroidInjector
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    // Reapplies the challenge's language after a configuration change; the safe call skips this
    // while challengeManager is still null.
    challengeManager?.applyLanguage(this, challengeProfile)
  }

  override fun onCreate() {
    super.onCreate()
    // Crashlytics is started with reporting enabled, ahead of every other start-up step.
    val core = CrashlyticsCore.Builder().disabled(false).build()
    Fabric.with(this, Crashlytics.Builder().core(core).build())
    Timber.plant(CrashlyticsTree())
    // Fragments leave before the ones they uncover come back, as in the fragment library the app
    // was built on (1.2): the screens clear their repositories' lists when they go.
    FragmentManager.enableNewStateManager(false)
    // Realm must be initialised before any Realm instance is obtained, so this runs ahead of
    // building the injection graph.
    Realm.init(this)
    // Builds the app component and injects this application; every step below depends on the
    // injected fields.
    AppComponentImpl.builder().application(this).build().inject(this)
    // Makes ResourceBindingAdapter the default binding component, so generated bindings resolve
    // their adapters through resourceManager.
    DataBindingUtil.setDefaultComponent(ResourceBindingAdapter(resourceManager))
    challengeManager = LocaleManager(this)
    challengeManager?.applyLanguage(this, challengeProfile)
    registerActivityLifecycleCallbacks(ActivityLocaleListener())
    // Builds the typeface collection from assets and hands it to TypefaceHelper; the activities'
    // TypefaceHelper.typeface calls rely on this init.
    assetConfig =  resourceManager.createTypefaces(assets)
    com.norbsoft.typefacehelper.TypefaceHelper.init(assetConfig)
  }

}
