/*
 * Click handler that uses the clicked view's context to open the theme creation screen with a
 * tracking spec built from "Home", and then logs an enter event.
 */
package app.diy.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.quaberia.diy.theme.create.CreateThemeActivity;
import com.bralerix.event.app.AppEventLogger;

import app.torrazo.TorraZoTracker;

public final class CreateThemeClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        Context context = view.getContext();
        Intent intent = CreateThemeActivity.newIntent(context, TorraZoTracker.createSpec("Home"));
        view.getContext().startActivity(intent);

        AppEventLogger.logEvent("diy_foryou", "enter", "enter", null);
    }
}
