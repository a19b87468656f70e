package app.core.callback

/**
 * Receives the id of the reason picked in LastActionDialogFragment.
 */
interface LastActionCallback {
    /**
     * The reason is passed as its id string.
     */
    fun onReasonSubmitted(reasonId: String)
}
