/*
 * Runs the app's launcher activity under Robolectric against a locally started content server,
 * prints the visible texts and saves PNG screenshots of the launch screen and of the screen it
 * starts next. launch starts the server, points RemoteServices at its port, resolves and sets up
 * the launch activity, then polls for the next started activity and sets that one up too. show
 * draws the window's decor view into a bitmap and writes it under target/screenshots, and dump
 * walks the view tree printing non-empty TextView texts.
 */
package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * "Starts" the app under Robolectric, with the content-server stand-in: resolves the LAUNCHER activity named in
 * AndroidManifest.xml, runs it to RESUMED, prints its visible texts and writes
 * target/screenshots/launch.png; then follows the splash to the main screen (target/screenshots/main.png).  Not a *Test class, so `mvn test` skips it; run:
 *     mvn -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class AppLauncher {
    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        // The app's content comes from the content-server stand-in, started here on a free port.
        contentserver.ContentServer server = contentserver.ContentServer.start(0);
        // Set before any activity is built, so every request the app makes goes to this server's
        // port.
        app.wallpaper.source.RemoteServices.INSTANCE.setBaseUrl("http://127.0.0.1:" + server.port() + "/");
        Context ctx = RuntimeEnvironment.getApplication();
        Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        // With no launch intent in the manifest the run ends quietly instead of failing.
        if (intent == null) {
            System.out.println("[launcher] no MAIN/LAUNCHER activity in the build yet: nothing started");
            return;
        }
        Class<? extends Activity> cls =
            (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("[launcher] starting " + cls.getName());
        // setup() drives the activity through create, start and resume, so the window has been
        // laid out.
        Activity a = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        show(a, "launch");

        // The splash ends by starting the main screen, which then loads the served categories.
        Intent next = null;
        // Advances the main looper by 100 ms each pass, up to 200 passes (20 s of looper time),
        // until the splash records a started activity.
        for (int i = 0; i < 200 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            next = shadowOf(a).getNextStartedActivity();
        }
        // If the splash never starts another screen, the method returns after the first screenshot
        // only.
        if (next == null) return;
        Class<? extends Activity> main = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        System.out.println("[launcher] splash done, starting " + main.getName());
        Activity m = Robolectric.buildActivity(main, next).setup().get();
        // Thirty passes of 100 ms looper time, each with a 50 ms real sleep, let background loads
        // finish and post their results to the main thread.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(50);
        }
        show(m, "main");
        server.stop();
    }

    private static void show(Activity a, String name) throws Exception {
        View decor = a.getWindow().getDecorView();
        dump(decor, "");
        // The bitmap takes the decor's laid-out size, which follows from the qualifiers in
        // @Config.
        Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        File out = new File("target/screenshots/" + name + ".png");
        // Creates target/screenshots if it does not exist yet.
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("[launcher] screenshot " + out.getAbsolutePath()
            + " (" + bmp.getWidth() + "x" + bmp.getHeight() + ")");
    }

    private static void dump(View v, String indent) {
        // A view that is not VISIBLE is skipped together with all its children.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("[launcher] " + indent + v.getClass().getSimpleName() + ": \""
                + ((TextView) v).getText() + "\"");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // The indent is passed on unchanged, so the printed tree is flat.
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent);
        }
    }
}
