package rating;

/** Told how the rate dialog ended: true when the user went on to rate in the store. */
public interface RateDialogCallback {
    void onResult(boolean rated);
}
