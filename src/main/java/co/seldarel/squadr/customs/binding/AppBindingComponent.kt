package co.seldarel.squadr.customs.binding

import android.widget.TextView

/**
 * Instance binding adapters of the app: a text given in a layout as a string key is shown in the
 * user's language. The key names a string resource; [stringOf] reads it (the app passes its
 * ResourceResolver, which knows the polite variants). A key that names no string is shown as is.
 */
class AppBindingComponent(private val stringOf: (Int) -> String) {

    fun setLocalizedText(view: TextView, key: String?) {
        if (key == null) {
            view.text = null
            return
        }
        val id = view.resources.getIdentifier(key, "string", view.context.packageName)
        view.text = if (id != 0) stringOf(id) else key
    }
}
