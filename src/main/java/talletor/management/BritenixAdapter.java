/*
 * Binds a list of britenix profiles to rows that show a text preview and a delete icon. The
 * hosting fragment fills profiles and sets deleteMode, then asks for a rebind; each bind reads
 * both fields fresh. Each bind also wires that row's delete icon to the profile the row currently
 * shows.
 */
package talletor.management;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.cool.dark.girl.R;
import com.bralerix.ui.britenix.data.BritenixContent;
import com.bralerix.ui.britenix.data.BritenixProfile;

import app.diy.background.ItemDeleteListener;

import java.util.ArrayList;
import java.util.List;

public final class BritenixAdapter extends RecyclerView.Adapter {

    public interface OnItemClickListener {
        void applyVisibility(int visibility);
    }

    /**
     * Backing list read directly by getItemCount, so it must stay non-null; callers mutate it in
     * place and then notify the adapter.
     */
    public ArrayList<BritenixProfile> profiles;

    /**
     * Read only during binding, so changing it has no visible effect until the rows are rebound.
     */
    public boolean deleteMode;

    public OnItemClickListener listener;

    public Context context;

    public BritenixAdapter(Context context, OnItemClickListener listener) {
        profiles = new ArrayList<>();
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of any other type are left unbound.
        if (holder instanceof BritenixViewHolder && profiles != null && position <= profiles.size()) {
            BritenixViewHolder viewHolder = (BritenixViewHolder) holder;

            BritenixProfile profile = profiles.get(position);
            List<BritenixContent> list = profile.getContent();
            // Only the first content entry is previewed. With null or empty content, the preview is
            // cleared.
            if (list != null && profile.getContent().size() > 0) {
                viewHolder.tvPreview.setText(profile.getContent().get(0).getContent());
            } else {
                viewHolder.tvPreview.setText("");
            }
            // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not shift
            // when delete mode toggles.
            viewHolder.ivDelete.setVisibility(deleteMode ? View.VISIBLE : View.INVISIBLE);
            // A new listener is attached on every bind, so a recycled row acts on the profile it
            // now shows and not on the one it held before.
            viewHolder.ivDelete.setOnClickListener(new ItemDeleteListener(this, profile, 4));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Falls back to the parent's context when the adapter was built with a null context.
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(context)
                .inflate(R.layout.my_download_talletor, parent, false);
        return new BritenixViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return profiles.size();
    }
}
