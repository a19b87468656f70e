package announcement.list

import android.os.Handler
import android.os.Looper

/**
 * Hands the callback, on the main thread, the last value tracked under a key once no newer value
 * has come for that key within delay milliseconds.
 */
class Debouncer<K, V>(private val callback: Callback<K, V>, private val delay: Int) {
    private val handler = Handler(Looper.getMainLooper())
    /**
     * At most one pending task per key, so different keys debounce independently.
     */
    private val pending = HashMap<K, Runnable>()

    fun track(key: K, value: V) {
        // Cancels the earlier value for this key, so only the newest one is delivered.
        pending.remove(key)?.let { handler.removeCallbacks(it) }
        val task = Runnable {
            // The task removes itself before calling back, so the callback may track the same key
            // again.
            pending.remove(key)
            callback.onDebounced(key, value)
        }
        pending[key] = task
        handler.postDelayed(task, delay.toLong())
    }

    interface Callback<K, V> {
        fun onDebounced(token: K, value: V)
    }
}
