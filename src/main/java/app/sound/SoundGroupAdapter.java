/*
 * Backs an expandable list of sounds in up to two groups. refresh rereads both source lists, the
 * bought names and the keyboard's current sound, then decides which groups to list. It rebuilds
 * the group table before notifying the view. groupTypes maps each group position to its type, and
 * groups holds the very list object for that position. The bind methods read through both. Each
 * bound row gets fresh select and delete listeners carrying its sound and positions.
 */
package app.sound;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;
import com.ikeyboard.theme.cool.dark.girl.R;
import com.kika.kikaguide.moduleBussiness.sound.SoundService;
import com.kika.kikaguide.moduleBussiness.sound.model.Sound;
import com.kika.modulesystem.SystemContext;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import prefs.PrefReader;
import settings.ServiceSettings;
import sound.SoundRepository;
import viewholder.SoundViewHolder;

/**
 * My downloads → Sound: group 0 "Downloaded" (localSounds, the downloaded sounds) and group 1
 * "Pre-installed" (sounds, those the app and installed packs bring); a group is listed only when
 * it has items. In edit mode a downloaded or package sound shows its delete button.
 */
public final class SoundGroupAdapter extends AbstractExpandableItemAdapter<SoundGroupAdapter.GroupHolder, SoundViewHolder> {
    public interface SoundGroupAdapterListener {
        void onListEmpty();
    }

    /**
     * Indexed by group type, not by position: entry 0 titles the downloaded group, entry 1 the
     * pre-installed one.
     */
    public final String[] groupNames;
    public final RecyclerViewExpandableItemManager expandableManager;
    public SoundGroupAdapterListener listener;
    public boolean editing;
    public Sound selectedSound;
    public final Set<String> boughtSoundNames = new HashSet<>();
    public final List<Sound> localSounds = new ArrayList<>();
    public final List<Sound> sounds = new ArrayList<>();
    public final List<Integer> groupTypes = new ArrayList<>();
    /**
     * Holds the localSounds and sounds lists themselves, not copies, so it follows their contents
     * until refreshGroups rebuilds it.
     */
    private final List<List<Sound>> groups = new ArrayList<>();

    public SoundGroupAdapter(String[] groupNames, RecyclerViewExpandableItemManager expandableManager) {
        this.groupNames = groupNames;
        this.expandableManager = expandableManager;
        // Stable ids are the group type for groups and the child position for children.
        setHasStableIds(true);
    }

    /** Reads the sounds again and selects the keyboard's current one. */
    public void refresh() {
        localSounds.clear();
        localSounds.addAll(SoundRepository.getInstance().getExtraSounds());
        sounds.clear();
        sounds.addAll(((SoundService) SystemContext.getInstance().getSystemService("kika_sound")).querySoundsFromLocal());
        // A missing preference parses as an empty list; a stored JSON null yields null, hence the
        // check below.
        List<String> bought = new Gson().fromJson(PrefReader.getString("pref_local_bought_sounds", "[]"),
                new TypeToken<List<String>>() { }.getType());
        boughtSoundNames.clear();
        if (bought != null) {
            boughtSoundNames.addAll(bought);
        }
        // When sound is off the current name is the literal Sound Off, which then matches only a
        // sound of that name.
        String current = ServiceSettings.isSoundOn() ? ServiceSettings.getSoundName("Sound Off") : "Sound Off";
        selectedSound = null;
        // Downloaded sounds match by name and the last match wins. Pre-installed ones match by
        // package name only if no downloaded sound matched, and the first such match wins.
        for (Sound sound : localSounds) {
            if (current.equals(sound.name)) {
                selectedSound = sound;
            }
        }
        for (Sound sound : sounds) {
            if (selectedSound == null && current.equals(sound.pkgName)) {
                selectedSound = sound;
            }
        }
        groupTypes.clear();
        // Only non-empty groups are listed: with no downloads and three pre-installed sounds,
        // groupTypes is [1] and position 0 is titled groupNames[1].
        if (localSounds.size() > 0) {
            groupTypes.add(0);
        }
        if (sounds.size() > 0) {
            groupTypes.add(1);
        }
        // Groups are rebuilt before the view is notified, since the counts it then asks for come
        // from them.
        refreshGroups();
        notifyDataSetChanged();
        // The empty callback fires only when both lists are empty and a listener is set.
        if (groupTypes.isEmpty() && listener != null) {
            listener.onListEmpty();
        }
    }

    /** Rebuilds the listed groups from groupTypes. */
    public void refreshGroups() {
        groups.clear();
        for (int type : groupTypes) {
            groups.add(type == 0 ? localSounds : sounds);
        }
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildCount(int groupPosition) {
        return groups.get(groupPosition).size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Using the type as the id means a group keeps its id when the other group appears or
        // disappears.
        return groupTypes.get(groupPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    @NonNull
    public GroupHolder onCreateGroupViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GroupHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sound_group, parent, false));
    }

    @Override
    @NonNull
    public SoundViewHolder onCreateChildViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SoundViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sound_fragment_local_item, parent, false));
    }

    @Override
    public void onBindGroupViewHolder(@NonNull GroupHolder holder, int groupPosition, int viewType) {
        holder.title.setText(groupNames[groupTypes.get(groupPosition)]);
    }

    @Override
    public void onBindChildViewHolder(@NonNull SoundViewHolder holder, int groupPosition, int childPosition, int viewType) {
        Sound sound = groups.get(groupPosition).get(childPosition);
        Context context = holder.itemView.getContext();
        holder.name.setText(TextUtils.isEmpty(sound.title) ? sound.name : sound.title);
        // Type 5 sounds load their preview image from a URL. Others resolve their icon name to a
        // drawable; an unknown name gives id 0 and falls back to the default image.
        if (sound.type == 5) {
            Glide.with(context).load(sound.preview).placeholder(R.drawable.sound_item_img).into(holder.icon);
        } else {
            int id = sound.icon == null ? 0 : context.getResources().getIdentifier(sound.icon, "drawable", context.getPackageName());
            holder.icon.setImageDrawable(ContextCompat.getDrawable(context, id != 0 ? id : R.drawable.sound_item_img));
        }
        // Compared by identity with the object refresh selected, so only that exact instance gets
        // the border.
        holder.selectedBorder.setVisibility(sound == selectedSound ? View.VISIBLE : View.GONE);
        // The delete button shows only in edit mode and only for types 5 and 3.
        holder.deleteButton.setVisibility(editing && (sound.type == 5 || sound.type == 3) ? View.VISIBLE : View.GONE);
        holder.typeBadge.setVisibility(View.GONE);
        holder.downloadProgress.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(new SoundSelectClickListener(this, sound, childPosition, groupPosition));
        holder.deleteButton.setOnClickListener(new SoundDeleteClickListener(this, sound, childPosition, groupPosition));
    }

    @Override
    public boolean onCheckCanExpandOrCollapseGroup(@NonNull GroupHolder holder, int groupPosition, int x, int y, boolean expand) {
        // Every tap on a group header may expand or collapse it.
        return true;
    }

    public static final class GroupHolder extends AbstractExpandableItemViewHolder {
        public final TextView title;

        public GroupHolder(View view) {
            super(view);
            title = view.findViewById(R.id.sound_group_title);
        }
    }
}
