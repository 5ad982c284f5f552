/*
 * Click handler for the list's retry button; each click calls loadSounds on its SoundListFragment.
 */
package sound.category;

import android.view.View;

public final class RetryClickListener implements View.OnClickListener {

    public final SoundListFragment fragment;

    public RetryClickListener(SoundListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadSounds();
    }
}
