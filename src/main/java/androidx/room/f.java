/*
 * Packs a selector and three captured objects into one Runnable, so many deferred calls can share
 * one class. The constructor stores the objects in b, c_3 and d and the selector in a_5; run()
 * switches on a_5, casts the objects to the types that branch expects, and forwards them to a
 * helper or does the work inline. Two inline branches touch outside state: one unpacks a
 * downloaded button-effect archive and reports success or failure to a callback, another sets a
 * wallpaper and then posts a follow-up to the fragment's root view.
 */
package androidx.room;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.viewbinding.ViewBinding;

import app.button.theme.ButtonEffectManager;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.exoplayer2.c.h_2;
import com.applovin.exoplayer2.m.n_2;
import com.applovin.exoplayer2.v_2;
import com.applovin.impl.sdk.u_2;
import com.applovin.impl.sdk.utils.l_2;
import com.applovin.impl.sdk.utils.m_2;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinPostbackListener;
import com.google.android.exoplayer2.source.rtsp.g_2;
import com.google.common.collect.s_2;
import com.quaberia.diy.theme.res.effect.ButtonEffectItem;
import com.bralerix.ui.detail.WallpaperPreviewFragment;
import com.vungle.ads.internal.model.Placement;

import app.binding.WallpaperSetAsBinding;

import fileutil.FileHelper;

import java.io.File;
import java.util.Objects;

import m4.o0_2;
import m4.y0_2;

import n5.t_2;
import n5.w_2;
import n5.y_2;

import app.cache.WallpaperSetter;

import xn.d_2$a;

import app.keyboard.ZipUtils;

/**
 * Runs one of several small deferred actions on three captured values; {@code a_5} selects the action.
 */
public final class f implements Runnable {
    /**
     * Selector; 0 to 12 choose explicit cases, and 13 or any other value reaches the default
     * branch.
     */
    public final int a_5;
    public final Object b;
    public final Object c_3;
    public final Object d;

    public f(Object obj, Object obj2, Object obj3, int i) {
        this.a_5 = i;
        this.b = obj;
        this.c_3 = obj2;
        this.d = obj3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.a_5) {
            case 0:
                QueryInterceptorDatabase.a((QueryInterceptorDatabase) this.b, (SupportSQLiteQuery) this.c_3, (QueryInterceptorProgram) this.d);
                return;
            case 1:
                n_2.a_2.i((n_2.a_2) this.b, (v_2) this.c_3, (h_2) this.d);
                return;
            case 2:
                com.applovin.impl.sdk.network.f.a((com.applovin.impl.sdk.network.f) this.b, (com.applovin.impl.sdk.network.h_2) this.c_3, (AppLovinPostbackListener) this.d);
                return;
            case 3:
                u_2.b((u_2) this.b, (Long) this.c_3, this.d);
                return;
            case 4:
                l_2.c((String) this.b, (com.applovin.impl.sdk.n_2) this.c_3, (ImageView) this.d);
                return;
            case 5:
                m_2.y((AppLovinAdViewEventListener) this.b, (AppLovinAd) this.c_3, (AppLovinAdView) this.d);
                return;
            case 6:
                ((y0_2) this.b).c.s(((s_2.a_2) this.c_3).e(), (w_2.b_2) this.d);
                return;
            case 7:
                y_2.a_2 entry = (y_2.a_2) this.b;
                y_2 receiver = (y_2) this.c_3;
                t_2 mediaData = (t_2) this.d;
                // Only fields a and b of the captured entry are passed on, together with the media
                // data.
                receiver.E(entry.a, entry.b, mediaData);
                return;
            case 8:
                g_2.f sender = (g_2.f) this.b;
                byte[] bytes = (byte[]) this.c_3;
                Objects.requireNonNull(sender);
                try {
                    // Any Exception from write is absorbed here, so a failed send never leaves
                    // run().
                    sender.a.write(bytes);
                } catch (Exception e) {
                    if (!sender.this$0.f) {
                        Objects.requireNonNull(sender.this$0.a);
                    }
                }
                return;
            case 9:
                o6.m_2.a_2 dispatcher = (o6.m_2.a_2) this.b;
                o0_2 format = (o0_2) this.c_3;
                q4.h_2 evaluation = (q4.h_2) this.d;
                o6.m_2 listener = dispatcher.b;
                // p() must run before e(), which receives the format and evaluation.
                listener.p();
                dispatcher.b.e(format, evaluation);
                return;
            case 10:
                ButtonEffectManager buttonEffectManager = (ButtonEffectManager) this.b;
                ButtonEffectItem buttonEffectItem = (ButtonEffectItem) this.c_3;
                ButtonEffectManager.ItemCallback itemCallback = (ButtonEffectManager.ItemCallback) this.d;
                Objects.requireNonNull(buttonEffectManager);
                try {
                    // For an item with id 42 the archive "42.zip" is unpacked into a sibling
                    // directory named "42".
                    File styleFile = buttonEffectManager.getStyleFile(buttonEffectItem.id + ".zip");
                    File file = new File(styleFile.getParentFile(), String.valueOf(buttonEffectItem.id));
                    // An existing directory is deleted first, so no files from an earlier unpack
                    // remain beside the new ones.
                    if (file.exists()) {
                        FileHelper.delete(file);
                    }
                    file.mkdir();
                    ZipUtils.unzip(styleFile, file.getAbsolutePath());
                    // The archive is deleted after a successful unzip, before the item is reported
                    // ready.
                    if (styleFile.exists()) {
                        FileHelper.delete(styleFile);
                    }
                    ((ButtonEffectManager.ItemCallbackImpl) itemCallback).onItemReady(buttonEffectItem);
                    return;
                } catch (Exception unused) {
                    // A failed unzip is reported as ButtonEffectManager.onError reports a failed
                    // download, so the waiting callback is removed and told.
                    synchronized (buttonEffectManager.effectItems) {
                        // The lookup and removal share the lock, so the callback is taken out of
                        // the map and posted at most once.
                        effect.ItemCallback failCallback = buttonEffectManager.effectItems.get(buttonEffectItem.id);
                        buttonEffectManager.effectItems.remove(buttonEffectItem.id);
                        if (failCallback != null) {
                            // Delivery goes through the shared handler with selector 21 rather
                            // than being called directly.
                            appcontext.AppContextHolder.getInstance().getHandler().post(new app.callback.DispatchRunnable(failCallback, buttonEffectItem, 21));
                        }
                    }
                    return;
                }
            case 11:
                WallpaperPreviewFragment wallpaperPreviewFragment = (WallpaperPreviewFragment) this.b;
                Bitmap bitmap = (Bitmap) this.c_3;
                Integer action = (Integer) this.d;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(wallpaperPreviewFragment, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bitmap, "$bitmap");
                // Setting uses the application context, so the call does not depend on the
                // fragment staying attached.
                Context applicationContext = wallpaperPreviewFragment.requireContext().getApplicationContext();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(applicationContext, "requireContext().applicationContext");
                WallpaperSetter.setWallpaper(applicationContext, bitmap, action);
                // The follow-up is posted only if the fragment is still added; checkNotNull throws
                // if its binding is null at that point.
                if (wallpaperPreviewFragment.isAdded()) {
                    ViewBinding viewBinding = wallpaperPreviewFragment.binding;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(viewBinding);
                    ((WallpaperSetAsBinding) viewBinding).rootLayout.post(new androidx.profileinstaller.f(wallpaperPreviewFragment, action, 20));
                    return;
                }
                return;
            case 12:
                d_2$a.a((zn.e_2) this.b, (Placement) this.c_3, (xn.d_2) this.d);
                return;
            default:
                // Also handles every selector above 12, each treated as a String, a ko.g_2 and a
                // dq.l_2.
                ko.g_2.a((String) this.b, (ko.g_2) this.c_3, (dq.l_2) this.d);
                return;
        }
    }
}
