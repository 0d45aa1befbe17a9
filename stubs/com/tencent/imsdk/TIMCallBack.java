// Stand-in for the Tencent IM SDK (com.tencent.imsdk), which no registry serves and which needs native
// libraries: the result of an asynchronous IM call.
package com.tencent.imsdk;

public interface TIMCallBack {

    void onError(int code, String desc);

    void onSuccess();
}
