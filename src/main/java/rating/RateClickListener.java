/*
 * Handles every click in the rating dialog by reading and changing the shared RateDialog fields.
 * Star taps set the rating. The close icon dismisses the dialog and reports a negative result. The
 * OK button works in two stages, chosen by whether the star row is visible. In the star stage,
 * five stars opens the app's store page and any lower rating swaps the dialog into a feedback
 * stage. In the feedback stage, OK opens an email composer. Each path sets `source` before
 * RateDialog.trackClose can read it, and logs analytics.
 */
package rating;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import analytics.Analytics;
import app.event.params.EventTracker;
import com.ikeyboard.theme.cool.dark.girl.R;
import com.bralerix.plugin.manager.App;

import java.util.ArrayList;
import java.util.Random;

public final class RateClickListener implements View.OnClickListener {
    public final RateDialog rateDialog;

    public RateClickListener(RateDialog rateDialog) {
        this.rateDialog = rateDialog;
    }

    @Override
    public final void onClick(final View view) {
        // One listener instance is shared by the close icon, the OK button and all five stars, so
        // the view id selects the action.
        switch (view.getId()) {
            // Closing reports false to the callback and logs the close, including which stage the
            // dialog was in.
            case R.id.ic_delete: {
                if (rateDialog.dialog != null) {
                    rateDialog.dialog.dismiss();
                }
                if (rateDialog.callback != null) {
                    rateDialog.callback.onResult(false);
                }
                RateDialog.trackClose(rateDialog);
                break;
            }
            // Each star id maps to its 1-based position, and updateStars clamps the value to the
            // star count.
            case R.id.rating_star5: {
                rateDialog.updateStars(5);
                RateDialog.trackStar(rateDialog);
                break;
            }
            case R.id.rating_star4: {
                rateDialog.updateStars(4);
                RateDialog.trackStar(rateDialog);
                break;
            }
            case R.id.rating_star3: {
                rateDialog.updateStars(3);
                RateDialog.trackStar(rateDialog);
                break;
            }
            case R.id.rating_star2: {
                rateDialog.updateStars(2);
                RateDialog.trackStar(rateDialog);
                break;
            }
            case R.id.rating_star1: {
                rateDialog.updateStars(1);
                RateDialog.trackStar(rateDialog);
                break;
            }
            // Star row visible means the rating stage; once it has been hidden, this same button
            // acts as the feedback button.
            case R.id.btn_ok: {
                if (rateDialog.starLayout.getVisibility() == View.VISIBLE) {
                    // updateStars disables OK while the rating is 0, so here the rating is 1 to 5,
                    // and only a full score goes to the store.
                    if (rateDialog.rating == 5) {
                        if (rateDialog.dialog != null) {
                            rateDialog.dialog.dismiss();
                        }
                        // Records where the user was sent, for trackClose's "source" parameter.
                        rateDialog.source = "gp";
                        if (rateDialog.callback != null) {
                            rateDialog.callback.onResult(true);
                        }
                        Context context = App.getContext();
                        Context packageContext = App.getContext();
                        // The URL is the store details page for this package, with referrer
                        // parameters and a campaign id whose random suffix is appended below.
                        StringBuilder builder = new StringBuilder("https://play.google.com/store/apps/details?id=")
                                .append(packageContext.getPackageName())
                                .append("&referrer=utm_source%3Dtheme_theme_rate%26utm_medium%3Dorganic%26utm_term%3Dwallpaper+locker%26utm_content%3D")
                                .append(packageContext.getPackageName()).append("&pcampaignid=APPU_1_");
                        // Campaign id suffix: 22 random alphanumeric characters
                        StringBuilder campaignId = new StringBuilder();
                        Random random = new Random();
                        byte[] bytes = {0};
                        // For example, 22 draws such as 0, 26 and 52 give "a", "A" and "0" in the
                        // suffix.
                        for (int i = 0; i < 22; i++) {
                            // nextInt(62) returns 0 to 61, which matches the 62 entries of
                            // AlnumChars.chars.
                            int index = random.nextInt(62);
                            ArrayList<Byte> chars = AlnumChars.chars;
                            if (index >= chars.size()) {
                                index = 0;
                            }
                            // The one-byte array is reused, and each pass turns the chosen byte
                            // into a one-character string.
                            bytes[0] = chars.get(index).byteValue();
                            campaignId.append(new String(bytes));
                        }
                        String string = builder.append(campaignId.toString()).toString();
                        // The first attempt targets the store app's activity directly; if that
                        // throws, for example because the app is absent, a plain VIEW intent lets
                        // the system choose a handler.
                        try {
                            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(string));
                            intent.setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity");
                            // The application context is not an Activity, so starting an activity
                            // from it needs FLAG_ACTIVITY_NEW_TASK.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } catch (Exception e) {
                            try {
                                Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse(string));
                                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent2);
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        }
                    } else {
                        // For ratings of 1 to 4 the dialog stays open. It fades out over 100 ms,
                        // switches its content to the feedback stage, then fades back in.
                        rateDialog.rootLayout.animate().alpha(0.0f).setDuration(100L).setListener(new AnimatorListenerAdapter() {
                            @Override
                            public final void onAnimationEnd(Animator animator) {
                                // Hiding the star row is what makes the next OK click take the
                                // feedback path below.
                                rateDialog.starLayout.setVisibility(View.GONE);
                                rateDialog.titleView.setText(R.string.rate_feedback_title);
                                rateDialog.okButton.setText(R.string.rate_feedback_btn);
                                // The listener is cleared so that the end of the fade-in does not
                                // run this swap again.
                                rateDialog.rootLayout.animate().alpha(1.0f).setDuration(100L).setListener(null).start();
                            }
                        }).start();
                    }
                    // Logged for both the store and the feedback-swap branches, with the chosen
                    // rating.
                    Context context2 = App.getContext();
                    EventTracker.EventParams params = new EventTracker.EventParams();
                    params.put("star", String.valueOf(rateDialog.rating));
                    Analytics.logEvent(context2, "theme_rate_dialog", "star_btn_click", params);
                    // The return keeps the rating-stage click from falling through into the
                    // feedback handling below.
                    return;
                }
                if (rateDialog.dialog != null) {
                    rateDialog.dialog.dismiss();
                }
                if (rateDialog.callback != null) {
                    rateDialog.callback.onResult(false);
                }
                rateDialog.source = "email";
                try {
                    // The mailto address comes from a string resource. SENDTO with a mailto URI
                    // limits the chooser to email apps.
                    Uri data = Uri.parse("mailto:" + App.getContext().getResources().getString(R.string.email));
                    final Intent intent3 = new Intent("android.intent.action.SENDTO");
                    intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent3.setData(data);
                    intent3.putExtra("android.intent.extra.SUBJECT", "Feedback");
                    intent3.putExtra("android.intent.extra.TEXT", "");
                    App.getContext().startActivity(intent3);
                } catch (Exception e3) {
                    // startActivity throws when no app can handle the intent; the user sees a
                    // toast instead of a crash.
                    Toast.makeText(App.getContext(), "There is no email client in your app!", Toast.LENGTH_SHORT).show();
                }
                Context context3 = App.getContext();
                final EventTracker.EventParams params2 = new EventTracker.EventParams();
                params2.put("star", String.valueOf(rateDialog.rating));
                Analytics.logEvent(context3, "theme_rate_dialog", "feedback_btn_click", params2);
                break;
            }
            default:
                break;
        }
    }
}
