// Stand-in for the DSBridge WebView library (not served): a WebView whose page script calls the
// @JavascriptInterface methods of registered objects by name, with one argument.
package wendu.dsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class DWebView extends WebView {
    /** The name under which page script finds the bridge: window._dsbridge.call("ns.method", arg). */
    public static final String BRIDGE_NAME = "_dsbridge";

    private final Map<String, Object> objects = new HashMap<>();

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Bridge(), BRIDGE_NAME);
    }

    /** Registers an object's @JavascriptInterface methods under a namespace (null: no namespace). */
    public void addJavascriptObject(Object object, String namespace) {
        objects.put(namespace == null ? "" : namespace, object);
    }

    public final class Bridge {
        /** Calls "method" or "namespace.method" with arg; returns its result as text, or an error. */
        @JavascriptInterface
        public String call(String method, String arg) {
            int dot = method.lastIndexOf('.');
            Object target = objects.get(dot < 0 ? "" : method.substring(0, dot));
            if (target == null) {
                return "error: no object for " + method;
            }
            try {
                Method m = target.getClass().getMethod(method.substring(dot + 1), Object.class);
                if (!m.isAnnotationPresent(JavascriptInterface.class)) {
                    return "error: " + method + " is not a @JavascriptInterface method";
                }
                Object result = m.invoke(target, arg);
                return result == null ? "" : String.valueOf(result);
            } catch (NoSuchMethodException | IllegalAccessException e) {
                return "error: no method " + method;
            } catch (InvocationTargetException e) {
                return "error: " + e.getCause();
            }
        }
    }
}
