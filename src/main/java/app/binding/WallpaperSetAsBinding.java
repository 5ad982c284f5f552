/*
 * Inflates R.layout.wallpaper_set_as_fragment and binds its root plus ten child views. inflate is
 * the only factory here. It resolves the ten child IDs one after another and stops at the first
 * one that is missing. On success, the RelativeLayout root and the ten children go into the
 * constructor in a fixed order and are kept in final fields. On failure, a NullPointerException
 * names the missing ID. getRoot returns the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ikeyboard.theme.cool.dark.girl.R;

public final class WallpaperSetAsBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final CardView adFrame;

    @NonNull
    public final View bottomSpace;

    @NonNull
    public final FrameLayout progressBar;

    @NonNull
    public final View bothDivider;

    @NonNull
    public final TextView setAsBothText;

    @NonNull
    public final View lockscreenDivider;

    @NonNull
    public final TextView setAsLockscreenText;

    @NonNull
    public final TextView setAsWallpaperText;

    @NonNull
    public final View topSpace;

    @NonNull
    public final View touchView;

    public WallpaperSetAsBinding(@NonNull RelativeLayout rootLayout, @NonNull CardView adFrame,
            @NonNull View bottomSpace, @NonNull FrameLayout progressBar,
            @NonNull View bothDivider, @NonNull TextView setAsBothText,
            @NonNull View lockscreenDivider, @NonNull TextView setAsLockscreenText,
            @NonNull TextView setAsWallpaperText, @NonNull View topSpace,
            @NonNull View touchView) {
        this.rootLayout = rootLayout;
        this.adFrame = adFrame;
        this.bottomSpace = bottomSpace;
        this.progressBar = progressBar;
        this.bothDivider = bothDivider;
        this.setAsBothText = setAsBothText;
        this.lockscreenDivider = lockscreenDivider;
        this.setAsLockscreenText = setAsLockscreenText;
        this.setAsWallpaperText = setAsWallpaperText;
        this.topSpace = topSpace;
        this.touchView = touchView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static WallpaperSetAsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // Passing parent with attachToRoot false lets the inflater build LayoutParams for the root
        // from that parent while leaving attachment to the caller. A null parent is allowed, and
        // then the root's layout_ attributes are dropped.
        View root = inflater.inflate(R.layout.wallpaper_set_as_fragment, parent, false);
        int id = R.id.adFrame;
        // Each failed lookup breaks out of this block to the shared throw. Because id is updated
        // before each search, the message names the view that failed. For example, if topSpace is
        // missing after the first seven lookups succeed, id holds R.id.topSpace and the exception
        // reports its resource name.
        missingId:
        {
            // findChildViewById takes its return type from the variable it is assigned to. A view
            // of another class under this ID therefore fails with ClassCastException rather than
            // reaching the null check.
            CardView adFrame = ViewBindings.findChildViewById(root, id);
            if (adFrame == null) {
                break missingId;
            }

            id = R.id.bottomSpace;
            View bottomSpace = ViewBindings.findChildViewById(root, id);
            if (bottomSpace == null) {
                break missingId;
            }

            id = R.id.progressBar;
            FrameLayout progressBar = ViewBindings.findChildViewById(root, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.setAsBothDivider;
            View bothDivider = ViewBindings.findChildViewById(root, id);
            if (bothDivider == null) {
                break missingId;
            }

            id = R.id.setAsBothTV;
            TextView setAsBothText = ViewBindings.findChildViewById(root, id);
            if (setAsBothText == null) {
                break missingId;
            }

            id = R.id.setAsLockscreenDivider;
            View lockscreenDivider = ViewBindings.findChildViewById(root, id);
            if (lockscreenDivider == null) {
                break missingId;
            }

            id = R.id.setAsLockscreenTV;
            TextView setAsLockscreenText = ViewBindings.findChildViewById(root, id);
            if (setAsLockscreenText == null) {
                break missingId;
            }

            id = R.id.setAsWallpaperTV;
            TextView setAsWallpaperText = ViewBindings.findChildViewById(root, id);
            if (setAsWallpaperText == null) {
                break missingId;
            }

            id = R.id.topSpace;
            View topSpace = ViewBindings.findChildViewById(root, id);
            if (topSpace == null) {
                break missingId;
            }

            id = R.id.touchView;
            View touchView = ViewBindings.findChildViewById(root, id);
            if (touchView == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout. Argument order must match the constructor
            // exactly, because the five View parameters and the three TextView parameters would
            // still compile with arguments swapped.
            return new WallpaperSetAsBinding((RelativeLayout) root, adFrame, bottomSpace, progressBar,
                    bothDivider, setAsBothText, lockscreenDivider, setAsLockscreenText,
                    setAsWallpaperText, topSpace, touchView);
        }
        // getResourceName turns the numeric ID into its full resource name for the message; this
        // runs only on the failure path.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
