package com.bralerix.menu.model;

/** One entry of a keyboard menu list. */
public interface Item {
}
