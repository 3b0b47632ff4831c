/*
 * Exposes a spring-animated floating action menu to B4A code as a wrapped view, along with a
 * nested wrapper for a floating action button. Initialize stores the BA context and the lowercased
 * event prefix, and creates a builder. It also registers listeners that raise the prefix's
 * _onfabclick, _onmenuopen and _onmenuclose subs when those subs exist. AddMenuItem,
 * AnimationType, EnableFollowAnimation, Fab, SetGravity and RevealColor each forward a setting to
 * that builder. Build then takes the builder's menu and makes it the wrapped object. The left and
 * top accessors edit the BALayout params and ask the parent to lay out again.
 */
package com.talvivia.springfloatingactionmenu;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ViewWrapper;

import com.melnykov.fab.FloatingActionButton;

@BA.Author("Alex Sample")
@BA.Version(1.11f)
@BA.ShortName("SpringFloatingActionMenu")
@BA.ActivityObject
public class SpringFloatingw extends ViewWrapper<SpringFloatingActionMenu> {
    private BA mBa;
    /**
     * Event prefix, lowercased in Initialize; each raised sub name is this prefix plus a suffix
     * such as _onmenuopen.
     */
    private String mEventName;
    /**
     * Wrapped menu: first the plain one from Initialize, then the one Build returns.
     */
    private SpringFloatingActionMenu springFloatingActionMenu;
    /**
     * Created in Initialize; every configuration method calls it, so none of them works before
     * Initialize.
     */
    private SpringFloatingActionMenu.Builder builder;


    /**
     * Passed unchanged to the builder by AnimationType.
     */
    public static final int ANIMATION_TYPE_BLOOM = 0;
    public static final int ANIMATION_TYPE_TUMBLR = 1;

    /**
     * Android Gravity flags for SetGravity: 85 is BOTTOM (80) | RIGHT (5), 81 is BOTTOM |
     * CENTER_HORIZONTAL (1), 83 is BOTTOM | LEFT (3).
     */
    public static final int Gravity_BOTTOM_RIGHT = 85;
    public static final int Gravity_BOTTOM_CENTER_HORIZONTAL = 81;
    public static final int Gravity_BOTTOM_LEFT = 83;

    /**
     * The builder only collects settings; the menu that Build makes is what AddToParent then adds
     * to a parent.
     */
    public void Initialize(final BA ba, String EventName){
        mBa = ba;
        // For example, an EventName of Menu1 gives subs named menu1_onfabclick, menu1_onmenuopen
        // and so on.
        mEventName =  EventName.toLowerCase(BA.cul);

        builder = new SpringFloatingActionMenu.Builder(mBa.context);
        // A plain menu is set as the wrapped object so the wrapper holds a view before Build;
        // Build replaces it with the builder's menu.
        springFloatingActionMenu = new SpringFloatingActionMenu(mBa.context);
        setObject(springFloatingActionMenu);

        builder.onFabClickListener(new OnFabClickListener() {
            @Override
            public void onClick() {
                // The event is raised only when the module defines the sub; otherwise just a log
                // line is written.
                if (mBa.subExists(mEventName+"_onfabclick")) {
                    BA.Log("lib:Raising.. "+ mEventName+"_onfabclick()");
                    // No arguments are passed, so the handler sub takes no parameters.
                    mBa.raiseEventFromDifferentThread(this, null, 0, mEventName+"_onfabclick", true, null);
                } else {
                    BA.Log("lib: NOTFOUND '"+mEventName+"_onfabclick");
                }
            }
        });

        builder.onMenuActionListener(new OnMenuActionListener() {
            @Override
            public void onMenuOpen() {
                // Follows the same check-then-raise steps as the fab click, with no arguments.
                if (mBa.subExists(mEventName+"_onmenuopen")) {
                    BA.Log("lib:Raising.. "+mEventName+"_onmenuopen()");
                    mBa.raiseEventFromDifferentThread(this, null, 0, mEventName+"_onmenuopen", true, null);
                } else {
                    BA.Log("lib: NOTFOUND '"+mEventName+"_onmenuopen");
                }
            }

            @Override
            public void onMenuClose() {
                if (mBa.subExists(mEventName+"_onmenuclose")) {
                    BA.Log("lib:Raising.. "+mEventName+"_onmenuclose()");
                    mBa.raiseEventFromDifferentThread(this, null, 0, mEventName+"_onmenuclose", true, null);
                } else {
                    BA.Log("lib: NOTFOUND '"+mEventName+"_onmenuclose");
                }
            }
        });
    }

    /**
     * Adds whatever getObject holds at call time, so the plain menu from Initialize is added if
     * Build has not run.
     */
    public void AddToParent(ViewGroup viewGroup, @BA.Pixel int left, @BA.Pixel int top, @BA.Pixel int width, @BA.Pixel int height){
        ViewGroup.LayoutParams params = new BALayout.LayoutParams(left, top, width, height);
        viewGroup.addView((View)getObject(), params);
    }

    /**
     * Change this view's left position in pixels.
     */
    @BA.Hide
    public void setLeft(int left) {
        // Precondition: the view was added with BALayout params, as AddToParent does; before that,
        // getLayoutParams returns null.
        BALayout.LayoutParams lp = (BALayout.LayoutParams)((SpringFloatingActionMenu)getObject()).getLayoutParams();
        // Setting the field alone moves nothing; the parent's requestLayout makes the layout place
        // the view again.
        lp.left = left;
        ((SpringFloatingActionMenu)getObject()).getParent().requestLayout();
    }
    @BA.Hide
    public int getLeft() {
        // Reads the stored param rather than a measured position, so it returns the last value set
        // even before layout runs.
        BALayout.LayoutParams lp = (BALayout.LayoutParams)((SpringFloatingActionMenu)getObject()).getLayoutParams();
        return lp.left;
    }

    @BA.Hide
    public void setTop(int top) {
        // Works like setLeft, for the top edge.
        BALayout.LayoutParams lp = (BALayout.LayoutParams)((SpringFloatingActionMenu)getObject()).getLayoutParams();
        lp.top = top;
        ((SpringFloatingActionMenu)getObject()).getParent().requestLayout();
    }
    @BA.Hide
    public int getTop() {
        BALayout.LayoutParams lp = (BALayout.LayoutParams)((SpringFloatingActionMenu)getObject()).getLayoutParams();
        return lp.top;
    }


    /**
     * Each item gets its own listener that raises _onitemclick with the item's label text as the
     * only argument, e.g. an item labelled Share passes "Share".
     */
    public void AddMenuItem(@ColorRes int buttonResource, int buttonImage , String buttonLabel , @ColorRes int buttonLabelColor , Typeface labelFont){
        builder.addMenuItem(buttonResource ,buttonImage, buttonLabel,buttonLabelColor,labelFont , new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBa.subExists(mEventName+"_onitemclick")) {
                    // The cast assumes the clicked view is a MenuItemView, whose label text is
                    // read below.
                    final MenuItemView menu = (MenuItemView) v;

                    BA.Log("lib:Raising.. "+mEventName+"_onitemclick()");
                   mBa.raiseEventFromDifferentThread(this, null, 0, mEventName+"_onitemclick", true, new Object[]{menu.getLabelTextView().getText()});
                } else {
                    BA.Log("lib: NOTFOUND '"+mEventName+"_onitemclick");
                }
            }
        });
    }


   /**
    * Expects ANIMATION_TYPE_BLOOM or ANIMATION_TYPE_TUMBLR; the value is passed on unchecked.
    */
   public void AnimationType(int animationType){
       builder.animationType(animationType);
   }

    public void Build(){
        // Replaces the wrapped object, so later AddToParent and left/top calls act on this built
        // menu.
        springFloatingActionMenu = builder.build();
        setObject(springFloatingActionMenu);
    }

/**
 * Forwards the flag to the builder unchanged.
 */
public void EnableFollowAnimation(boolean enable){
        builder.enableFollowAnimation(enable);
}
    /**
     * Hands the builder a FloatingActionButton, such as one made through the nested wrapper.
     */
    public void Fab(FloatingActionButton fab){
        builder.fab(fab);
    }

    /**
     * Takes one of the Gravity_ constants above or any other Android Gravity value.
     */
    public void SetGravity(int gravity){
        builder.gravity(gravity);
    }

   /**
    * Takes a color resource id, not a color value.
    */
   public void RevealColor(@ColorRes int color){
       builder.revealColor(color);
    }




    /**
     * Wraps a FloatingActionButton so B4A code can create, place and style it before passing it to
     * Fab.
     */
    @BA.ShortName("FloatingActionButton")
    public static class SpringFAB extends ViewWrapper<FloatingActionButton> {
        private BA mBa;
        private String mEventName;

        FloatingActionButton floatingActionButton;

        /**
         * Copied from the button library so B4A code can pass them to SetType.
         */
        public static final int TYPE_NORMAL = FloatingActionButton.TYPE_NORMAL;
        public static final int TYPE_MINI = FloatingActionButton.TYPE_MINI;

        /**
         * Must run first: every other method goes through getObject, which holds the button
         * created here.
         */
        public void Initialize(final BA ba){
            mBa = ba;
            floatingActionButton = new FloatingActionButton(mBa.context);

            setObject(floatingActionButton);


        }

        /**
         * Places the button the same way the menu's AddToParent does.
         */
        public void AddToParent(ViewGroup viewGroup, @BA.Pixel int left, @BA.Pixel int top, @BA.Pixel int width, @BA.Pixel int height){
            ViewGroup.LayoutParams params = new BALayout.LayoutParams(left, top, width, height);
            viewGroup.addView((View)getObject(), params);
        }

        /**
         * Change this view's left position in pixels.
         */
        @BA.Hide
        public void setLeft(int left) {
            // Has the same precondition as the menu's setLeft: the button must already be in a
            // parent with BALayout params.
            BALayout.LayoutParams lp = (BALayout.LayoutParams)((FloatingActionButton)getObject()).getLayoutParams();
            lp.left = left;
            ((FloatingActionButton)getObject()).getParent().requestLayout();
        }
        @BA.Hide
        public int getLeft() {
            BALayout.LayoutParams lp = (BALayout.LayoutParams)((FloatingActionButton)getObject()).getLayoutParams();
            return lp.left;
        }

        @BA.Hide
        public void setTop(int top) {
            BALayout.LayoutParams lp = (BALayout.LayoutParams)((FloatingActionButton)getObject()).getLayoutParams();
            lp.top = top;
            ((FloatingActionButton)getObject()).getParent().requestLayout();
        }
        @BA.Hide
        public int getTop() {
            BALayout.LayoutParams lp = (BALayout.LayoutParams)((FloatingActionButton)getObject()).getLayoutParams();
            return lp.top;
        }



        public void SetImageDrawable(Drawable drawable){
            ((FloatingActionButton)getObject()).setImageDrawable(drawable);
        }

        public boolean HasShadow(){
            return ((FloatingActionButton)getObject()).hasShadow();
        }

        public void Hide(){
            ((FloatingActionButton)getObject()).hide();
        }

        /**
         * Hide2 calls the hide overload that takes a flag choosing whether the change is animated.
         */
        public void Hide2(boolean animate){
            ((FloatingActionButton)getObject()).hide(animate);
        }

        public boolean IsVisible(){
            return ((FloatingActionButton)getObject()).isVisible();
        }

        /**
         * Takes a color value, unlike the menu's RevealColor, which takes a resource id.
         */
        public void SetColorNormal(int color){
            ((FloatingActionButton)getObject()).setColorNormal(color);
        }

        public void SetColorPressed(int color){
            ((FloatingActionButton)getObject()).setColorPressed(color);
        }

        public void SetColorRipple(int color){
            ((FloatingActionButton)getObject()).setColorRipple(color);
        }

        public void SetShadow(boolean shadow){
            ((FloatingActionButton)getObject()).setShadow(shadow);
        }

        /**
         * Expects TYPE_NORMAL or TYPE_MINI.
         */
        public void SetType(int type){
            ((FloatingActionButton)getObject()).setType(type);
        }

        public void Show(){
            ((FloatingActionButton)getObject()).show();
        }

        /**
         * Show2 calls the show overload that takes an animation flag.
         */
        public void Show2(boolean animate){
            ((FloatingActionButton)getObject()).show(animate);
        }


    }

}
