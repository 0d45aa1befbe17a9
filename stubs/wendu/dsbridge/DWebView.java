// Stand-in for DSBridge 2.x (wendu.dsbridge), which no registry serves: a WebView with a two-way
// JavaScript bridge.
//
// JavaScript to native: the page calls _dsbridge.call(method, argsJson). The method of the object given
// to setJavascriptInterface with that name, annotated @JavascriptInterface and taking (JSONObject,
// CompletionHandler), runs with the parsed arguments (on the bridge thread); when argsJson holds
// "_dscbstub", CompletionHandler.complete(value) calls the page function of that name with value. A
// method taking (JSONObject) alone runs synchronously and its String result is returned to the page.
//
// Native to JavaScript: callHandler(name, args, onReturnValue) calls the page function registered under
// name in window._dsf (or else the global function name) with args, and hands what it returns to
// onReturnValue (strings unquoted, null/undefined as null).
package wendu.dsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class DWebView extends WebView {

    private static final String TAG = "DWebView";
    private static final String BRIDGE_NAME = "_dsbridge";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile Object jsInterface;

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new Bridge(), BRIDGE_NAME);
    }

    /** The object whose @JavascriptInterface methods the page can call. */
    public void setJavascriptInterface(Object object) {
        this.jsInterface = object;
    }

    /** Calls the page's handler method with args; its return value goes to handler (may be null). */
    public void callHandler(String method, Object[] args, final OnReturnValue handler) {
        JSONArray jsonArgs = new JSONArray();
        if (args != null) {
            for (Object arg : args) jsonArgs.put(arg == null ? JSONObject.NULL : arg);
        }
        String name = JSONObject.quote(method);
        final String script = "(function(){var f=(window._dsf&&window._dsf[" + name + "])||window[" + name + "];"
                + "if(typeof f!=='function')return undefined;"
                + "var r=f.apply(window._dsf&&window._dsf[" + name + "]?window._dsf:window," + jsonArgs.toString() + ");"
                + "return r===undefined||r===null?r:(typeof r==='string'?r:JSON.stringify(r));})()";
        runOnMain(new Runnable() {
            @Override
            public void run() {
                evaluateJavascript(script, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        if (handler != null) handler.onValue(unquote(value));
                    }
                });
            }
        });
    }

    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /** evaluateJavascript gives the result as JSON: a quoted string is unquoted, null becomes null. */
    private static String unquote(String value) {
        if (value == null || "null".equals(value) || "undefined".equals(value)) return null;
        if (value.startsWith("\"")) {
            try {
                return new JSONArray("[" + value + "]").getString(0);
            } catch (JSONException e) {
                return value;
            }
        }
        return value;
    }

    /** The object the page reaches as window._dsbridge. */
    private class Bridge {

        @JavascriptInterface
        public String call(String methodName, String argStr) {
            Object target = jsInterface;
            if (target == null) {
                Log.w(TAG, "no JavaScript interface set; ignoring call to " + methodName);
                return "";
            }
            JSONObject args;
            try {
                args = argStr == null || argStr.length() == 0 ? new JSONObject() : new JSONObject(argStr);
            } catch (JSONException e) {
                Log.e(TAG, "bad arguments for " + methodName + ": " + argStr, e);
                return "";
            }
            final String callback = args.optString("_dscbstub", null);
            args.remove("_dscbstub");
            try {
                Method async = find(target.getClass(), methodName, JSONObject.class, CompletionHandler.class);
                if (async != null) {
                    async.invoke(target, args, new CompletionHandler() {
                        @Override
                        public void complete(String retValue) {
                            if (callback == null) return;
                            String name = JSONObject.quote(callback);
                            final String script = "try{window[" + name + "](" + JSONObject.quote(retValue == null ? "" : retValue)
                                    + ");delete window[" + name + "];}catch(e){}";
                            runOnMain(new Runnable() {
                                @Override
                                public void run() {
                                    evaluateJavascript(script, null);
                                }
                            });
                        }
                    });
                    return "";
                }
                Method sync = find(target.getClass(), methodName, JSONObject.class);
                if (sync != null) {
                    Object result = sync.invoke(target, args);
                    return result == null ? "" : result.toString();
                }
                Log.w(TAG, "no @JavascriptInterface method " + methodName + " on " + target.getClass().getName());
            } catch (InvocationTargetException e) {
                Log.e(TAG, "JavaScript call " + methodName + " failed", e.getCause());
            } catch (IllegalAccessException e) {
                Log.e(TAG, "JavaScript call " + methodName + " not allowed", e);
            }
            return "";
        }

        private Method find(Class<?> type, String name, Class<?>... parameterTypes) {
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                try {
                    Method method = c.getDeclaredMethod(name, parameterTypes);
                    if (!method.isAnnotationPresent(JavascriptInterface.class)) return null;
                    method.setAccessible(true);
                    return method;
                } catch (NoSuchMethodException e) {
                    // look in the superclass
                }
            }
            return null;
        }
    }
}
