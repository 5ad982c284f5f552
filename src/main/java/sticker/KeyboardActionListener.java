package sticker;

/** The keyboard view that a search-result panel may send key actions to; the sticker panels send none. */
public interface KeyboardActionListener {
}
