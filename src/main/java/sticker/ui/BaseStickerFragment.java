package sticker.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bralerix.model.Sticker2;
import com.bralerix.ui.Sticker2ContentActivity;
import com.bralerix.widget.UltimateRecyclerView;
import com.ikeyboard.theme.cool.dark.girl.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import store.StickerStore;

/**
 * A page of the older sticker store: a paged list of sticker groups in recyclerLayout. A row opens
 * the group's content screen (request 12288, which answers 32768 with the added "group"); its Add
 * button adds the group at once. Requests still running when the page goes are cancelled.
 */
public abstract class BaseStickerFragment extends Fragment {
    public UltimateRecyclerView recyclerLayout;
    private final List<Call<?>> requests = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public abstract String getPageName();

    public abstract void refreshIfVisible();

    public abstract void updateSticker(Sticker2.StickerGroup stickerGroup);

    public abstract void reloadCurrentPage();

    public abstract void removeSticker(Sticker2.StickerGroup stickerGroup);

    public abstract void loadNextPage();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sticker2_list_fragment_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerLayout = view.findViewById(R.id.recycler_layout);
    }

    public final void addRequest(Call<?> call) {
        requests.add(call);
    }

    public final void runDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    /** Space under the last row, so that a button over the list does not cover it. */
    public final void setBottomPadding(int bottom) {
        View list = recyclerLayout.getmRecyclerView();
        list.setPadding(list.getPaddingLeft(), list.getPaddingTop(), list.getPaddingRight(), bottom);
    }

    public final void showError(String message) {
        if (recyclerLayout != null) {
            recyclerLayout.showRetry(message, v -> {
                recyclerLayout.hideRetry();
                reloadCurrentPage();
            });
        }
    }

    public final void hideLoading() {
        if (recyclerLayout != null) {
            recyclerLayout.hideLoading();
        }
    }

    /** A row was tapped: its content screen opens, and tells onActivityResult if it was added. */
    public final void openGroup(Sticker2.StickerGroup stickerGroup) {
        startActivityForResult(Sticker2ContentActivity.newIntent(requireContext(), stickerGroup, getPageName()), 12288);
    }

    /** A row's Add button: the group goes into the sticker store. */
    public void onStickerSelected(Sticker2.StickerGroup stickerGroup) {
        StickerStore.getInstance().addStickerGroup(requireContext(), stickerGroup);
    }

    /** Tells the keyboard and My downloads that a group was added. */
    public final void onGroupAdded(Sticker2.StickerGroup stickerGroup) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        LocalBroadcastManager.getInstance(context.getApplicationContext())
                .sendBroadcast(new Intent("com.ikeyboard.theme.cool.dark.girl.sticker_added"));
        Toast.makeText(context, R.string.sticker_added_toast, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        for (Call<?> call : requests) {
            call.cancel();
        }
        requests.clear();
        super.onDestroy();
    }
}
