/*
 * Empty JSON-annotated type whose mapper reads and writes no fields.
 */
package co.seldarel.squadr.data.models.session

import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class Auth
