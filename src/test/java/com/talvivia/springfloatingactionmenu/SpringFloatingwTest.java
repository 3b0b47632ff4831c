/*
 * Robolectric tests that start the Example activity, click its button and items, and let the main
 * looper run the spring. They then check item positions, the reveal circle that was drawn and the
 * events logged under tag B4A. The helpers assume Example's layout: the button's parent is the
 * menu, with the three items as children 0 to 2.
 */
package com.talvivia.springfloatingactionmenu;

import static org.junit.Assert.*;

import android.content.Intent;
import android.graphics.Canvas;
import android.view.*;

import com.talvivia.springfloatingactionmenu.example.Example;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class SpringFloatingwTest {
    private Example app;
    private View fab;
    private ViewGroup menu;

    @Before
    public void start() {
        // Each test starts from a plain intent. Tests that need other settings call start again
        // with extras, which replaces app, fab and menu.
        start(new Intent());
    }

    private void start(Intent intent) {
        app = Robolectric.buildActivity(Example.class, intent).setup().get();
        fab = app.button.getObject();
        // The menu is found as the button's parent because building it moves the button into the
        // menu.
        menu = (ViewGroup) fab.getParent();
    }

    private static void click(View view) {
        view.performClick();
        // Advances 5 seconds of main-looper time so the spring settles and the event calls posted
        // to the main executor run.
        ShadowLooper.idleMainLooper(5000);
    }

    private static String log() {
        // Joins the messages logged under tag B4A in order, e.g. [Menu_OnFabClick,
        // Menu_OnMenuOpen]. The tests use endsWith so that earlier events do not matter.
        return ShadowLog.getLogsForTag("B4A").stream().map(item -> item.msg).toList().toString();
    }

    // The items' centres less the button's: x0, y0, x1, y1, x2, y2.
    private float[] offsets() {
        float[] o = new float[6];
        for (int i = 0; i < 6; i++) {
            View v = menu.getChildAt(i / 2);
            // Item i / 2's left edge plus half the width difference, minus the button's left edge,
            // equals the distance between the two centres. The y entries work the same way with
            // the top edge.
            o[i] = i % 2 == 0 ? v.getX() + (v.getWidth() - fab.getWidth()) / 2f - fab.getLeft() : v.getY() + (v.getHeight() - fab.getHeight()) / 2f - fab.getTop();
        }
        return o;
    }

    private ShadowCanvas.CirclePaintHistoryEvent reveal() {
        Canvas canvas = new Canvas();
        menu.draw(canvas);
        // The reveal is the first circle drawn because dispatchDraw draws it before the children.
        return Shadows.shadowOf(canvas).getDrawnCircle(0);
    }

    @Test
    public void placeMenu() {
        app.menu.setTop(40);
        ShadowLooper.idleMainLooper();
        assertEquals(40, menu.getTop());
    }

    @Test
    public void placeButton() {
        var button = new SpringFloatingw.SpringFAB();
        button.Initialize(app.ba);
        button.AddToParent(app.layout, 5, 6, 100, 100);
        button.setLeft(30);
        ShadowLooper.idleMainLooper();
        assertEquals(30, button.getObject().getLeft());
    }

    @Test
    public void styleButton() {
        var button = app.button.getObject();
        app.button.SetColorNormal(1);
        app.button.SetColorPressed(2);
        app.button.SetColorRipple(3);
        app.button.SetType(SpringFloatingw.SpringFAB.TYPE_MINI);
        app.button.SetShadow(false);
        assertEquals("1 2 3 1 false", button.getColorNormal() + " " + button.getColorPressed() + " " + button.getColorRipple() + " " + button.getType() + " " + app.button.HasShadow());
    }

    @Test
    public void showAndHideButton() {
        app.button.Hide2(false);
        assertFalse(app.button.IsVisible() || fab.getTranslationY() == 0);
        // Show is animated, so the looper runs before visibility and translation are checked.
        app.button.Show();
        ShadowLooper.idleMainLooper(5000);
        assertTrue(app.button.IsVisible() && fab.getTranslationY() == 0);
    }

    @Test
    public void openAndCloseMenu() {
        click(fab);
        assertTrue(menu.getChildAt(0).isShown() && log().endsWith("Menu_OnFabClick, Menu_OnMenuOpen]"));
        click(fab);
        assertTrue(!menu.getChildAt(0).isShown() && log().endsWith("Menu_OnFabClick, Menu_OnMenuClose]"));
    }

    @Test
    public void chooseItem() {
        click(fab);
        click(menu.getChildAt(1));
        // Item 1 is Gallery. The close event is logged before the item event, matching onClick's
        // order.
        assertTrue(!menu.getChildAt(1).isShown() && log().endsWith("Menu_OnMenuClose, Menu_OnItemClick Gallery]"));
    }

    @Test
    public void animationType() {
        click(fab);
        // Bloom at the bottom right with a 120 px radius: item 0 at 105° gives (120·cos 105°,
        // −120·sin 105°) ≈ (−31, −116), allowing 1 px of error.
        assertArrayEquals(new float[] {-31, -116, -85, -85, -116, -31}, offsets(), 1);
        start(new Intent().putExtra("animationType", SpringFloatingw.ANIMATION_TYPE_TUMBLR));
        click(fab);
        // Tumblr: all three items land on the first row, 100 px above the button's centre, in
        // columns 107 px apart.
        assertArrayEquals(new float[] {-223, -100, -116, -100, -9, -100}, offsets(), 1);
    }

    @Test
    public void gravity() {
        start(new Intent().putExtra("gravity", SpringFloatingw.Gravity_BOTTOM_CENTER_HORIZONTAL));
        click(fab);
        // A centred fan at 30°, 90° and 150° gives ≈ (104, −60), (0, −120) and (−104, −60).
        assertArrayEquals(new float[] {104, -60, 0, -120, -104, -60}, offsets(), 1);
        assertEquals(132, fab.getLeft());
    }

    @Test
    public void revealColor() {
        click(fab);
        assertEquals(app.getColor(android.R.color.holo_purple), reveal().paint.getColor());
        // Open, the spring is at 1, so the radius equals the diagonal. Closed, it returns to 0.
        assertEquals(Math.hypot(menu.getWidth(), menu.getHeight()), reveal().radius, 1);
        click(fab);
        assertEquals(0, reveal().radius, 1);
    }

    @Test
    public void followAnimation() {
        start(new Intent().putExtra("follow", true));
        // Clicks without idling, then runs only ten looper tasks so the chain is still moving.
        // Item 0 follows the control spring and must be more than 10 px farther out than item 2.
        fab.performClick();
        for (int frame = 0; frame < 10; frame++) {
            ShadowLooper.runMainLooperOneTask();
        }
        float[] o = offsets();
        assertTrue(Math.hypot(o[0], o[1]) > Math.hypot(o[4], o[5]) + 10);
    }

    @Test
    public void missingSub() {
        var other = new SpringFloatingw();
        other.Initialize(app.ba, "Other");
        other.Fab(app.button.getObject());
        other.Build();
        click(fab);
        // Building a second menu moves the button into it and replaces its click listener, so the
        // click raises only Other's events. Example has no subs for them, so the log holds just
        // these two lines.
        assertEquals("[lib: NOTFOUND 'other_onfabclick, lib: NOTFOUND 'other_onmenuopen]", log());
    }
}
