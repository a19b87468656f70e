/*
 * Couples an integer message resource id with the LoginStep an error belongs to.
 */
package app.core.state

data class ErrorEvent(val msg: Int, val error: LoginStep) {
    override fun toString() = StringBuilder("ValidationErrorModel(msg=").append(msg).append(", error=").append(error)
        .append(")")
        .toString()
}
