/*
 * Holds a LinearLayout root with a header frame, two divider views and sixteen FrameLayout cells,
 * all passed in by the caller. The constructor stores each argument in the field of the same name
 * without finding any views itself. getRoot returns the root so the grid can be attached.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ThemeGridBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout headerFrame;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final FrameLayout cellFirst;

  @NonNull
  public final FrameLayout cellSecond;

  @NonNull
  public final FrameLayout cellThird;

  @NonNull
  public final FrameLayout cellFourth;

  @NonNull
  public final FrameLayout cellFifth;

  @NonNull
  public final FrameLayout cellSixth;

  @NonNull
  public final FrameLayout cellSeventh;

  @NonNull
  public final FrameLayout cellEighth;

  @NonNull
  public final FrameLayout cellNinth;

  @NonNull
  public final FrameLayout cellTenth;

  @NonNull
  public final FrameLayout cellEleventh;

  @NonNull
  public final FrameLayout cellTwelfth;

  @NonNull
  public final FrameLayout cellThirteenth;

  @NonNull
  public final FrameLayout cellFourteenth;

  @NonNull
  public final FrameLayout cellFifteenth;

  @NonNull
  public final FrameLayout cellSixteenth;

  /**
   * The order is root, header frame, top divider, bottom divider, then the sixteen cells from
   * first to sixteenth. Every cell argument has the FrameLayout type, so a misordered call still
   * compiles while binding a cell field to the wrong view. The two divider arguments share the
   * View type and carry the same risk.
   */
  public ThemeGridBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout headerFrame,
      @NonNull View dividerTop, @NonNull View dividerBottom, @NonNull FrameLayout cellFirst,
      @NonNull FrameLayout cellSecond, @NonNull FrameLayout cellThird,
      @NonNull FrameLayout cellFourth, @NonNull FrameLayout cellFifth,
      @NonNull FrameLayout cellSixth, @NonNull FrameLayout cellSeventh,
      @NonNull FrameLayout cellEighth, @NonNull FrameLayout cellNinth,
      @NonNull FrameLayout cellTenth, @NonNull FrameLayout cellEleventh,
      @NonNull FrameLayout cellTwelfth, @NonNull FrameLayout cellThirteenth,
      @NonNull FrameLayout cellFourteenth, @NonNull FrameLayout cellFifteenth,
      @NonNull FrameLayout cellSixteenth) {
    this.rootView = rootView;
    this.headerFrame = headerFrame;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
    this.cellFirst = cellFirst;
    this.cellSecond = cellSecond;
    this.cellThird = cellThird;
    this.cellFourth = cellFourth;
    this.cellFifth = cellFifth;
    this.cellSixth = cellSixth;
    this.cellSeventh = cellSeventh;
    this.cellEighth = cellEighth;
    this.cellNinth = cellNinth;
    this.cellTenth = cellTenth;
    this.cellEleventh = cellEleventh;
    this.cellTwelfth = cellTwelfth;
    this.cellThirteenth = cellThirteenth;
    this.cellFourteenth = cellFourteenth;
    this.cellFifteenth = cellFifteenth;
    this.cellSixteenth = cellSixteenth;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the LinearLayout passed first to the constructor.
    return rootView;
  }
}
