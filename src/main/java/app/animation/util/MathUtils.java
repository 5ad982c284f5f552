/*
 * Static math helpers: integer floor modulo, clamping, point addition, and recording a resolved
 * key path when a layer's name fully matches the candidate at the given depth.
 */
package app.animation.util;

import android.graphics.PointF;

import com.airbnb.lottie.model.KeyPath;

import java.util.List;

import com.airbnb.lottie.animation.content.KeyPathElementContent;

public final class MathUtils {

  public static final PointF tempPoint = new PointF();

  // Floor modulo on the integer parts of both operands.
  public static int floorMod(float x, float y) {
    // Fractions are dropped first, so a y between -1 and 1 becomes 0 and the division throws
    // ArithmeticException.
    int xInt = (int) x;
    int yInt = (int) y;
    int floorDiv = xInt / yInt;
    boolean sameSign =
        (xInt ^ yInt) >= 0;
    boolean hasRemainder = xInt % yInt != 0;
    // Example: x -7 and y 3 give a quotient of -2. The signs differ and the remainder is -1, so
    // the quotient becomes -3 and the result is -7 + 9 = 2.
    if (!sameSign && hasRemainder) {
      floorDiv--;
    }
    return xInt - floorDiv * yInt;
  }

  public static void resolveMatchingKeyPath(
      KeyPath candidatePath,
      int currentDepth,
      List<KeyPath> resolvedKeyPaths,
      KeyPath currentPartialKeyPath,
      KeyPathElementContent rawLayer) {

    if (candidatePath.fullyResolvesTo(rawLayer.getName(), currentDepth)) {
      resolvedKeyPaths.add(
          currentPartialKeyPath.addKey(rawLayer.getName()).resolve(rawLayer));
    }
  }

  public static PointF addPoints(PointF p1, PointF p2) {
    return new PointF(p1.x + p2.x, p1.y + p2.y);
  }

  public static float clamp(float num, float min, float max) {
    return Math.max(min, Math.min(max, num));
  }

  public static int clampChannel(int num) {
    return Math.max(0, Math.min(255, num));
  }
}
