/*
 * Rendering helpers. trimPath keeps the part of a path between the fractions start and end, shifts
 * it by offset, wraps it around the path length and overwrites the path in place. It and
 * getMatrixScale reuse per-thread scratch objects from the ThreadLocal fields, so repeated calls
 * allocate nothing and threads never share one.
 */
package app.animation.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.os.Build;

import java.io.Closeable;

public final class Utils {

  public static final ThreadLocal<PathMeasure> pathMeasureCache =
      new ThreadLocal<PathMeasure>() {
        @Override
        public final PathMeasure initialValue() {
          return new PathMeasure();
        }
      };
  public static final ThreadLocal<Path> pathCache =
      new ThreadLocal<Path>() {
        @Override
        public final Path initialValue() {
          return new Path();
        }
      };
  public static final ThreadLocal<Path> tempPathCache =
      new ThreadLocal<Path>() {
        @Override
        public final Path initialValue() {
          return new Path();
        }
      };

  public static void trimPath(Path path, float start, float end, float offset) {
    PathMeasure pathMeasure = pathMeasureCache.get();
    Path trimPath = pathCache.get();
    Path tempPath = tempPathCache.get();

    pathMeasure.setPath(path, false);
    float length = pathMeasure.getLength();

    // The path is left unchanged in three cases: start 1 with end 0, a path under one unit long,
    // or a trim that covers the whole length to within 0.01.
    if (start == 1f && end == 0f) {
      com.airbnb.lottie.L.endSection("applyTrimPathIfNeeded");
      return;
    }

    if (length < 1f || Math.abs(end - start - 1f) < .01) {
      com.airbnb.lottie.L.endSection("applyTrimPathIfNeeded");
      return;
    }

    // Example: length 100, start 0.8, end 0.2 and offset 0.5 give newStart 70 and newEnd 130.
    start = start * length;
    end = end * length;
    offset = offset * length;
    float newStart = Math.min(start, end) + offset;
    float newEnd = Math.max(start, end) + offset;

    // floorMod truncates to int, so wrapped distances lose any fraction; 130 and 170 on length 100
    // become 30 and 70.
    if (newStart >= length && newEnd >= length) {
      newStart = MathUtils.floorMod(newStart, length);
      newEnd = MathUtils.floorMod(newEnd, length);
    }

    if (newStart < 0) {
      newStart = MathUtils.floorMod(newStart, length);
    }
    if (newEnd < 0) {
      newEnd = MathUtils.floorMod(newEnd, length);
    }

    if (newStart == newEnd) {
      path.reset();
      com.airbnb.lottie.L.endSection("applyTrimPathIfNeeded");
      return;
    }

    // After wrapping, a start past the end is moved below zero. getSegment then takes 0 to newEnd,
    // and the tail from newStart plus length is appended below.
    if (newStart >= newEnd) {
      newStart -= length;
    }

    trimPath.reset();

    pathMeasure.getSegment(newStart, newEnd, trimPath, true);

    // A range past the end is split because getSegment stops at length: 70 to 130 on length 100
    // becomes 70 to 100 plus 0 to 30.
    if (newEnd > length) {
      tempPath.reset();
      pathMeasure.getSegment(0, newEnd % length, tempPath, true);
      trimPath.addPath(tempPath);
    } else if (newStart < 0) {
      tempPath.reset();
      pathMeasure.getSegment(newStart + length, length, tempPath, true);
      trimPath.addPath(tempPath);
    }
    path.set(trimPath);
    com.airbnb.lottie.L.endSection("applyTrimPathIfNeeded");
  }

  /**
   * Null is ignored; checked exceptions from close are swallowed and runtime ones are rethrown.
   */
  public static void closeQuietly(Closeable closeable) {
    if (closeable != null) {
      try {
        closeable.close();
      } catch (RuntimeException rethrown) {
        throw rethrown;
      } catch (Exception ignored) {
      }
    }
  }

  public static final float HALF_SQRT_2 = (float) (Math.sqrt(2.0) / 2.0);

  public static final ThreadLocal<float[]> matrixPointsCache =
      new ThreadLocal<float[]>() {
        @Override
        public final float[] initialValue() {
          return new float[4];
        }
      };

  /**
   * Maps a unit vector whose two parts are sqrt(2)/2, together with the origin so that translation
   * cancels, and returns the mapped length. A uniform 2x scale gives 2.
   */
  public static float getMatrixScale(Matrix matrix) {
    float[] matrixPoints = matrixPointsCache.get();
    matrixPoints[0] = matrixPoints[1] = 0;
    matrixPoints[2] = matrixPoints[3] = HALF_SQRT_2;
    matrix.mapPoints(matrixPoints);
    return (float) Math.hypot(matrixPoints[2] - matrixPoints[0], matrixPoints[3] - matrixPoints[1]);
  }

  public static float getDisplayDensity() {
    return Resources.getSystem().getDisplayMetrics().density;
  }

  /**
   * When the sizes differ the input is recycled, so callers must use only the returned bitmap.
   */
  public static Bitmap resizeBitmapIfNeeded(Bitmap bitmap, int width, int height) {
    if (bitmap.getWidth() == width && bitmap.getHeight() == height) {
      return bitmap;
    }

    Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
    bitmap.recycle();
    return resizedBitmap;
  }

  public static void saveLayerCompat(Canvas canvas, RectF rect, Paint paint, int flags) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      canvas.saveLayer(rect, paint, flags);
    } else {
      canvas.saveLayer(rect, paint);
    }
    com.airbnb.lottie.L.endSection("Utils#saveLayer");
  }
}
