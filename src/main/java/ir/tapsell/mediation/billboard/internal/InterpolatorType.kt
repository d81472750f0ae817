/*
 * Nine interpolator kinds as plain constants, carrying no extra data.
 */
package ir.tapsell.mediation.billboard.internal

enum class InterpolatorType {
    LINEAR, ACCELERATE, DECELERATE, ACCELERATE_DECELERATE, BOUNCE, OVERSHOOT, ANTICIPATE,
    ANTICIPATE_OVERSHOOT, CYCLE
}
