package co.seldarel.squadr.accessmodels.bodyrequests

import java.util.Date

/**
 * JSON body of SRRouter.authRegisterRunner. The password is already encrypted with the session
 * salt.
 */
class ParamsRunner {
    var email: String? = null
    var password: String? = null
    var device_id: String? = null
    var cgu_validated: Boolean? = null
    var cgu_date: Date? = null
    var newsletter_validated: Boolean? = null
}
