// Type-only stand-in: the button's package names it in code never run here.
package android.support.v7.widget;

/**
 * Empty here, whereas the support library's RecyclerView is a ViewGroup.
 */
public class RecyclerView {
    public static class OnScrollListener {
    }
}
