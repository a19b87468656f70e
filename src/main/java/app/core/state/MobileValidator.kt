/*
 * Validates a mobile number through ordered checks, returning the first failure as a PHONE-step
 * ErrorEvent, or null when all checks pass.
 */
package app.core.state

import com.pelrania.R

object MobileValidator {
    fun isBlank(text: String?): Boolean {
        return (text == null) || text.trim().isEmpty()
    }

    fun hasValidPrefix(mobile: String): Boolean {
        return (mobile.startsWith("6") || mobile.startsWith("7") || mobile.startsWith("8") || mobile.startsWith("9"))
    }

    fun validatePhone(mobile: String): ErrorEvent? {
        if (isBlank(mobile)) {
            return ErrorEvent(R.string.blank_phone, LoginStep.PHONE)
        } else if (!hasValidPrefix(mobile)) {
            return ErrorEvent(R.string.invalid_phone, LoginStep.PHONE)
        } else if (mobile.length < 10) {
            return ErrorEvent(R.string.invalid_phone, LoginStep.PHONE)
        }
        return null
    }
}
