package co.seldarel.squadr.accessmodels.bodyrequests

import co.seldarel.squadr.models.localsteps.ServerDateSteps
import java.util.Date

/**
 * JSON body of the SRRouter calls that post a request object instead of a map. The property
 * names are the wire names; fields left null are not sent.
 */
class Params {
    var user_id: String? = null
    var company_id: String? = null
    var squad_id: String? = null
    var device_id: String? = null
    var chat_id: String? = null
    var from_user_id: String? = null
    var to_user_id: String? = null
    var is_chat: Boolean? = null
    var date_filter: String? = null
    var date: Date? = null
    var from: Date? = null
    var limit: Int? = null
    var days: ArrayList<ServerDateSteps> = ArrayList()

    var userId: String?
        get() = user_id
        set(value) { user_id = value }

    var companyId: String?
        get() = company_id
        set(value) { company_id = value }
}
