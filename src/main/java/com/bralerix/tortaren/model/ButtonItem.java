package com.bralerix.tortaren.model;

import com.quaberia.diy.theme.res.button.model.ButtonInfo;

/**
 * An online key-button style of the DIY theme: its id (the name of its zip and of the folder it
 * is unpacked into) and, once unpacked, the style read from that folder.
 */
public class ButtonItem {
    private final String id;
    private ButtonInfo buttonInfo;

    public ButtonItem(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public ButtonInfo getButtonInfo() {
        return buttonInfo;
    }

    public void setButtonInfo(ButtonInfo buttonInfo) {
        this.buttonInfo = buttonInfo;
    }
}
