/*
 * Binds a detail page under a ConstraintLayout root. Its views are a card, three buttons, a
 * content layout, a container frame, start and end icons, a nested progress binding, a recycler
 * list, a title and a status page view. The static inflate builds the page layout with no parent.
 * It then creates this binding and the nested ProgressOnlyBinding from views found by id.
 */
package app.binding;

import com.ikeyboard.theme.cool.dark.girl.R;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bralerix.ui.weiget.StatusPageView;

public final class StatusListBinding3 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatButton positiveButton;

  @NonNull
  public final AppCompatButton negativeButton;

  @NonNull
  public final AppCompatButton neutralButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout containerFrame;

  @NonNull
  public final AppCompatImageView iconStart;

  @NonNull
  public final AppCompatImageView iconEnd;

  /**
   * A nested binding that inflate builds from the progressBar view and the progressDownload view.
   */
  @NonNull
  public final ProgressOnlyBinding includedContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final StatusPageView statusPage;

  public StatusListBinding3(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull AppCompatButton positiveButton, @NonNull AppCompatButton negativeButton,
      @NonNull AppCompatButton neutralButton, @NonNull ConstraintLayout contentLayout,
      @NonNull FrameLayout containerFrame, @NonNull AppCompatImageView iconStart,
      @NonNull AppCompatImageView iconEnd, @NonNull ProgressOnlyBinding includedContent,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView titleText,
      @NonNull StatusPageView statusPage) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.neutralButton = neutralButton;
    this.contentLayout = contentLayout;
    this.containerFrame = containerFrame;
    this.iconStart = iconStart;
    this.iconEnd = iconEnd;
    this.includedContent = includedContent;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.statusPage = statusPage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** Inflates activity_britenix_detail, the layout the kaomoji / text-art detail page shows. */
  @NonNull
  public static StatusListBinding3 inflate(@NonNull android.view.LayoutInflater inflater) {
    // With a null parent the layout parameters of the root element are not applied, and the caller
    // must attach the view itself.
    View root = inflater.inflate(R.layout.activity_britenix_detail, null, false);
    // Each view is found with root.findViewById and passed in constructor order, so btnApply fills
    // positiveButton, btnUnlock fills negativeButton and btnDownload fills neutralButton. imgBack
    // fills iconStart and imgShare fills iconEnd. The view with id progressBar is cast to
    // ConstraintLayout to serve as the nested binding's root.
    return new StatusListBinding3((ConstraintLayout) root, root.findViewById(R.id.cvContent),
        root.findViewById(R.id.btnApply), root.findViewById(R.id.btnUnlock),
        root.findViewById(R.id.btnDownload), root.findViewById(R.id.flContentLayout),
        root.findViewById(R.id.adContainer), root.findViewById(R.id.imgBack),
        root.findViewById(R.id.imgShare),
        new ProgressOnlyBinding((ConstraintLayout) root.findViewById(R.id.progressBar),
            root.findViewById(R.id.progressDownload)),
        root.findViewById(R.id.rvResList), root.findViewById(R.id.tvResTitle),
        root.findViewById(R.id.viewDetailStatus));
  }
}
