/*
 * Visitor for the top of a view tree scan. traverse collects the root view of each registered
 * session whose view is attached, shown and has no fully transparent ancestor. It skips duplicate
 * roots, orders the rest by z, and hands each one to the walker with the delegate visitor for its
 * descendants. describe returns a zero-bounds state object carrying a noOutputDevice flag.
 */
package view.tree;

import android.view.View;
import android.view.ViewParent;

import device.DeviceState;

import enums.EnumOrdinals;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import prefs.PrefReader;

import registry.SessionRegistry;

import session.ViewSession;

import state.ViewStateJson;

import util.CommonUtils;

import walker.ViewTreeWalker;

public final class RootViewVisitor implements ViewVisitor {

    public final ViewVisitor delegate;

    public RootViewVisitor(ViewVisitor delegate) {
        this.delegate = delegate;
    }

    @Override
    public JSONObject describe(View view) {
        final JSONObject json = ViewStateJson.create(0, 0, 0, 0);
        try {
            boolean noOutputDevice = false;
            // Outside mode 1 the lookup uses 2 in place of the stored output state. Only mapped
            // case 1 sets the flag; any other case leaves it false.
            switch (ViewStateJson.StatusMapping.cases[EnumOrdinals.ordinal(DeviceState.getMode() == 1 ? PrefReader.outputState : 2)]) {
                case 1:
                    noOutputDevice = true;
                    break;
                default:
                    break;
            }
            json.put("noOutputDevice", noOutputDevice);
        } catch (JSONException e) {
            // If the flag cannot be written, the error is logged and the object is still returned
            // without it.
            CommonUtils.logError("Error with setting output device status", e);
        }

        return json;
    }

    @Override
    public void traverse(View view, JSONObject content, Callback visitor, boolean stopTraverseWhenIsWebView, boolean stopTraverseWhenNotDisplay) {
        final List<View> windows = new ArrayList<>();
        // With no registry, windows stays empty and nothing is visited.
        final SessionRegistry registry = SessionRegistry.instance;
        if (registry != null) {
            Collection<ViewSession> sessions = registry.getSessions();
            // IdentityHashMap compares roots by reference, so a window root shared by several
            // sessions is visited once.
            Map<View, View> rootViewSet = new IdentityHashMap<>(sessions.size() * 2 + 3);
            for (ViewSession session : sessions) {
                final View rootView;
                final View rootView2;
                rootView = session.getView();
                if (rootView != null
                        && rootView.isAttachedToWindow()
                        && rootView.isShown()
                        && hasNoTransparentAncestor(rootView)) {
                    rootView2 = rootView.getRootView();
                } else {
                    rootView2 = null;
                }

                if (rootView2 != null && !rootViewSet.containsKey(rootView2)) {
                    rootViewSet.put(rootView2, rootView2);
                    final float z = rootView2.getZ();
                    // Keep the list ordered by z, inserting after views that are not above this one.
                    int insertIndex = windows.size();
                    // Steps back past views with a greater z, so views with equal z keep
                    // registration order. Adding roots with z 0, 2, then 1 gives [0], then [0, 2],
                    // then [0, 1, 2].
                    for (; insertIndex > 0; insertIndex--) {
                        if (!(windows.get(insertIndex - 1).getZ() > z)) {
                            break;
                        }
                    }
                    windows.add(insertIndex, rootView2);
                }
            }
        }
        for (View rootView : windows) {
            ((ViewTreeWalker) visitor).visitView(rootView, delegate, content, stopTraverseWhenNotDisplay);
        }
    }

    /**
     * Climbs parent links until a view has alpha exactly 0 (returns false) or the chain leaves the
     * view hierarchy (returns true). Partly transparent views do not count.
     */
    private static boolean hasNoTransparentAncestor(final View view) {
        View v = view;
        do {
            if (v == null) {
                return true;
            }
            if (v.getAlpha() == 0f) {
                break;
            }

            final ViewParent parent = v.getParent();
            if (parent instanceof View) {
                v = (View) parent;
            } else {
                v = null;
            }
        } while (true);
        return false;
    }
}
