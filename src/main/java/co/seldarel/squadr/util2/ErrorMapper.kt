/*
 * Maps any Throwable to a MessageHolder made of a numeric code and a message. A Retrofit
 * HttpException uses the HTTP status code and prefers the "err" field of a JSON error body. Other
 * errors get small fixed codes: 2 for socket timeouts, 1 for other IOExceptions and 0 for
 * everything else.
 */
package co.seldarel.squadr.util2

import co.seldarel.squadr.data.models.MessageHolder

import java.io.IOException
import java.net.SocketTimeoutException

import org.json.JSONObject

import retrofit2.HttpException

class ErrorMapper {

    companion object ErrorMapperOps {
        fun toErrorModel(e: Throwable): MessageHolder {

            if (e is HttpException) {
                val responseSafe = e.response()

                if(responseSafe != null) {
                    val errorBody = responseSafe.errorBody()
                    if(errorBody != null) {
                        return try {
                            // Any failure here, such as a non-JSON body or a body with no "err"
                            // key, falls back to the status message. For example, a 404 with the
                            // body {"err":"gone"} gives (404, "gone").
                            val jObjError = JSONObject(errorBody.string())
                            MessageHolder(responseSafe.code(), jObjError.getString("err"))
                        } catch (e1: Exception) {
                            MessageHolder(responseSafe.code(), responseSafe.message())
                        }
                    }
                    return MessageHolder(responseSafe.code(), responseSafe.message())
                }
                // An HttpException without a response gets code 0, the same code used for
                // unclassified errors.
                return MessageHolder(0, "Unknown Error")
            }

            // SocketTimeoutException is a subclass of IOException, so it must be tested first to
            // get code 2 rather than 1.
            return when(e) {
                is SocketTimeoutException -> {
                    MessageHolder(2, e.message ?: "SocketTimeoutException")
                }
                is IOException -> {
                    MessageHolder(1, e.message ?: "IOException")
                }
                else -> {
                    MessageHolder(0, e.message ?: "Unknown Error")
                }
            }

        }
    }
}
