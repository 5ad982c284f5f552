package view.tree;

import android.view.View;

import org.json.JSONObject;

public interface ViewVisitor {

    /**
     * 获取给定 view 的描述信息。
     */
    JSONObject describe(View view);

    interface Callback {

    }

    /**
     * 遍历给定 view 的子孙 view，并对它们调用 visitor 进行处理。
     *
     * @param view    要遍历的 view
     */
    void traverse(View view, JSONObject content, Callback visitor, boolean stopTraverseWhenIsWebView, boolean stopTraverseWhenNotDisplay);

}
