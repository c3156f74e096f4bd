/*
 * Dagger-injected dialog fragment base with the same binding life as a plain fragment:
 * onCreateView inflates layoutId, styles its fonts and keeps the binding, and onDestroyView drops
 * it.
 */
package co.seldarel.squadr.customs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.norbsoft.typefacehelper.TypefaceHelper
import dagger.android.support.DaggerDialogFragment

abstract class DaggerBindingFragment<B: ViewDataBinding>(
    private val layoutId: Int
) : DaggerDialogFragment() {
    protected var binding: B? = null

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Marked final so every subclass gets its view from layoutId and goes through the typeface
     * pass.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val bind: B = DataBindingUtil.inflate(inflater, layoutId, container, false)
        binding = bind
        val root = bind.root
        TypefaceHelper.typeface(root)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Using viewLifecycleOwner rather than the fragment stops LiveData updates once the view
        // is destroyed.
        binding?.lifecycleOwner = viewLifecycleOwner
    }
}
