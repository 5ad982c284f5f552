// Stands in for Material's clear-text end icon delegate as R8 renamed it inside the app
// (textfield.d_2; the served Material has it under its own private name): i is the edited field,
// q() updates the icon after a clear. Only named by the app's merged click class.
package com.google.android.material.textfield;

import android.widget.EditText;

public class d_2 {
    public EditText i;
    public boolean iconVisible;

    public void q() {
        iconVisible = i != null && i.getText().length() > 0;
    }
}
