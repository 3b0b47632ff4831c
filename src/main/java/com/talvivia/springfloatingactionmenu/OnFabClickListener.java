/*
 * A no-argument callback that the menu calls when its button is clicked, before the menu toggles.
 */
package com.talvivia.springfloatingactionmenu;

/**
 * Callback for a click on the menu's button.
 */
public interface OnFabClickListener {
    void onClick();
}
