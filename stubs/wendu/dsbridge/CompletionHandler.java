// Stand-in for DSBridge 2.x (wendu.dsbridge), which no registry serves: hands the result of an
// asynchronous JavaScript-to-native call back to the page.
package wendu.dsbridge;

public interface CompletionHandler {

    /** Delivers the result to the page's callback; call once. */
    void complete(String retValue);
}
