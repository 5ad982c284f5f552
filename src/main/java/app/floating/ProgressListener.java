/*
 * Implements BothLineProgress.ProgressCallback without declaring any members of its own.
 */
package app.floating;

import com.bralerix.floatingkbd.BothLineProgress;

public final class ProgressListener implements BothLineProgress.ProgressCallback {
}
