/*
 * Row click for SoundGroupAdapter that passes the sound and its two indices to
 * SoundGroupFragment.applySound, and ignores clicks while the adapter is editing; the adapter's
 * listener must be that fragment.
 */
package app.sound;

import android.view.View;

import com.kika.kikaguide.moduleBussiness.sound.model.Sound;

import sound.category.SoundGroupFragment;

public final class SoundItemClickListener implements View.OnClickListener {
    public final SoundGroupAdapter owner;
    public final Sound sound;
    public final int index;
    public final int position;

    public SoundItemClickListener(SoundGroupAdapter soundGroupAdapter, Sound sound, int i2, int i3) {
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
    }
}
