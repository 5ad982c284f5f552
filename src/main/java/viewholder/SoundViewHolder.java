/*
 * Holds a sound cell's child views, looked up once when the holder is created, so binding code can
 * read and set them through the public final fields instead of searching the layout on each bind.
 */
package viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.cool.dark.girl.R;

/** A sound cell (sound_fragment_local_item): icon, name, badges, delete button, selection border, progress. */
public class SoundViewHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final TextView name;
    public final View typeBadge;
    public final View deleteButton;
    public final ImageView badge;
    public final View overlay;
    public final View selectedBorder;
    public final ProgressBar downloadProgress;

    /**
     * findViewById returns null for an id the inflated layout lacks, so any of these fields can be
     * null if the holder is given a different layout.
     */
    public SoundViewHolder(View view) {
        super(view);
        icon = view.findViewById(R.id.sound_icon);
        name = view.findViewById(R.id.sound_name);
        typeBadge = view.findViewById(R.id.sound_type_badge);
        deleteButton = view.findViewById(R.id.sound_delete);
        badge = view.findViewById(R.id.sound_badge);
        overlay = view.findViewById(R.id.sound_overlay);
        selectedBorder = view.findViewById(R.id.sound_selected_border);
        downloadProgress = view.findViewById(R.id.sound_progress);
    }
}
