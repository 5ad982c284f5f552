/*
 * Shows the clipboard history as a vertical, swipeable list in a settings page, with a text notice
 * when the list is empty. The constructor copies the items from the shared SessionTracker into its
 * own list, sorts them, binds them through ClipboardAdapter and hooks a SwipeDragHelper onto the
 * RecyclerView. Each bound row gets click listeners that capture its position. PinClipListener and
 * RemoveClipListener reach the items list through the adapter's owner field, save the change to
 * the tracker and notify the adapter. The items list, the adapter and the layout manager are
 * therefore state shared with those listener classes.
 */
package app.keyboard.ui;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.camera.core.impl.m_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.cool.dark.girl.R;
import com.bralerix.model.app.ClipBoardItem;

import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;

import app.diy.background.ShareClickListener;
import clipboard.SessionTracker;
import diy.sound.ui.TextClickListener;
import menu.AppContextHolder;
import event.MessageEvent;
import theme.ThemeManager;
import touch.helper.ItemReleaseCallback;
import touch.helper.ScrollStateListener;
import touch.helper.SwipeDragHelper;
import util.ThemeUtils;

public final class ClipboardSettingHolder extends AppContextHolder implements View.OnClickListener {

    public Context context;

    public ClipboardAdapter adapter;
    public AppCompatTextView emptyView;
    public LinearLayoutManager layoutManager;

    /**
     * Shared tracker from SessionTracker.getInstance(); the listeners save pinned items and
     * persist removals through it, and they skip their edits when it is null.
     */
    public SessionTracker clipboardData;

    /**
     * Working copy of the clipboard items in display order; row positions handed to the listeners
     * index into this list, so every insert, remove or reorder must be followed by an adapter
     * notification.
     */
    public ArrayList<ClipBoardItem> items;

    public ClipboardSettingHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        clipboardData = SessionTracker.getInstance();

        View root = rootView;
        RecyclerView recyclerView = (RecyclerView) root.findViewById(R.id.coverflow);
        emptyView = (AppCompatTextView) root.findViewById(R.id.tv_clipboard_empty);
        // The empty notice uses the theme's "colorSuggested" color, with 0 as the fallback passed
        // to getThemeColor.
        emptyView.setTextColor(ThemeManager.Holder.INSTANCE.getThemeColor("colorSuggested", 0));
        layoutManager = new LinearLayoutManager(this.context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ClipboardAdapter();
        recyclerView.setAdapter(adapter);

        // Attach the swipe helper to the list, detaching it from any previous one first.
        SwipeDragHelper touchHelper = new SwipeDragHelper(new ItemReleaseCallback());
        RecyclerView attached = touchHelper.recyclerView;
        if (attached != recyclerView) {
            if (attached != null) {
                attached.removeItemDecoration(touchHelper);
                touchHelper.recyclerView.removeOnItemTouchListener(touchHelper.itemTouchListener);
                touchHelper.recyclerView.removeOnChildAttachStateChangeListener(touchHelper);
                int size = touchHelper.animations.size();
                while (--size >= 0) {
                    SwipeDragHelper.AnimationState animation = touchHelper.animations.get(0);
                    touchHelper.callback.onItemReleased(animation.viewHolder);
                }
                touchHelper.animations.clear();
                // The tracker is recycled and the field cleared so the recycled tracker is not
                // used again.
                VelocityTracker velocityTracker = touchHelper.velocityTracker;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    touchHelper.velocityTracker = null;
                }
            }
            touchHelper.recyclerView = recyclerView;
            Resources resources = recyclerView.getResources();
            // Swipe fling thresholds come from the RecyclerView library's own dimension resources,
            // in pixels for this screen, and the slop from the system touch slop; they are read
            // after recyclerView is assigned because the slop lookup uses its context.
            touchHelper.swipeEscapeVelocity = resources.getDimension(androidx.recyclerview.R.dimen.item_touch_helper_swipe_escape_velocity);
            touchHelper.maxSwipeVelocity = resources.getDimension(androidx.recyclerview.R.dimen.item_touch_helper_swipe_escape_max_velocity);
            touchHelper.slop = ViewConfiguration.get(touchHelper.recyclerView.getContext()).getScaledTouchSlop();
            // Registers the helper in the same three roles the branch above removes, plus a
            // ScrollStateListener wrapping it.
            touchHelper.recyclerView.addItemDecoration(touchHelper);
            touchHelper.recyclerView.addOnItemTouchListener(touchHelper.itemTouchListener);
            touchHelper.recyclerView.addOnChildAttachStateChangeListener(touchHelper);
            touchHelper.recyclerView.addOnScrollListener(new ScrollStateListener(touchHelper));
        }
        touchHelper.mode = 2;

        // new ArrayList copies the tracker's items into a separate list, so sorting here reorders
        // only this holder's view; the item objects themselves are shared, which is why
        // PinClipListener can edit one and save it back. The sort uses ClipBoardItem's natural
        // ordering.
        items = new ArrayList<>(clipboardData.getClipboardItems());
        Collections.sort(items);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // Runs once the list is loaded so the notice matches the initial contents.
        updateEmptyView();
    }

    /**
     * Shows the empty notice when items is null or empty and hides it otherwise; does nothing
     * before emptyView is bound. RemoveClipListener calls it after each removal.
     */
    public final void updateEmptyView() {
        if (emptyView == null) {
            return;
        }
        if (items == null || items.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Adapter over the outer items list; owner gives the listener classes, which live outside this
     * class, access to the enclosing holder.
     */
    public final class ClipboardAdapter extends RecyclerView.Adapter {

        final ClipboardSettingHolder owner = ClipboardSettingHolder.this;

        @Override
        public final int getItemCount() {
            // A null list counts as zero rows.
            return items == null ? 0 : items.size();
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false because RecyclerView adds the row itself.
            View itemView = LayoutInflater.from(context).inflate(R.layout.setting_clipboard_item, parent, false);
            return new ClipboardViewHolder(itemView);
        }

        @Override
        public final void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            final ClipboardViewHolder viewHolder = (ClipboardViewHolder) holder;
            ClipBoardItem clipboardItem = items == null || position >= items.size() ? null : items.get(position);
            // Null content is shown as an empty string, and that same text is what the tap and
            // share listeners receive.
            final String text = clipboardItem.getContent() == null ? "" : clipboardItem.getContent();
            viewHolder.textView.setText(text);
            viewHolder.textView.setOnClickListener(new TextClickListener(this, text, 1));
            viewHolder.textView.post(new m_2(viewHolder, 20));
            // The pin and remove listeners capture the bind-time position; it stays correct
            // because both listeners notify a range change after editing the list, which rebinds
            // the shifted rows with their new positions.
            viewHolder.topButton.setOnClickListener(new PinClipListener(this, clipboardItem, position));
            viewHolder.removeButton.setOnClickListener(new RemoveClipListener(this, position));
            viewHolder.shareButton.setOnClickListener(new ShareClickListener(this, text, 2));
            // Both branches set every pinned-state view because holders are recycled: a row bound
            // to a pinned item and reused for an unpinned one would otherwise keep the gray
            // background and icon.
            if (clipboardItem.isTop()) {
                viewHolder.topIcon.setVisibility(View.VISIBLE);
                viewHolder.itemLayout.setBackgroundColor(context.getResources().getColor(R.color.top_gray_background));
                viewHolder.splitView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.topIcon.setVisibility(View.GONE);
                viewHolder.itemLayout.setBackground(null);
                viewHolder.splitView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Row views plus what SwipeDragHelper asks for: the layout that moves when swiped, the text
     * content and the swipe distance.
     */
    public static final class ClipboardViewHolder extends RecyclerView.ViewHolder implements SwipeDragHelper.SwipeViewHolder {
        public final View itemLayout;
        public final TextView textView;
        public View topButton;
        public View shareButton;
        public View removeButton;
        public View slideView;
        public View topIcon;
        public View splitView;

        public ClipboardViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.rl_clipboard_item);
            textView = (TextView) itemView.findViewById(R.id.tv1);
            topButton = itemView.findViewById(R.id.button_top);
            shareButton = itemView.findViewById(R.id.button_share);
            removeButton = itemView.findViewById(R.id.button_remove);
            slideView = itemView.findViewById(R.id.slide);
            topIcon = itemView.findViewById(R.id.iv_clipboard_item_top);
            splitView = itemView.findViewById(R.id.view_button_split);
        }

        @Override
        public final View getSwipeView() {
            return itemLayout;
        }

        @Override
        public final View getContentView() {
            return textView;
        }

        @Override
        public final float getSwipeThreshold() {
            // The swipe threshold is 144 dp converted to pixels for the row's own context, so it
            // scales with screen density.
            return ThemeUtils.dpToPx(itemView.getContext(), 144.0F);
        }
    }

    /**
     * Handles taps on the text view only: the text is read from the view's tag, an empty or
     * missing tag does nothing, and otherwise a MessageEvent with code 17 and the text is posted
     * on the default EventBus. Any other view id, or a holder without a context, is ignored.
     */
    @Override
    public final void onClick(final View view) {
        if (context == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv1:
                String text = (String) view.getTag();
                if (TextUtils.isEmpty(text)) {
                    return;
                }
                EventBus.getDefault().post(new MessageEvent(17, text));
                break;
            default:
                break;
        }
    }
}
