package query;

import model.SoundCategoryItem;

/** Answers of SoundService.querySoundsFromServer, on the main thread. */
public interface SoundQueryCallback {
    void onFailure();

    /** A category of the answer, handed over before the result. */
    void onStart(SoundCategoryItem item);

    /** The answer: a Sound whose sound_list holds the served sounds, or null. */
    void onResult(Object result);
}
