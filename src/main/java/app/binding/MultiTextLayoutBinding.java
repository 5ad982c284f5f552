/*
 * Exposes the views of a large layout with a ConstraintLayout root as final public fields: text
 * views, image views, frame containers, a linear and a relative panel, a nested ConstraintLayout
 * and two plain views. The fields are final, so the constructor is the only place they are filled.
 * It maps positional arguments to fields whose names often differ from the parameter names, so the
 * field a view lands in depends on its argument position, not its name. getRoot returns the first
 * argument, the root ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class MultiTextLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView bodyText;

    @NonNull
    public final AppCompatTextView captionText;

    @NonNull
    public final AppCompatTextView infoLabel;

    @NonNull
    public final AppCompatImageView leftIcon;

    @NonNull
    public final AppCompatImageView rightIcon;

    @NonNull
    public final AppCompatImageView centerIcon;

    @NonNull
    public final AppCompatImageView badgeIcon;

    @NonNull
    public final AppCompatImageView closeIcon;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final FrameLayout actionFrame;

    @NonNull
    public final FrameLayout cardFrame;

    @NonNull
    public final FrameLayout itemFrame;

    @NonNull
    public final FrameLayout listFrame;

    @NonNull
    public final FrameLayout footerFrame;

    @NonNull
    public final FrameLayout headerFrame;

    @NonNull
    public final FrameLayout leftPanel;

    @NonNull
    public final FrameLayout middlePanel;

    @NonNull
    public final FrameLayout rightPanel;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final FrameLayout topFrame;

    @NonNull
    public final FrameLayout bottomFrame;

    @NonNull
    public final FrameLayout startFrame;

    @NonNull
    public final FrameLayout endFrame;

    @NonNull
    public final FrameLayout bottomPanel;

    @NonNull
    public final FrameLayout overlayFrame;

    @NonNull
    public final FrameLayout sidePanel;

    @NonNull
    public final FrameLayout extraPanel;

    @NonNull
    public final LinearLayout linearPanel;

    @NonNull
    public final RelativeLayout relativePanel;

    @NonNull
    public final ConstraintLayout innerLayout;

    /**
     * dividerView and separatorView are plain Views, filled from the fourth and fifth constructor
     * arguments.
     */
    @NonNull
    public final View dividerView;

    @NonNull
    public final View separatorView;

    /**
     * Most parameters share a type with many neighbours, since there are long runs of
     * AppCompatTextView and FrameLayout arguments. Passing a view in the wrong position still
     * compiles and puts it in the wrong field without any error. The call site must follow this
     * exact order.
     */
    public MultiTextLayoutBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull FrameLayout contentFrame,
            @NonNull AppCompatImageView iconImage,
            @NonNull View dividerView,
            @NonNull View separatorView,
            @NonNull FrameLayout overlayFrame,
            @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView captionText,
            @NonNull AppCompatTextView bodyText,
            @NonNull AppCompatTextView secondaryText,
            @NonNull AppCompatImageView tertiaryImage,
            @NonNull AppCompatImageView quaternaryImage,
            @NonNull AppCompatImageView supportingImage,
            @NonNull AppCompatImageView auxiliaryImage,
            @NonNull AppCompatImageView decorativeImage,
            @NonNull FrameLayout primaryPanel,
            @NonNull FrameLayout secondaryPanel,
            @NonNull FrameLayout tertiaryPanel,
            @NonNull FrameLayout quaternaryPanel,
            @NonNull ConstraintLayout innerLayout,
            @NonNull FrameLayout actionPanel,
            @NonNull FrameLayout cardPanel,
            @NonNull FrameLayout itemPanel,
            @NonNull FrameLayout listPanel,
            @NonNull FrameLayout footerPanel,
            @NonNull FrameLayout headerPanel,
            @NonNull FrameLayout leftPanel,
            @NonNull FrameLayout middlePanel,
            @NonNull FrameLayout rightPanel,
            @NonNull FrameLayout basePanel,
            @NonNull RelativeLayout overlayPanel,
            @NonNull LinearLayout linearLayout,
            @NonNull FrameLayout bannerFrame,
            @NonNull FrameLayout supplementalFrame,
            @NonNull AppCompatTextView textView1,
            @NonNull AppCompatTextView textView2,
            @NonNull AppCompatTextView textView3,
            @NonNull AppCompatTextView textView4,
            @NonNull AppCompatTextView textView5,
            @NonNull AppCompatTextView textView6,
            @NonNull AppCompatTextView textView7,
            @NonNull AppCompatTextView textView8,
            @NonNull AppCompatTextView textView9,
            @NonNull AppCompatTextView textView10,
            @NonNull AppCompatTextView textView11,
            @NonNull AppCompatTextView textView12,
            @NonNull AppCompatTextView textView13,
            @NonNull AppCompatTextView textView14,
            @NonNull AppCompatTextView textView15,
            @NonNull AppCompatTextView textView16,
            @NonNull AppCompatTextView textView17,
            @NonNull AppCompatTextView textView18,
            @NonNull AppCompatTextView textView19,
            @NonNull AppCompatTextView textView20,
            @NonNull AppCompatTextView textView21,
            @NonNull AppCompatTextView textView22,
            @NonNull AppCompatTextView textView23,
            @NonNull AppCompatTextView textView24,
            @NonNull AppCompatTextView textView25,
            @NonNull AppCompatTextView textView26,
            @NonNull AppCompatTextView textView27,
            @NonNull AppCompatTextView textView28,
            @NonNull AppCompatTextView textView29,
            @NonNull AppCompatTextView textView30,
            @NonNull AppCompatTextView textView31,
            @NonNull AppCompatTextView textView32,
            @NonNull AppCompatTextView textView33,
            @NonNull AppCompatTextView textView34,
            @NonNull AppCompatTextView textView35,
            @NonNull AppCompatTextView textView36,
            @NonNull AppCompatTextView textView37) {
        this.rootLayout = rootLayout;
        this.contentFrame = contentFrame;
        this.iconImage = iconImage;
        this.dividerView = dividerView;
        this.separatorView = separatorView;
        this.overlayFrame = overlayFrame;
        this.titleText = titleText;
        // The parameter named captionText fills subtitleText, not captionText. The next
        // caption-like argument, secondaryText, fills captionText two lines below.
        this.subtitleText = captionText;
        this.bodyText = bodyText;
        this.captionText = secondaryText;
        // The five image parameters after the text block become the icon fields in order, from
        // tertiaryImage to leftIcon through decorativeImage to closeIcon. iconImage comes from the
        // third argument instead.
        this.leftIcon = tertiaryImage;
        this.rightIcon = quaternaryImage;
        this.centerIcon = supportingImage;
        this.badgeIcon = auxiliaryImage;
        this.closeIcon = decorativeImage;
        // The primary-to-quaternary panels map to the top, bottom, start and end frames in that
        // order. Reordering these four arguments changes which edge container each field points
        // at.
        this.topFrame = primaryPanel;
        this.bottomFrame = secondaryPanel;
        this.startFrame = tertiaryPanel;
        this.endFrame = quaternaryPanel;
        this.innerLayout = innerLayout;
        // Each xPanel parameter here lands in the matching xFrame field; for example, footerPanel
        // becomes footerFrame.
        this.actionFrame = actionPanel;
        this.cardFrame = cardPanel;
        this.itemFrame = itemPanel;
        this.listFrame = listPanel;
        this.footerFrame = footerPanel;
        this.headerFrame = headerPanel;
        this.leftPanel = leftPanel;
        this.middlePanel = middlePanel;
        this.rightPanel = rightPanel;
        // basePanel is stored under the field name extraPanel.
        this.extraPanel = basePanel;
        // The RelativeLayout passed as overlayPanel becomes relativePanel. It is a different view
        // from overlayFrame, which was set from the sixth argument.
        this.relativePanel = overlayPanel;
        this.linearPanel = linearLayout;
        // bannerFrame and supplementalFrame, the two FrameLayouts just before the numbered text
        // views, become bottomPanel and sidePanel.
        this.bottomPanel = bannerFrame;
        this.sidePanel = supplementalFrame;
        // infoLabel comes from textView30. With 34 arguments before the numbered block, that is
        // the 64th constructor argument (34 + 30).
        this.infoLabel = textView30;
    }

    /**
     * Returns the first constructor argument. The root is therefore the outer ConstraintLayout,
     * not innerLayout, even though both have that type.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
