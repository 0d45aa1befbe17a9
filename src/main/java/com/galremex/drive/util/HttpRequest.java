package com.galremex.drive.util;

/**
 * 网络请求工具类（租车模块）
 *
 * The drive module's requests are sent by its dao *Logic classes through
 * com.galremex.library.util.CallServer; each hands its outcome to an HttpCallback
 * (onStart, onSucceed with the parsed APIM_* model, onFailed, onFinish).
 * The callback is the library's own HttpRequest.HttpCallback, inherited here, so
 * drive.util.HttpRequest.HttpCallback and library.util.HttpRequest.HttpCallback are one type
 * and a callback written against either name can be passed to drive, library and park code alike.
 */
public abstract class HttpRequest extends com.galremex.library.util.HttpRequest {
}
