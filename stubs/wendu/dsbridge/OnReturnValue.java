// Stand-in for DSBridge 2.x (wendu.dsbridge), which no registry serves: receives what a JavaScript
// handler called from native returned.
package wendu.dsbridge;

public interface OnReturnValue {

    void onValue(String retValue);
}
