/*
 * Puts the item views and the button into one frame and toggles a Rebound spring between 0
 * (closed) and 1 (open) on any click. On every spring update, each item is moved along a straight
 * line by the spring's value: from the button's centre to a point on a fan (bloom), or from below
 * the bottom edge up to a grid row (tumblr). The reveal circle drawn in dispatchDraw grows with
 * the same value. The Builder gathers the items and settings, and build() hands the builder itself
 * to the menu. fab must be set before build(), and both listeners before the first click, because
 * the code uses them directly.
 */
package com.talvivia.springfloatingactionmenu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringChain;
import com.melnykov.fab.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

/**
 * A layer that holds the button and springs the items out of it.
 */
public class SpringFloatingActionMenu extends FrameLayout implements View.OnClickListener {
    private static final int WRAP = LayoutParams.WRAP_CONTENT;
    private final Paint revealPaint = new Paint();
    /**
     * Pixels per dp for this view's display. Every dp size below is multiplied by it.
     */
    private final float dp = getResources().getDisplayMetrics().density;
    /**
     * The builder whose fields the menu keeps reading after construction. It stays null after the
     * one-argument constructor, so such a menu has no items or button and draws no reveal.
     */
    private Builder b;
    /**
     * The chain's control spring. Its end value holds the open (1) or closed (0) state, and its
     * current value drives both the items and the reveal radius.
     */
    private Spring spring;
    /**
     * The button's centre in this layout, recomputed on each click before the spring moves. Both
     * coordinates are 0 until the first click.
     */
    private float centerX;
    private float centerY;

    public SpringFloatingActionMenu(Context context) {
        super(context);
    }

    private SpringFloatingActionMenu(Builder builder) {
        super(builder.context);
        b = builder;
        revealPaint.setColor(b.context.getColor(b.revealColor));
        // Items are added before the button, so they are children 0 to n-1 and drawn beneath it.
        // Each starts hidden and sends its clicks to onClick below.
        for (MenuItemView item : b.items) {
            item.setVisibility(INVISIBLE);
            item.setOnClickListener(this);
            addView(item, WRAP, WRAP);
        }
        // A view can have only one parent, so the button is detached from its current layout
        // before it is added here.
        if (b.fab.getParent() != null) {
            ((ViewGroup) b.fab.getParent()).removeView(b.fab);
        }
        // The same gravity later picks the bloom fan's direction in place().
        addView(b.fab, new LayoutParams(WRAP, WRAP, b.gravity));
        // 16dp of padding on every side keeps the gravity-placed button 16dp in from the edges.
        int margin = (int) (16 * dp);
        setPadding(margin, margin, margin, margin);
        b.fab.setOnClickListener(this);
        // Follow animation chains a spring per item; else one spring moves all.
        SpringChain chain = SpringChain.create();
        // With 3 items and follow on, springs 0, 1 and 2 each move one item (range i to i+1). With
        // follow off, a single spring moves items 0 up to 3.
        for (int i = 0; i < (b.followAnimation ? b.items.size() : 1); i++) {
            chain.addSpring(mover(i, b.followAnimation ? i + 1 : b.items.size()));
        }
        // Spring 0 is the control: setting its end value starts the chain, and the other springs
        // follow it in turn, so item 0 leads and the last item trails.
        spring = chain.setControlSpringIndex(0).getControlSpring();
    }

    /**
     * Returns a listener that places items from (inclusive) up to to (exclusive) at the spring's
     * current value on every update. It then invalidates the layout so the reveal circle is
     * redrawn at the new radius.
     */
    private SimpleSpringListener mover(int from, int to) {
        return new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring s) {
                for (int i = from; i < to; i++) {
                    place(i, (float) s.getCurrentValue());
                }
                invalidate();
            }
        };
    }

    // v: how far item i is out of the button (bloom) or up from the bottom (tumblr).
    private void place(int i, float v) {
        View item = b.items.get(i);
        // Only the horizontal part of the gravity is used, e.g. RIGHT from the default
        // BOTTOM|RIGHT.
        int side = b.gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        float x = centerX, y = centerY, toX, toY;
        if (b.animationType == SpringFloatingw.ANIMATION_TYPE_TUMBLR) {
            // Tumblr: items fall into three columns at 1/6, 3/6 and 5/6 of the width (i % 3 gives
            // 0, 1, 2). They start just below the bottom edge and rise to rows 100dp apart above
            // the button's centre, with i / 3 choosing the row.
            x = toX = getWidth() * (i % 3 * 2 + 1) / 6f;
            y = getHeight() + item.getHeight() / 2f;
            toY = centerY - (i / 3 + 1) * 100 * dp;
        } else {
            // Bloom: n items share a 90° fan (180° when centred), each at the middle of its slice,
            // and the fan turns by 90° for a right-hand button. With 3 items at the right: 90 +
            // 90·(i+0.5)/3 gives 105°, 135° and 165°, so the items spread up and to the left.
            // Centred, the angles are 30°, 90° and 150°.
            double angle = Math.toRadians((side == Gravity.RIGHT ? 90 : 0) + (side == Gravity.CENTER_HORIZONTAL ? 180 : 90) * (i + 0.5) / b.items.size());
            toX = centerX + (float) Math.cos(angle) * 120 * dp;
            // The sine is subtracted because screen y grows downward, so angles under 180° point
            // up the screen.
            toY = centerY - (float) Math.sin(angle) * 120 * dp;
        }
        // Interpolates linearly from the start to the target by v, then subtracts half the item's
        // size so its centre lands on the point. A v above 1 (spring overshoot) carries the item
        // past its target.
        item.setX(x + v * (toX - x) - item.getWidth() / 2f);
        item.setY(y + v * (toY - y) - item.getHeight() / 2f);
        // Hidden whenever v ≤ 0, which also covers the spring dipping below 0 at the end of
        // closing. A hidden item takes no clicks.
        item.setVisibility(v > 0 ? VISIBLE : INVISIBLE);
    }

    // The reveal colour spreads from the button as the menu opens and withdraws as it closes.
    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (spring != null) {
            // The radius is the spring value times the layout's diagonal, so at 1 the circle
            // covers the whole layout from any centre inside it. It is drawn before super draws
            // the children, so the items and button appear on top of it.
            canvas.drawCircle(centerX, centerY, (float) (spring.getCurrentValue() * Math.hypot(getWidth(), getHeight())), revealPaint);
        }
        super.dispatchDraw(canvas);
    }

    /**
     * The button and every item share this handler, so any click toggles the menu; choosing an
     * item therefore also closes it.
     */
    @Override
    public void onClick(View v) {
        if (v == b.fab) {
            b.fabListener.onClick();
        }
        // The end value decides, not the current value, so a click in mid-animation reverses the
        // direction the menu is heading.
        boolean open = spring.getEndValue() == 0;
        centerX = b.fab.getLeft() + b.fab.getWidth() / 2f;
        centerY = b.fab.getTop() + b.fab.getHeight() / 2f;
        // Events fire in this order: the button callback, then open or close, then the item's own
        // listener.
        if (open) {
            b.menuListener.onMenuOpen();
        } else {
            b.menuListener.onMenuClose();
        }
        spring.setEndValue(open ? 1 : 0);
        // The item's listener is the tag set in addMenuItem. It runs after the close callback.
        if (v != b.fab) {
            ((View.OnClickListener) v.getTag()).onClick(v);
        }
    }

    /**
     * Each setter returns this for chaining. build() passes this object, not a copy, to the menu.
     */
    public static class Builder {
        private final Context context;
        private final List<MenuItemView> items = new ArrayList<>();
        private FloatingActionButton fab;
        /**
         * Any value other than SpringFloatingw.ANIMATION_TYPE_TUMBLR, including the default 0,
         * gives the bloom fan.
         */
        private int animationType;
        private int gravity = Gravity.BOTTOM | Gravity.RIGHT;
        /**
         * Transparent by default, so the reveal circle is still drawn but cannot be seen.
         */
        private int revealColor = android.R.color.transparent;
        private boolean followAnimation;
        private OnFabClickListener fabListener;
        private OnMenuActionListener menuListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder fab(FloatingActionButton fab) {
            this.fab = fab;
            return this;
        }

        /**
         * The item view is created immediately with this builder's context. The listener is stored
         * as its tag.
         */
        public Builder addMenuItem(int colorRes, int iconRes, String label, int labelColorRes, Typeface labelFont, View.OnClickListener listener) {
            MenuItemView item = new MenuItemView(context, colorRes, iconRes, label, labelColorRes, labelFont);
            item.setTag(listener);
            items.add(item);
            return this;
        }

        public Builder animationType(int type) {
            animationType = type;
            return this;
        }

        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder revealColor(int colorRes) {
            revealColor = colorRes;
            return this;
        }

        public Builder enableFollowAnimation(boolean enable) {
            followAnimation = enable;
            return this;
        }

        public Builder onFabClickListener(OnFabClickListener listener) {
            fabListener = listener;
            return this;
        }

        public Builder onMenuActionListener(OnMenuActionListener listener) {
            menuListener = listener;
            return this;
        }

        public SpringFloatingActionMenu build() {
            return new SpringFloatingActionMenu(this);
        }
    }
}
