package app.callback;

import android.view.View;

import com.bralerix.ui.britenix.data.BritenixProfile;
import com.kika.modulesystem.workman.WorkMan;

import java.util.List;

import talletor.management.BritenixAdapter;

/**
 * One of the app's dispatch classes, under the name its callers use: the kind picks the
 * behaviour. Only the kinds whose callers are in the build are here.
 */
public final class AdapterUpdater implements WorkMan.WorkSubmitCallback {
    public final Object target;
    public final int kind;

    public AdapterUpdater(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void done(Object result) {
        switch (kind) {
            case 11:
            default: {
                // My downloads → Text art: the saved profiles read on the IO worker go into the
                // list; the page shows its empty view when there are none.
                BritenixAdapter adapter = (BritenixAdapter) target;
                adapter.profiles.addAll((List<BritenixProfile>) result);
                if (adapter.listener != null) {
                    adapter.listener.applyVisibility(adapter.profiles.isEmpty() ? View.VISIBLE : View.GONE);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }
}
