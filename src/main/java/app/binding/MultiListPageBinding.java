/*
 * Groups the views of a scrolling page: three heading texts, three CenterTextLayout containers,
 * three vertical RecyclerViews, a HorizontalRecyclerView and a footer text, under an outer
 * NestedScrollView. The constructor only stores the thirteen references it receives, and getRoot
 * returns that outer scroll view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.common.widgets.HorizontalRecyclerView;
import com.bralerix.ui.weiget.CenterTextLayout;

public final class MultiListPageBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView rootView;

    /**
     * firstList, secondList and thirdList are plain RecyclerViews; only horizontalList uses the
     * custom HorizontalRecyclerView type.
     */
    @NonNull
    public final RecyclerView firstList;

    @NonNull
    public final RecyclerView secondList;

    @NonNull
    public final HorizontalRecyclerView horizontalList;

    @NonNull
    public final RecyclerView thirdList;

    /**
     * A second NestedScrollView reference, held apart from rootView; nothing in this class says
     * whether the two point to the same view.
     */
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final AppCompatTextView firstTitle;

    @NonNull
    public final CenterTextLayout firstContainer;

    @NonNull
    public final AppCompatTextView secondTitle;

    @NonNull
    public final CenterTextLayout secondContainer;

    @NonNull
    public final AppCompatTextView thirdTitle;

    @NonNull
    public final CenterTextLayout thirdContainer;

    @NonNull
    public final AppCompatTextView footerText;

    public MultiListPageBinding(@NonNull NestedScrollView rootView, @NonNull RecyclerView firstList, @NonNull RecyclerView secondList, @NonNull HorizontalRecyclerView horizontalList, @NonNull RecyclerView thirdList, @NonNull NestedScrollView scrollView, @NonNull AppCompatTextView firstTitle, @NonNull CenterTextLayout firstContainer, @NonNull AppCompatTextView secondTitle, @NonNull CenterTextLayout secondContainer, @NonNull AppCompatTextView thirdTitle, @NonNull CenterTextLayout thirdContainer, @NonNull AppCompatTextView footerText) {
        this.rootView = rootView;
        this.firstList = firstList;
        this.secondList = secondList;
        this.horizontalList = horizontalList;
        this.thirdList = thirdList;
        this.scrollView = scrollView;
        this.firstTitle = firstTitle;
        this.firstContainer = firstContainer;
        this.secondTitle = secondTitle;
        this.secondContainer = secondContainer;
        this.thirdTitle = thirdTitle;
        this.thirdContainer = thirdContainer;
        this.footerText = footerText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
