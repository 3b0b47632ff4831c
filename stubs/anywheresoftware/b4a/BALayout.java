// Stand-in for the B4A runtime: the absolute layout that B4A parents are.
package anywheresoftware.b4a;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * B4A's runtime BALayout is a plain ViewGroup; this one measures its children as a FrameLayout.
 */
public class BALayout extends FrameLayout {
    public BALayout(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            child.layout(lp.left, lp.top, lp.left + child.getMeasuredWidth(), lp.top + child.getMeasuredHeight());
        }
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {
        public int left;
        public int top;

        public LayoutParams(int left, int top, int width, int height) {
            super(width, height);
            this.left = left;
            this.top = top;
        }
    }
}
