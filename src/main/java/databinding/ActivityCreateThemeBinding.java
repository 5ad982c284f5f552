/*
 * Inflates activity_create_theme with no parent and looks up each view by id in the constructor.
 * findViewById returns null for an id the layout lacks, so these @NonNull fields rely on the
 * layout holding every id listed. getRoot hands back the CoordinatorLayout, which callers attach
 * themselves, for example with setContentView.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.ikeyboard.theme.cool.dark.girl.R;

/** The views of activity_create_theme, the DIY editor. */
public final class ActivityCreateThemeBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout root;
    @NonNull
    public final AppCompatImageView ivBack;
    @NonNull
    public final AppCompatTextView tvSave;
    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager2 viewPager;
    @NonNull
    public final FrameLayout flPreviewContent;
    @NonNull
    public final FloatingActionButton fbPreview;

    /**
     * Each lookup searches the whole inflated tree; the field types must match the layout's view
     * classes.
     */
    private ActivityCreateThemeBinding(@NonNull CoordinatorLayout root) {
        this.root = root;
        ivBack = root.findViewById(R.id.ivBack);
        tvSave = root.findViewById(R.id.tvSave);
        adContainer = root.findViewById(R.id.adContainer);
        tabLayout = root.findViewById(R.id.tabLayout);
        viewPager = root.findViewById(R.id.viewPager);
        flPreviewContent = root.findViewById(R.id.flPreviewContent);
        fbPreview = root.findViewById(R.id.fbPreview);
    }

    @NonNull
    public static ActivityCreateThemeBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing null and false leaves the tree unattached. The cast requires the layout's root
        // element to be a CoordinatorLayout, or inflate throws ClassCastException.
        return new ActivityCreateThemeBinding((CoordinatorLayout) inflater.inflate(R.layout.activity_create_theme, null, false));
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
