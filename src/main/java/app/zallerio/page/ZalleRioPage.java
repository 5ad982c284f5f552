/*
 * Builds the cool-font panel view with two horizontal lists. The popular list starts with a single
 * action item and is filled later by PopularResultCallback, which reads popularAdapter from this
 * page. The user's list gets an add button, the default font when one is found, and the added
 * fonts up to 11 entries in total, followed by a more item when that cap is hit. The request for
 * popular fonts is started at the end of createView.
 */
package app.zallerio.page;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.cool.dark.girl.R;
import com.bralerix.zallerio.model.ZalleRioActionItem;
import com.bralerix.zallerio.model.ZalleRioItem;
import com.bralerix.zallerio.model.ZalleRioResouce;
import com.bralerix.menu.model.Item;
import com.bralerix.request.RequestManager;

import java.util.ArrayList;
import java.util.List;

import app.zallerio.ZalleRioManager;

import page.BasePage;

import theme.SoundPreviewRegistry;

public final class ZalleRioPage extends BasePage {
    public Context context;
    public RecyclerView popularRecycler;
    public RecyclerView myFontRecycler;
    /**
     * Public because PopularResultCallback appends to this adapter's items and notifies it.
     */
    public PopularZalleRioAdapter popularAdapter;

    @Override
    public final View createView(Context context) {
        this.context = context;
        // The layout is inflated without a parent, which is why the lint warning is suppressed,
        // and the inflater uses the application context.
        @SuppressLint("InflateParams") View root = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.cool_font_layout_new, null);

        popularRecycler = root.findViewById(R.id.rvPopular);
        myFontRecycler = root.findViewById(R.id.rvMyZalleRio);

        // Only the theme named "Wind" recolors both section headers. A missing colorSuggested
        // falls back to 0, which is a fully transparent color.
        if ("Wind".equals(SoundPreviewRegistry.Holder.INSTANCE.getCurrent().name)) {
            TextView rvA = root.findViewById(R.id.tvPopular);
            TextView rvB = root.findViewById(R.id.tvMyZalleRio);
            int m = SoundPreviewRegistry.Holder.INSTANCE.getCurrent().getThemeColor("colorSuggested", 0);
            rvA.setTextColor(m);
            rvB.setTextColor(m);
        }

        /* Adapter populares. */
        List<Item> popularItems = new ArrayList<>();
        // This item counts toward the callback's 11-item cap.
        popularItems.add(new ZalleRioActionItem(R.drawable.img_menu_zallerio_action_bg, false, R.drawable.ic_zallerio, "popular"));
        popularAdapter = new PopularZalleRioAdapter(popularItems);
        popularRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        popularRecycler.setAdapter(popularAdapter);

        /* Adapter Mis fuentes. */
        List<Item> myFontItems = new ArrayList<>();
        /* Boton Mis fuentes. */
        myFontItems.add(new ZalleRioActionItem(R.drawable.img_menu_zallerio_action_bg, false, R.drawable.ic_kb_menu_add, "nomal"));
        ZalleRioResouce defaultZalleRio = ZalleRioManager.getInstance().getFontById("");
        // The default font is added only when the lookup returns a resource.
        if (defaultZalleRio != null) {
            myFontItems.add(new ZalleRioItem(defaultZalleRio));
        }

        /* Mis fuentes. */
        List<ZalleRioResouce> coolFonts = ZalleRioManager.getInstance().getAddedFonts();
        for (final ZalleRioResouce font : coolFonts) {
            // The cap includes the add button and the default font. With a default font present,
            // at most 9 added fonts are shown; without one, at most 10.
            if (myFontItems.size() >= 11) {
                break;
            }
            myFontItems.add(new ZalleRioItem(font));
        }
        // For example, with 20 added fonts and a default font, the list stops at 11 entries and
        // the more item makes 12.
        if(myFontItems.size() >= 11) {
            myFontItems.add(new ZalleRioActionItem(R.drawable.img_menu_zallerio_action_bg, false, R.drawable.ic_kb_menu_more, "nomal"));
        }

        MyZalleRioAdapter myFontAdapter = new MyZalleRioAdapter(myFontItems);
        myFontRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        myFontRecycler.setAdapter(myFontAdapter);

        var callback = new PopularResultCallback(this);
        var request = RequestManager.getInstance().getApi().fetchCoolFonts("1");
        // enqueue runs the request asynchronously, so the popular list is filled only when the
        // callback fires after createView returns.
        request.enqueue(callback);

        // A clickable root takes touches that land on empty parts of the panel, so they do not
        // pass to views behind it.
        root.setClickable(true);
        root.setFocusable(false);
        root.setFocusableInTouchMode(false);
        return root;
    }
}
