// Stands in for Material's SearchView animation helper as R8 renamed it inside the app (search.m_2;
// the served Material keeps it package-private): m the search bar it expands from, a the search
// view, g its toolbar, i the query field, c its root; b() starts the show animation.
package com.google.android.material.search;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import renamed.material.search.SearchView;

public class m_2 {
    public Bar m;
    public SearchView a;
    public Toolbar g;
    public EditText i;
    public View c;

    /** The search bar: its menu resource and its text. */
    public static class Bar {
        public int menuResId = -1;
        public CharSequence text = "";

        public int getMenuResId() {
            return menuResId;
        }

        public CharSequence getText() {
            return text;
        }
    }

    /** The collapse animation into the search bar (c) or down (g); empty here. */
    public android.animation.AnimatorSet c(boolean show) {
        return new android.animation.AnimatorSet();
    }

    public android.animation.AnimatorSet g(boolean show) {
        return new android.animation.AnimatorSet();
    }

    /** Hides the search view (the collapse animation's end state). */
    public void hide() {
        c.setVisibility(View.GONE);
        a.setTransitionState(SearchView.b_2.HIDDEN);
    }

    /** Shows the search view at once (the expand animation's end state). */
    public void b() {
        c.setVisibility(View.VISIBLE);
        a.setTransitionState(SearchView.b_2.SHOWN);
    }
}
