/*
 * Sound item callback that declares no members of its own.
 */
package app.keyboard.menu;

import menuitem.SoundMenuItem;

public final class SoundCallback implements SoundMenuItem.Callback {}
