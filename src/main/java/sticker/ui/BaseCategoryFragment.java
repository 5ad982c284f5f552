package sticker.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ikeyboard.theme.cool.dark.girl.R;

/** A store category page with an Edit/Done item in the options menu; getPageKey names the page. */
public abstract class BaseCategoryFragment extends Fragment {
    public abstract String getPageKey();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_category_edit, menu);
    }
}
