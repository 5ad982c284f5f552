/*
 * Inflates the item_diy_image_view_holder layout and looks up its five child views by id, pairing
 * them with the root FrameLayout. inflate is the entry point that finds views, while the
 * constructor only stores views it is given. If any required child is absent, inflate throws an
 * exception naming the missing id rather than returning a binding with null fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ikeyboard.theme.cool.dark.girl.R;

public final class DiyImageViewHolderBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View bgLoading;

  @NonNull
  public final View bgSelected;

  @NonNull
  public final AppCompatImageView contentImage;

  @NonNull
  public final AppCompatImageView selectedImage;

  @NonNull
  public final ProgressBar loadingProgress;

  public DiyImageViewHolderBinding(@NonNull FrameLayout rootView, @NonNull View bgLoading,
      @NonNull View bgSelected, @NonNull AppCompatImageView contentImage,
      @NonNull AppCompatImageView selectedImage, @NonNull ProgressBar loadingProgress) {
    this.rootView = rootView;
    this.bgLoading = bgLoading;
    this.bgSelected = bgSelected;
    this.contentImage = contentImage;
    this.selectedImage = selectedImage;
    this.loadingProgress = loadingProgress;
  }

  @NonNull
  public static DiyImageViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Passing false keeps the new view detached, and parent, which may be null, only supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.item_diy_image_view_holder, parent, false);
    // Holds the id of the view being looked up, so after a break it names the one that was
    // missing.
    int id;
    // Each lookup leaves this labeled block on null, and only when all five are found does the
    // return skip the error path. For example, if ivSelected is absent, id is R.id.ivSelected at
    // the break and the message names that resource.
    missingId: {
      id = R.id.bgLoading;
      View bgLoading = ViewBindings.findChildViewById(root, id);
      if (bgLoading == null) {
        break missingId;
      }
      id = R.id.bgSelected;
      View bgSelected = ViewBindings.findChildViewById(root, id);
      if (bgSelected == null) {
        break missingId;
      }
      id = R.id.ivContent;
      AppCompatImageView contentImage = ViewBindings.findChildViewById(root, id);
      if (contentImage == null) {
        break missingId;
      }
      id = R.id.ivSelected;
      AppCompatImageView selectedImage = ViewBindings.findChildViewById(root, id);
      if (selectedImage == null) {
        break missingId;
      }
      id = R.id.loadingBar;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(root, id);
      if (loadingProgress == null) {
        break missingId;
      }
      // The cast needs the layout's root element to be a FrameLayout, or it throws
      // ClassCastException.
      return new DiyImageViewHolderBinding((FrameLayout) root, bgLoading, bgSelected, contentImage,
          selectedImage, loadingProgress);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
