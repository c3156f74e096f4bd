/*
 * Measures elapsed time by posting a runnable to a Handler once a second. Each tick recomputes the
 * time from SystemClock.elapsedRealtime and notifies the listener. start resumes from the current
 * elapsedTime, stop only removes pending ticks, and reset zeroes the count. So stop followed by
 * start continues where the time left off.
 */
package co.seldarel.squadr.util2

import android.os.Handler
import android.os.SystemClock

import java.text.SimpleDateFormat
import java.util.SimpleTimeZone

class Stopwatch {
    private val intervalMillis: Long = 1000
    private var startTime: Long = 0
    var elapsedTime: Long = 0
    /**
     * The HH pattern shows hour of day, so a time past 24 hours wraps back to 00.
     */
    private val chronoFormat = SimpleDateFormat("HH:mm:ss")

    /**
     * Elapsed time as HH:mm:ss; the raw offset cancels the formatter's default time zone.
     */
    val formattedTime: String
        get() {
            val formattedElapsedTime = elapsedTime - SimpleTimeZone.getDefault().rawOffset
            return chronoFormat.format(formattedElapsedTime)
        }

    /**
     * The no-argument Handler binds to the creating thread's Looper, and ticks run on that thread.
     */
    private val handler = Handler()

    private val tickRunnable = object : Runnable {
        override fun run() {
            // Recomputing from the clock keeps late ticks from adding up drift.
            elapsedTime = SystemClock.elapsedRealtime() - startTime
            listener?.onTick(this@Stopwatch)
            handler.postDelayed(this, intervalMillis)
        }
    }

    private var listener: TickListener? = null

    fun reset() {
        // Ticks are not stopped here, so while the stopwatch is running the next tick counts from
        // the new startTime.
        elapsedTime = 0
        startTime = SystemClock.elapsedRealtime()
    }

    fun start() {
        // Backdating the start resumes the count. With elapsedTime 5000 and the clock at 20000,
        // startTime becomes 15000, and the first tick reads 5000.
        startTime = SystemClock.elapsedRealtime() - elapsedTime
        handler.post(tickRunnable)
    }

    fun stop() {
        handler.removeCallbacks(tickRunnable)
    }

    fun setListener(listener: TickListener) {
        this.listener = listener
    }

    interface TickListener {
        fun onTick(stopwatch: Stopwatch)
    }
}
