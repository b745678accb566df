package com.chad.library.adapter.base.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Scale in animation.
 */
public class ScaleInAnimation implements BaseAnimation {
  private static final float DEFAULT_SCALE = 0.5f;
  private final float from;

  public ScaleInAnimation() {
    this(DEFAULT_SCALE);
  }

  /**
   * @param from Scale value when starting the animation.  The default value is 0.5.
   */
  public ScaleInAnimation(float from) {
    this.from = from;
  }

  @Override public Animator[] createAnimators(View view) {
    ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", from, 1f);
    ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", from, 1f);
    return new ObjectAnimator[] { scaleX, scaleY };
  }
}
