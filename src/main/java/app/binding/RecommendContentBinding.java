/*
 * Inflates the layout R.layout.activity_recommend_content and binds its three required children.
 * inflate builds the hierarchy, then finds flContent, ivBack and tvTitle under it in that order.
 * On success it returns a binding whose getRoot is the inflated ConstraintLayout. If any of the
 * three views is absent, it throws a NullPointerException naming that ID instead of returning.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ikeyboard.theme.cool.dark.girl.R;

public final class RecommendContentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final AppCompatImageView backIcon;

    @NonNull
    public final AppCompatTextView titleText;

    public RecommendContentBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull FrameLayout contentFrame, @NonNull AppCompatImageView backIcon,
            @NonNull AppCompatTextView titleText) {
        this.rootLayout = rootLayout;
        this.contentFrame = contentFrame;
        this.backIcon = backIcon;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static RecommendContentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with no parent and attachToRoot false leaves the root detached, and layout_
        // attributes on the root element get no LayoutParams to apply to. The caller must attach
        // the root itself, for example through setContentView.
        View root = inflater.inflate(R.layout.activity_recommend_content, null, false);
        int id = R.id.flContent;
        // id is reassigned before each lookup, so after a break it names the first missing view.
        // With ivBack absent, for example, the message ends in that resource's name.
        missingId:
        {
            FrameLayout contentFrame = ViewBindings.findChildViewById(root, id);
            if (contentFrame == null) {
                break missingId;
            }

            id = R.id.ivBack;
            AppCompatImageView backIcon = ViewBindings.findChildViewById(root, id);
            if (backIcon == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            AppCompatTextView titleText = ViewBindings.findChildViewById(root, id);
            if (titleText == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a ConstraintLayout; otherwise
            // ClassCastException is thrown here.
            return new RecommendContentBinding((ConstraintLayout)root, contentFrame, backIcon,
                                               titleText);
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
