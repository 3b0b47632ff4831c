/*
 * Puts a 100×100 button at 0,0 in a BALayout and builds a menu named Menu around it with three
 * items: Camera, Gallery and Share. Animation type, gravity and follow come from intent extras,
 * defaulting to bloom, bottom-right and off. The built menu is then added to the layout. The
 * _menu_ methods are the subs the events are raised on, and each logs one line for the tests to
 * read.
 */
package com.talvivia.springfloatingactionmenu.example;

import android.R;
import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;

import com.talvivia.springfloatingactionmenu.SpringFloatingw;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

// The B4A app's part: builds the menu, set by the intent, and logs its events.
public class Example extends Activity {
    /**
     * The activity serves as both the context and the module, so event subs are looked up among
     * this class's public methods.
     */
    public BA ba = new BA(this, this);
    public BALayout layout;
    public SpringFloatingw menu = new SpringFloatingw();
    public SpringFloatingw.SpringFAB button = new SpringFloatingw.SpringFAB();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layout = new BALayout(this);
        setContentView(layout);
        button.Initialize(ba);
        button.AddToParent(layout, 0, 0, 100, 100);
        menu.Initialize(ba, "Menu");
        menu.Fab(button.getObject());
        menu.AddMenuItem(R.color.holo_blue_dark, R.drawable.ic_menu_camera, "Camera", R.color.black, Typeface.DEFAULT);
        menu.AddMenuItem(R.color.holo_green_dark, R.drawable.ic_menu_gallery, "Gallery", R.color.black, Typeface.DEFAULT);
        menu.AddMenuItem(R.color.holo_orange_dark, R.drawable.ic_menu_share, "Share", R.color.black, Typeface.DEFAULT);
        menu.AnimationType(getIntent().getIntExtra("animationType", SpringFloatingw.ANIMATION_TYPE_BLOOM));
        menu.SetGravity(getIntent().getIntExtra("gravity", SpringFloatingw.Gravity_BOTTOM_RIGHT));
        menu.EnableFollowAnimation(getIntent().getBooleanExtra("follow", false));
        menu.RevealColor(R.color.holo_purple);
        // Build comes after every setting and before AddToParent, which places the finished menu.
        menu.Build();
        menu.AddToParent(layout, 0, 0, -1, -1);
    }

    public void _menu_onfabclick() {
        BA.Log("Menu_OnFabClick");
    }

    public void _menu_onmenuopen() {
        BA.Log("Menu_OnMenuOpen");
    }

    public void _menu_onmenuclose() {
        BA.Log("Menu_OnMenuClose");
    }

    /**
     * Receives the clicked item's label, e.g. Gallery.
     */
    public void _menu_onitemclick(String label) {
        BA.Log("Menu_OnItemClick " + label);
    }
}
