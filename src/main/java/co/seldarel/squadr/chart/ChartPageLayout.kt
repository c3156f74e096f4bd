/*
 * Declares an empty interface, with no members, that ChartPageView implements.
 */
package co.seldarel.squadr.chart

interface ChartPageLayout
