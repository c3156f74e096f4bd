package co.seldarel.squadr.customs.binding

import androidx.databinding.DataBindingComponent
import co.seldarel.squadr.managers.ResourceResolver

/**
 * The app's default data-binding component (set in GlobalApplication): its binding adapters read
 * strings through the app's ResourceResolver.
 */
class ResourceBindingAdapter(resourceManager: ResourceResolver) : DataBindingComponent {
    private val appBindingComponent = AppBindingComponent { resourceManager.getString(it) }

    override fun getAppBindingComponent(): AppBindingComponent = appBindingComponent
}
