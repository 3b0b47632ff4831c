// Stand-in for the B4A runtime: the base of its view wrappers.
package anywheresoftware.b4a.objects;

/**
 * Only holds the object, unlike B4A's ViewWrapper, which adds the view's properties.
 */
public class ViewWrapper<T> {
    private T object;

    public void setObject(T object) {
        this.object = object;
    }

    public T getObject() {
        return object;
    }
}
