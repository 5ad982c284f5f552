/*
 * Throttles clicks: the wrapped listener runs only if at least the interval, 1000 ms by default,
 * has passed since the last accepted click. The time of the last accepted click is stored as a
 * view tag. By default it goes on the activity's decor view, so every throttled view in that
 * window shares one timer; otherwise it goes on the target view alone.
 */
package app.ui.clicks;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;

import com.ikeyboard.theme.cool.dark.girl.R;

import kotlin.jvm.internal.Intrinsics;

public final class SingleClickListener implements View.OnClickListener {
	public final View target;
	public final Integer intervalMillis;
	public final Boolean useDecorView;
	public final View.OnClickListener clickListener;

	public SingleClickListener(View target, Integer intervalMillis, Boolean useDecorView, View.OnClickListener clickListener) {
		this.target = target;
		this.intervalMillis = intervalMillis;
		this.useDecorView = useDecorView;
		this.clickListener = clickListener;
	}

	@Override
	public final void onClick(View view) {
		View target = this.target;
		Integer intervalMillis = this.intervalMillis;
		Boolean useDecorView = this.useDecorView;
		View.OnClickListener clickListener = this.clickListener;

		Intrinsics.checkNotNullParameter(target, "$this_onSingleClick");

		int interval = (intervalMillis != null) ? intervalMillis.intValue() : 1000;
		boolean useDecor = (useDecorView != null) ? useDecorView.booleanValue() : true;

		Intrinsics.checkNotNullParameter(clickListener, "listener");

		View anchor = target;

		if (useDecor) {
			// Unwrap the context until the hosting activity is found.
			Context context = target.getContext();
			while (context instanceof ContextWrapper) {
				Activity act;
				if (context instanceof Activity) {
					act = (Activity) context;
				} else {
					act = null;
				}
				if (act != null) {
					Window window = act.getWindow();
					View decor = (window != null) ? window.getDecorView() : null;
					// Without a window or decor view, the target itself holds the timestamp.
					anchor = (decor != null) ? decor : target;
					break;
				}
				// Wrappers that are not activities are peeled one layer at a time; if none is an
				// activity, the target stays the anchor.
				context = ((ContextWrapper) context).getBaseContext();
			}
		}

		Object t = anchor.getTag(R.id.single_click_tag_last_single_click_millis);
		Long last = (t instanceof Long) ? (Long) t : null;

		long lastTime = (last != null) ? last.longValue() : 0L;
		long now = SystemClock.uptimeMillis();

		// Example: with interval 1000 and the last accepted click at 5000, a click at 5600 is 600
		// ms later and is dropped, while one at 6000 passes.
		if (now - lastTime < interval) {
			return;
		}

		anchor.setTag(R.id.single_click_tag_last_single_click_millis, Long.valueOf(SystemClock.uptimeMillis()));
		clickListener.onClick(target);
	}
}
