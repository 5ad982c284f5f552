// Stands in for Material's ToolbarUtils as R8 renamed it inside the app (internal.x_2): a(toolbar)
// is the toolbar's action menu view, or null.
package com.google.android.material.internal;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

public final class x_2 {
    private x_2() {
    }

    public static ViewGroup a(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ActionMenuView) {
                return (ViewGroup) child;
            }
        }
        return null;
    }
}
