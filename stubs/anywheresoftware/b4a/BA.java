// Stand-in for the B4A runtime, which no registry serves. Sub x is the module's method "_x".
package anywheresoftware.b4a;

import android.content.Context;

import java.lang.reflect.Method;
import java.util.Locale;

public class BA {
    public @interface Author { String value(); }
    public @interface Version { float value(); }
    public @interface ShortName { String value(); }
    public @interface ActivityObject {}
    public @interface Pixel {}
    public @interface Hide {}

    public static final Locale cul = Locale.US;
    public final Context context;
    private final Object module;

    public BA(Context context, Object module) {
        this.context = context;
        this.module = module;
    }

    private Method sub(String name) {
        for (Method m : module.getClass().getMethods()) {
            if (m.getName().equals("_" + name)) return m;
        }
        return null;
    }

    public boolean subExists(String name) {
        return sub(name) != null;
    }

    /**
     * Ignores sender, container, taskId and throwErrorIfMissingSub, whereas B4A's runtime uses the
     * last one to decide whether a missing sub is an error.
     */
    public void raiseEventFromDifferentThread(Object sender, Object container, int taskId, String event, boolean throwErrorIfMissingSub, Object[] params) {
        context.getMainExecutor().execute(() -> {
            try {
                sub(event).invoke(module, params);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        });
    }

    public static void Log(String line) {
        android.util.Log.i("B4A", line);
    }
}
