/*
 * Turns a list of parsed Animation entries into Android property animators on a View and starts
 * them together. animateView maps each entry to one or two ObjectAnimators, one for each non-empty
 * value list. It passes each animator through applyConfig, which sets duration, repeat behaviour
 * and easing from that entry's AnimationConfig. All the animators go into one AnimatorSet so that
 * they begin at the same time; if none were built, only a warning is logged.
 */
package ir.tapsell.mediation.billboard.ad.draw.animation

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.AnticipateInterpolator
import android.view.animation.AnticipateOvershootInterpolator
import android.view.animation.BounceInterpolator
import android.view.animation.CycleInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import ir.tapsell.mediation.billboard.internal.AnimatedProperty
import ir.tapsell.mediation.billboard.internal.InterpolatorType
import ir.tapsell.mediation.billboard.internal.LogTags
import ir.tapsell.mediation.billboard.internal.RepeatType
import ir.tapsell.mediation.core.internal.log.Tlog

internal fun View.animateView(
  animations: List<Animation>,
) {
  // Collects animators across all entries; one Animation can add zero, one or two.
  val animatorList = mutableListOf<Animator>()
  animations.forEach { animation ->
    when (animation) {
      is Animation.Rotation -> {
        // Pivots are fractions of the view's size at call time, so width 200 and pivotX 0.5 put
        // the pivot at 100 px. They are written straight to the view rather than animated, so a
        // later Rotation or Scale entry overwrites the pivot set by an earlier one.
        pivotX = width * animation.pivotX
        pivotY = height * animation.pivotY
        if (animation.values.isNotEmpty()) {
          // The values are keyframes: a single value animates from the property's current value to
          // it, and several values are passed through in turn.
          val rotationAnimator = ObjectAnimator.ofFloat(
            this,
            AnimatedProperty.ROTATION.value,
            *animation.values.toFloatArray()
          )
          applyConfig(rotationAnimator, animation.config)
          animatorList.add(rotationAnimator)
        }
      }

      is Animation.Scale -> {
        pivotX = width * animation.pivotX
        pivotY = height * animation.pivotY
        // X and Y are checked separately, so a Scale with only valuesOfY animates just the Y axis;
        // both animators share one config.
        if (animation.valuesOfX.isNotEmpty()) {
          val scaleXAnimator = ObjectAnimator.ofFloat(
            this,
            AnimatedProperty.SCALE_X.value,
            *animation.valuesOfX.toFloatArray()
          )
          applyConfig(scaleXAnimator, animation.config)
          animatorList.add(scaleXAnimator)
        }
        if (animation.valuesOfY.isNotEmpty()) {
          val scaleYAnimator = ObjectAnimator.ofFloat(
            this,
            AnimatedProperty.SCALE_Y.value,
            *animation.valuesOfY.toFloatArray()
          )
          applyConfig(scaleYAnimator, animation.config)
          animatorList.add(scaleYAnimator)
        }
      }

      is Animation.Translation -> {
        // Translation sets no pivot; its lists drive the X and Y offsets directly.
        if (animation.valuesOfX.isNotEmpty()) {
          val translationXAnimator = ObjectAnimator.ofFloat(
            this,
            AnimatedProperty.TRANSLATION_X.value,
            *animation.valuesOfX.toFloatArray()
          )
          applyConfig(translationXAnimator, animation.config)
          animatorList.add(translationXAnimator)
        }
        if (animation.valuesOfY.isNotEmpty()) {
          val translationYAnimator = ObjectAnimator.ofFloat(
            this,
            AnimatedProperty.TRANSLATION_Y.value,
            *animation.valuesOfY.toFloatArray()
          )
          applyConfig(translationYAnimator, animation.config)
          animatorList.add(translationYAnimator)
        }
      }

      is Animation.Fade -> {
        if (animation.values.isNotEmpty()) {
          val alphaAnimator = ObjectAnimator.ofFloat(
            this,
            AnimatedProperty.ALPHA.value,
            *animation.values.toFloatArray()
          )
          applyConfig(alphaAnimator, animation.config)
          animatorList.add(alphaAnimator)
        }
      }
    }
  }

  if (animatorList.isEmpty()) {
    Tlog.warn(
      LogTags.BILLBOARD,
      LogTags.ANIMATION,
      "No valid animators found for the given animations."
    )
  } else {
    // playTogether starts every animator at once, and each keeps its own duration and repeat
    // settings, so they can finish at different times.
    val animatorSet = AnimatorSet()
    animatorSet.playTogether(animatorList)
    animatorSet.start()
  }
}

internal fun applyConfig(
  animator: ObjectAnimator,
  config: AnimationConfig,
) {
  // Animator durations are in milliseconds, so duration.time is used as milliseconds.
  animator.duration = config.duration.time
  // INFINITE ignores repeatCount and uses ValueAnimator.INFINITE. Otherwise repeatCount counts the
  // extra runs, so a value of 2 plays the animation three times.
  animator.repeatCount = if (config.repeatType == RepeatType.INFINITE) ValueAnimator.INFINITE else config.repeatCount
  animator.repeatMode = when (config.repeatType) {
    RepeatType.RESTART -> ValueAnimator.RESTART
    // With REVERSE and repeatCount 2, the animation runs forward, then backward, then forward
    // again.
    RepeatType.REVERSE -> ValueAnimator.REVERSE
    RepeatType.INFINITE -> ValueAnimator.RESTART
  }

  animator.interpolator = when (config.interpolator) {
    InterpolatorType.LINEAR -> LinearInterpolator()
    InterpolatorType.ACCELERATE -> AccelerateInterpolator()
    InterpolatorType.DECELERATE -> DecelerateInterpolator()
    InterpolatorType.ACCELERATE_DECELERATE -> AccelerateDecelerateInterpolator()
    InterpolatorType.BOUNCE -> BounceInterpolator()
    InterpolatorType.OVERSHOOT -> OvershootInterpolator()
    InterpolatorType.ANTICIPATE -> AnticipateInterpolator()
    InterpolatorType.ANTICIPATE_OVERSHOOT -> AnticipateOvershootInterpolator()
    // One full sine cycle over the duration, so the value swings to both sides of the range and
    // ends back at its start value.
    InterpolatorType.CYCLE -> CycleInterpolator(1f)
  }
}
