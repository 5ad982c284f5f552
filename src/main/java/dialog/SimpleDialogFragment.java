package dialog;

import androidx.fragment.app.DialogFragment;

/** A plain dialog whose close button dismisses it. */
public class SimpleDialogFragment extends DialogFragment {
}
