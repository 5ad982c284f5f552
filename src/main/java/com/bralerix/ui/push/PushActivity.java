package com.bralerix.ui.push;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.bralerix.ui.entry.EntryActivity;

/**
 * The landing screen of a pushed notification. A tap hands the push's extras (pub_id, open_page,
 * theme_key …) to the app's entry screen, which opens the pushed page, and closes this one.
 */
public class PushActivity extends AppCompatActivity {
    public void handlePush() {
        Intent intent = new Intent(this, EntryActivity.class);
        if (getIntent() != null && getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        startActivity(intent);
        finish();
    }
}
