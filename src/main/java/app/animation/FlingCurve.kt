/*
 * Builds a fixed 101-entry lookup table when the object is first used, then maps a fling progress
 * fraction to interpolated distance and velocity coefficients. computeFling reads only
 * splineTable, and that table does not change after it is built.
 */
package app.animation

import kotlin.math.abs

/**
 * Precomputed fling spline. For each of the evenly spaced steps the table holds the
 * distance reached on a cubic curve with the control values 0.175 and 0.35, found by
 * binary search; the computed fling interpolates linearly between neighbouring entries.
 */
object FlingCurve {
    private const val CONTROL_POINT_1 = 0.175f
    private const val CONTROL_POINT_2 = 0.35000002f
    private const val SPLINE_NUM = 101

    val splineTable = FloatArray(SPLINE_NUM).apply {
        // Matching time table; only computed here, not kept.
        val timeTable = FloatArray(SPLINE_NUM)
        // xMin and yMin are not reset for each step: alpha grows with springIndex and both curves
        // rise steadily on 0..1, so the previous root stays a valid lower bound.
        var xMin = 0.0f
        var yMin = 0.0f
        for (springIndex in 0 until SPLINE_NUM - 1) {
            val alpha = springIndex.toFloat() / (SPLINE_NUM - 1)
            var xMax = 1.0f
            while (true) {
                // Bisection on the curve parameter; the loop ends only once the curve value is
                // within 0.00001 of alpha.
                val x = (xMax - xMin) / 2.0f + xMin
                val dx = 1.0f - x
                val coef = x * 3.0f * dx
                val cube = x * x * x
                val position = (x * CONTROL_POINT_2 + dx * CONTROL_POINT_1) * coef + cube
                if (abs(position - alpha) < 0.00001) {
                    // Stores the curve with control values 0.5 and 1.0, evaluated at the parameter
                    // where the 0.175/0.35 curve reaches alpha.
                    this[springIndex] = (dx * 0.5f + x) * coef + cube
                    break
                }
                if (position > alpha) {
                    xMax = x
                } else {
                    xMin = x
                }
            }
            var yMax = 1.0f
            while (true) {
                val y = (yMax - yMin) / 2.0f + yMin
                val dy = 1.0f - y
                val coef = y * 3.0f * dy
                val cube = y * y * y
                val time = (dy * 0.5f + y) * coef + cube

                if (abs(time - alpha) < 0.00001) {
                    timeTable[springIndex] = (y * CONTROL_POINT_2 + dy * CONTROL_POINT_1) * coef + cube
                    break
                }
                if (time > alpha) {
                    yMax = y
                } else {
                    yMin = y
                }
            }
        }
        // The loop stops one step short, so the last entry is pinned to exactly 1.0.
        timeTable[SPLINE_NUM - 1] = 1.0f
        this[SPLINE_NUM - 1] = timeTable[SPLINE_NUM - 1]
    }

    data class FlingResult(val distanceCoefficient: Float, val velocityCoefficient: Float)

    fun computeFling(proportion: Float): FlingResult {
        var distanceCoefficient = 1.0f
        var velocityCoefficient = 0.0f
        /**
         * Example: proportion 0.255 gives position 25.5 and index 25, so the result is
         * splineTable[25] + slope × 0.005, where slope = (splineTable[26] − splineTable[25]) /
         * 0.01.
         */
        val position = proportion * (SPLINE_NUM - 1)
        val index = (position).toInt()
        /**
         * A proportion of 1 or more gives index 100 or higher, so the defaults 1 and 0 are
         * returned: full distance and zero velocity.
         */
        if (index < SPLINE_NUM - 1) {
            val expBegin = index / (SPLINE_NUM - 1).toFloat()
            val splineBegin = splineTable[index]
            val splineFloat = splineTable[index + 1]
            val expEnd = (index + 1) / (SPLINE_NUM - 1).toFloat()
            val velCoeff = (splineFloat - splineBegin) / (expEnd - expBegin)
            distanceCoefficient = (splineBegin + velCoeff * (proportion - expBegin))
            velocityCoefficient = velCoeff
        }
        return FlingResult(distanceCoefficient, velocityCoefficient)
    }
}
