/*
 * Declares the two callbacks a menu uses to report opening and closing.
 */
package com.talvivia.springfloatingactionmenu;

public interface OnMenuActionListener {
    void onMenuOpen();
    void onMenuClose();
}
