package com.chad.library.adapter.base.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Alpha in animation.
 */
public class AlphaInAnimation implements BaseAnimation {
  private static final float DEFAULT_FROM = 0f;
  private final float from;

  public AlphaInAnimation() {
    this(DEFAULT_FROM);
  }

  /**
   * @param from The starting alpha value of the animation.
   */
  public AlphaInAnimation(float from) {
    this.from = from;
  }

  @Override
  public Animator[] createAnimators(View view) {
    return new Animator[] { ObjectAnimator.ofFloat(view, "alpha", from, 1f) };
  }
}
