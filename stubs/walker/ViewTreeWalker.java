// Stand-in for the Mintegral SDK's Open Measurement tree walker that drives view/tree's visitors.
package walker;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import view.tree.ViewVisitor;

public final class ViewTreeWalker implements ViewVisitor.Callback {

    /** Describes the view with the visitor, adds it to the parent's childViews, then walks its children. */
    public void visitView(View view, ViewVisitor visitor, JSONObject parent, boolean stopWhenNotDisplayed) {
        if (stopWhenNotDisplayed && !view.isShown()) {
            return;
        }
        JSONObject state = visitor.describe(view);
        try {
            parent.append("childViews", state);
        } catch (JSONException ignored) {
        }
        visitor.traverse(view, state, this, false, stopWhenNotDisplayed);
    }
}
