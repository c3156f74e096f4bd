/*
 * Shows the boost popup as a title-less dialog with a transparent background, and hands view
 * building and data loading to an injected CastSpellPresenter. newInstance writes three things
 * into the arguments: the caster flag, the target-is-main-user flag and the target serialized to
 * JSON. It sets the listener directly on the instance. The presenter builds the view in
 * onCreateView, reads those arguments in onViewCreated and subscribes to enhancements in onStart.
 * onDestroyView disposes the presenter and drops the listener.
 */
package co.seldarel.squadr.boost.view

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import co.seldarel.squadr.models.runner.User
import com.bluelinelabs.logansquare.LoganSquare
import dagger.android.support.DaggerDialogFragment
import timber.log.Timber
import javax.inject.Inject
import java.io.IOException

class CastSpellDialogFragment : DaggerDialogFragment() {


    var listener: BoostCallback? = null
    @Inject
    lateinit var presenter: CastSpellPresenter

    companion object {
    fun newInstance(caster: Boolean, isTargetMainUser: Boolean, user: User?, listener: BoostCallback?): CastSpellDialogFragment {
            val args = Bundle().apply {
                putBoolean("caster", caster)
                putBoolean("is target main user", isTargetMainUser)
                user?.let {
                    try {
                        // If serialization throws, the error is only logged and the "target" key
                        // stays absent, so the presenter has no target unless the target is the
                        // main user.
                        putString("target", LoganSquare.serialize(user))
                    } catch (e: IOException) {
                        Timber.e(e, "newInstance")
                    }
                }
            }
            return CastSpellDialogFragment().apply {
                arguments = args
                this.listener = listener
            }
        }
    }


    

    override fun onDestroyView() {
        presenter.dispose()
        super.onDestroyView()
        listener = null

    }

    override fun onStart() {
        presenter.loadEnhancement()
        super.onStart()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.apply {
            requestFeature(Window.FEATURE_NO_TITLE)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        return presenter.createView(inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        presenter.loadArguments()
        super.onViewCreated(view, savedInstanceState)
    }
                }
