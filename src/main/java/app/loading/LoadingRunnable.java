/*
 * Runs one of three actions chosen by taskId on a target of the matching type. Id 0 marks the
 * adapter's trailing LoadingViewItem as loading, refreshes that row and asks the fragment's view
 * model to load more. Id 1 runs a PendingTaskHost's pending work, and any other id runs a
 * DeferredTaskHost's deferred work. A target of the wrong type for its id makes the cast throw
 * ClassCastException.
 */
package app.loading;

import com.bralerix.data.model.LoadingViewItem;

import tasks.DeferredTaskHost;
import tasks.PendingTaskHost;

import launcher.ActivityLauncher;

import runtime.Intrinsics;

import lists.ListUtils;

public final class LoadingRunnable implements Runnable {

    public final int taskId;
    public final Object target;

    public LoadingRunnable(Object target, int taskId) {
        this.taskId = taskId;
        this.target=target;
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 0:
                DownloadRecommendFragment fragment =
                        (DownloadRecommendFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                WallpaperClickListener adapter = fragment.talleTorAdapter;
                if (adapter != null) {
                    // Show the loading state on the trailing item before requesting more.
                    Object lastItem = ListUtils.lastOrNull(adapter.items);
                    LoadingViewItem item = lastItem instanceof LoadingViewItem ? (LoadingViewItem) lastItem : null;
                    // Only a trailing item that is not already loading gets updated, so a repeated
                    // run sends no extra row notification.
                    if (item != null && !item.isLoading()) {
                        item.setLoading(true);
                        adapter.notifyItemChanged(ActivityLauncher.lastIndex(adapter.items));
                    }
                }

                // loadMore is called even when the adapter is null.
                fragment.getRecommendViewModel().loadMore();
                break;
            case 1:
                PendingTaskHost.Runner.runPending(
                        (PendingTaskHost) target
                );
                break;
            default:
                DeferredTaskHost.Runner.runDeferred(
                        (DeferredTaskHost) target
                );
                break;
        }

    }
}
