package co.seldarel.squadr.chart

import co.seldarel.squadr.presenters.ActivityCallback

/**
 * Marker interface; it adds nothing beyond ActivityCallback.
 */
interface ChartView: ActivityCallback
