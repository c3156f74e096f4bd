/*
 * Supplies a FlexibleAdapter header row that labels a group of items with a date title. The
 * constructor fixes today's date once as a formatted string. The adapter calls createViewHolder to
 * inflate the layout and then bindViewHolder, which compares the title set through setTitle with
 * that string to choose between the today label and the title itself. Two headers count as equal
 * when their ids match.
 */
package co.seldarel.squadr.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.databinding.TextColorItemBinding
import co.seldarel.squadr.managers.ResourceResolver
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractHeaderItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class DateHeaderItem(
    private val resourceManager: ResourceResolver,
    id: String?
) : AbstractHeaderItem<DateHeaderItem.Companion.DateViewHolder>() {
    /**
     * This is the only basis for equals and hashCode. Two headers with null ids are equal and both
     * hash to 0.
     */
    private var headerId: String? = null
    /**
     * Stays empty until setTitle is called. An empty title never matches the formatted date, so it
     * is shown as it is.
     */
    private var title: String = ""
    private val date: String

    init {
        this.headerId = id
        // The date is formatted with the device's default time zone and locale at construction. A
        // title therefore matches only if it is written in this same pattern for the day the item
        // was built.
        val tz = TimeZone.getDefault()
        val dateFormat = SimpleDateFormat("d MMM yyyy", Locale.getDefault()).apply {
            timeZone = tz
        }
        val now = Date().time
        date = dateFormat.format(now)
    }

    override fun equals(other: Any?): Boolean {
        var equals = false
        if (other is DateHeaderItem) {
            val i = other
            equals = headerId == i.headerId
        }
        return equals
    }

    override fun hashCode(): Int {
        val result = headerId?.hashCode() ?: 0
        return result
    }


    override fun toString(): String {
        return "HeaderItem[id=$headerId, title=$title]"
    }

    override fun createViewHolder(view: View?, adapter: FlexibleAdapter<IFlexible<*>>?): DateViewHolder {

        // view must have a context. Otherwise a null reaches the non-null cast to LayoutInflater
        // and throws.
        val inflater = view?.context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // Inflated with no parent. bindViewHolder later recovers this binding from the root view
        // through DataBindingUtil.getBinding.
        val binding = DataBindingUtil.inflate<TextColorItemBinding>(inflater, layoutRes, null, false)
        com.norbsoft.typefacehelper.TypefaceHelper.typeface(binding?.root)

        return DateViewHolder(binding?.root, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>?, holderGeneric: DateViewHolder?,
        position: Int, payloads: MutableList<Any>?
    ) {
        var holder = holderGeneric
        holder?.itemView?.run {

            val binding = DataBindingUtil.getBinding<TextColorItemBinding>(this)
            // A non-empty payload list is only logged, with no change to text or padding. Text and
            // padding are set only when payloads is empty, and nothing happens when payloads is
            // null.
            payloads?.apply {
                if (size > 0) {
                    Timber.d("Payload %s", this)
                } else {

                    // BIND UI COMPONENTES HERE
                    // A header dated today shows the "today" label instead of the date
                    if(date.contentEquals(title)) {
                        holder?.dateView?.text = resourceManager.getString(R.string.today_label)

                    }else{
                        holder?.dateView?.text = title.let { it }
                    }
                    // The first row gets no top padding. Every other header gets 20 above, and all
                    // headers get 20 below.
                    if(position == 0)
                        binding?.root?.setPadding(0, 0, 0, 20)
                    else
                        binding?.root?.setPadding(0, 20, 0, 20)
                }
            }
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_chat_bulle_centre
    }

    fun setTitle(title: String) {
        this.title = title
    }

    companion object {
        class DateViewHolder(view: View?, adapter: FlexibleAdapter<*>?) : FlexibleViewHolder(view, adapter) {
            val itemView: View? = view
            val dateView: TextView? = itemView?.findViewById(R.id.textView_date)
        }
    }
}
