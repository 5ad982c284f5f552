package ch;

import android.view.View;

/** Holds the view that a tap elsewhere is passed on to. */
public class ClickTargetHolder {
    public View targetView;
}
