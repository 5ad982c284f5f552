/*
 * Visitor for inner nodes. describe reports a view's on-screen position and size. traverse hands
 * each child of a ViewGroup back to the walker with this same visitor, so the walk recurses
 * through the whole tree. When stopTraverseWhenIsWebView is false, children are visited in child
 * order. When it is true, they are grouped by z and visited from the lowest z up.
 */
package view.tree;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import state.ViewStateJson;

import walker.ViewTreeWalker;

public final class ViewGroupVisitor implements ViewVisitor {
    /**
     * One buffer reused for getLocationOnScreen, so every describe call writes into the same
     * array.
     */
    public final int[] outLocation = new int[2];

    @Override
    public void traverse(View view, JSONObject content, Callback visitor, boolean stopTraverseWhenIsWebView, boolean stopTraverseWhenNotDisplay) {
        if (!(view instanceof ViewGroup)) {
            return;
        }

        final ViewGroup viewGroup = (ViewGroup) view;
        if (!stopTraverseWhenIsWebView) {
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                final View child = viewGroup.getChildAt(i);
                ((ViewTreeWalker) visitor).visitView(child, ViewGroupVisitor.this, content, stopTraverseWhenNotDisplay);
            }
        } else {
            // Children that share a z value keep child order within their group. For z values 1,
            // 0, 1 the visit order is the z-0 child, then both z-1 children.
            final Map<Float, List<View>> activeViews = new HashMap<>();
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                final View child = viewGroup.getChildAt(i);
                List<View> views = activeViews.get(child.getZ());
                if (views == null) {
                    views = new ArrayList<>();
                    activeViews.put(child.getZ(), views);
                }
                views.add(child);
            }

            final List<Float> zorders = new ArrayList<>(activeViews.keySet());
            Collections.sort(zorders);
            for (float z : zorders) {
                for (View view2 : activeViews.get(z)) {
                    ((ViewTreeWalker) visitor).visitView(view2, ViewGroupVisitor.this, content, stopTraverseWhenNotDisplay);
                }
            }
        }
    }

    @Override
    public JSONObject describe(View view) {
        if (view == null) {
            return ViewStateJson.create(0, 0, 0, 0);
        }

        final int w = view.getWidth();
        final int h = view.getHeight();
        view.getLocationOnScreen(outLocation);

        return ViewStateJson.create(outLocation[0], outLocation[1], w, h);
    }
}
