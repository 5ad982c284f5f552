// Stands in for a listener of Material's SearchView animation helper as R8 renamed it inside the
// app (search.l_2): when the collapse animation ends, the search view is hidden.
package com.google.android.material.search;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class l_2 extends AnimatorListenerAdapter {
    public final m_2 helper;

    public l_2(m_2 helper) {
        this.helper = helper;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        helper.hide();
    }
}
