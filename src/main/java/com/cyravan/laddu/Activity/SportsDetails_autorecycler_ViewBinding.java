/*
 * Looks up the required AutoPlayVideoRecyclerView under a root view and assigns it to
 * SportsDetails_autorecycler's field; unbind clears that field, and a second unbind throws.
 */
package com.cyravan.laddu.Activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hoanganhtuan95ptit.autoplayvideorecyclerview.AutoPlayVideoRecyclerView;
import com.cyravan.laddu.R;

public class SportsDetails_autorecycler_ViewBinding implements Unbinder {
  private SportsDetails_autorecycler target;

  public SportsDetails_autorecycler_ViewBinding(SportsDetails_autorecycler target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  public SportsDetails_autorecycler_ViewBinding(SportsDetails_autorecycler target, View source) {
    this.target = target;

    // Fails if the id is missing or the view has another type; the quoted field name is used in
    // that error.
    target.rv_auto_playVideo = Utils.findRequiredViewAsType(source, R.id.rv_auto_playVideo, "field 'rv_auto_playVideo'", AutoPlayVideoRecyclerView.class);
  }

  @Override
  public void unbind() {
    SportsDetails_autorecycler target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the check above.
    this.target = null;

    target.rv_auto_playVideo = null;
  }
}
