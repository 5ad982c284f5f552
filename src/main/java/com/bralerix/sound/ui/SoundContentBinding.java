/*
 * Holds the views of the sound detail layout, found by id once at inflation. It also offers small
 * setters that the page's observers call to switch the applied label and update the progress bar
 * and text.
 */
package com.bralerix.sound.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ikeyboard.theme.cool.dark.girl.R;

/** The views of activity_sound_content, and the submitted / progress values they show. */
public final class SoundContentBinding implements ViewBinding {
    private final View root;
    public final ImageView backButton;
    public final TextView titleText;
    public final ImageView previewIV;
    public final View doneLayout;
    public final View actionLayout;
    public final View applyLayout;
    public final View downloadingLayout;
    public final View applyingLayout;
    public final ProgressBar progressBar;
    public final TextView progressText;
    public final TextView submittedText;

    /**
     * Each field is looked up once here, so later callers reuse the same view references.
     */
    private SoundContentBinding(View root) {
        this.root = root;
        backButton = root.findViewById(R.id.backButton);
        titleText = root.findViewById(R.id.titleText);
        previewIV = root.findViewById(R.id.previewIV);
        doneLayout = root.findViewById(R.id.doneLayout);
        actionLayout = root.findViewById(R.id.actionLayout);
        applyLayout = root.findViewById(R.id.applyLayout);
        downloadingLayout = root.findViewById(R.id.downloadingLayout);
        applyingLayout = root.findViewById(R.id.applyingLayout);
        progressBar = root.findViewById(R.id.progressBar);
        progressText = root.findViewById(R.id.progressText);
        submittedText = root.findViewById(R.id.submittedText);
    }

    public static SoundContentBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the root is not attached; the caller attaches it with
        // setContentView.
        return new SoundContentBinding(inflater.inflate(R.layout.activity_sound_content, null, false));
    }

    /** Shows "Applied" in place of the action. */
    public void setSubmitted(boolean submitted) {
        // GONE also frees the label's space in the layout, unlike INVISIBLE.
        submittedText.setVisibility(submitted ? View.VISIBLE : View.GONE);
    }

    public void setProgress(int progress) {
        // The value is read against the bar's own maximum, which is set in the layout.
        progressBar.setProgress(progress);
    }

    /**
     * Replaces the label with the caller's text; no formatting is done here.
     */
    public void setProgressText(String text) {
        progressText.setText(text);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
