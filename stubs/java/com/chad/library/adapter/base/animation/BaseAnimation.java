// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library), which no registry serves: only what this app calls, written from its callers.
package com.chad.library.adapter.base.animation;

import android.animation.Animator;
import android.view.View;

/** An item appearance animation: the animators to run on a row's view. */
public interface BaseAnimation {
    Animator[] createAnimators(View view);
}
