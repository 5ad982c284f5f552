/*
 * Robolectric tests that the view bindings inflate their layouts under the app theme and find
 * their named views. Both tests share one themed context, its inflater and a FrameLayout parent.
 * The second test measures the DIY image cell at a fixed width and checks that its height follows
 * from that width.
 */
package app.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;

import com.ikeyboard.theme.cool.dark.girl.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InflatingBindingsTest {
    /**
     * Every inflation goes through this context, so all layouts see the attributes of AppTheme.
     */
    private final ContextThemeWrapper context =
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    private final LayoutInflater inflater = LayoutInflater.from(context);
    private final FrameLayout parent = new FrameLayout(context);

    @Test
    public void eachBindingFindsItsViewsInItsOwnLayout() {
        assertNotNull(BritenixGridItemBinding.inflate(inflater, parent).primaryText);
        assertNotNull(DiyImageViewHolderBinding.inflate(inflater, parent).loadingProgress);
        assertNotNull(DiyTitleViewHolderBinding.inflate(inflater, parent).titleText);
        assertNotNull(LoadingItemBinding.inflate(inflater, parent).root);
        // This binding's inflate takes no parent, unlike the others.
        assertNotNull(RecommendContentBinding.inflate(inflater).contentFrame);
        assertNotNull(ThemeUnlockDialogBinding.inflate(inflater, parent).btnUnlock);
        assertNotNull(WallpaperSetAsBinding.inflate(inflater, parent).touchView);
    }

    @Test
    public void diyImageCellIsFourThirdsAsWideAsItIsTall() {
        DiyImageViewHolderBinding binding = DiyImageViewHolderBinding.inflate(inflater, parent);
        // The width is fixed at 408 px and the height left unspecified, so the cell sets its own
        // height: 408 * 0.75 = 306.
        binding.getRoot().measure(View.MeasureSpec.makeMeasureSpec(408, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        ViewGroup cell = (ViewGroup) binding.contentImage.getParent();
        assertEquals(Math.round(cell.getMeasuredWidth() * 0.75f), cell.getMeasuredHeight());
        // The image fills the whole height of its cell.
        assertEquals(cell.getMeasuredHeight(), binding.contentImage.getMeasuredHeight());
    }
}
