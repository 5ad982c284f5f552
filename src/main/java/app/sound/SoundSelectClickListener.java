/*
 * Row click for SoundGroupAdapter that, outside editing mode, hands the sound and its two indices
 * to SoundGroupFragment.applySound, then redraws the whole adapter so the selection display
 * updates.
 */
package app.sound;

import android.view.View;

import com.kika.kikaguide.moduleBussiness.sound.model.Sound;

import sound.category.SoundGroupFragment;

public final class SoundSelectClickListener implements View.OnClickListener {
    public final SoundGroupAdapter owner;
    public final Sound sound;
    public final int index;
    public final int position;

    public SoundSelectClickListener(SoundGroupAdapter soundGroupAdapter, Sound sound, int i2, int i3) {
        this.owner = soundGroupAdapter;
        this.sound = sound;
        this.index = i2;
        this.position = i3;
    }

    @Override
    public final void onClick(View view) {
        if (this.owner.editing) {
            return;
        }
        ((SoundGroupFragment) this.owner.listener).applySound(this.sound, this.index, this.position);
        // A full refresh rebinds every row, including the one that was selected before.
        this.owner.notifyDataSetChanged();
    }
}
