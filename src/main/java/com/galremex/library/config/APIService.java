/*
 * Sends face registrations to the face service through the shared request queue and turns each
 * reply into one listener call: onResult on success, onError otherwise. APIService is a lazily
 * created singleton; reg builds a multipart POST, and the response callback parses the JSON body
 * into RegResult and sorts it into one of three outcomes.
 */
package com.galremex.library.config;

import com.galremex.library.model.RegResult;
import com.galremex.library.parser.FaceError;
import com.galremex.library.util.CallServer;
import com.galremex.library.util.JsonUtil;
import com.galremex.library.util.baidu.utils.OnResultListener;
import com.yanzhenjie.nohttp.FileBinary;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;

import java.io.File;

/**
 * The face service (LibraryUrls.FACE_URL).
 */
public class APIService {

    private static APIService instance;

    /**
     * Synchronized so two threads asking at the same moment still get the same instance.
     */
    public static synchronized APIService getInstance() {
        if (instance == null) {
            instance = new APIService();
        }
        return instance;
    }

    /**
     * Registers the face photo for the user in the group: posts multipart "image", "group_id" and
     * "uid" to FACE_URL + "reg". A reply with error_code 0 is a success.
     */
    public void reg(final OnResultListener<RegResult> listener, File file, String groupId, String uid) {
        StringRequest request = new StringRequest(LibraryUrls.FACE_URL + "reg", RequestMethod.POST);
        request.add("image", new FileBinary(file));
        request.add("group_id", groupId);
        request.add("uid", uid);
        // The what value 0 only tags the callback and is not read below; each request ends in one
        // onResult or one onError.
        CallServer.getInstance().request(0, request, new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                RegResult result = JsonUtil.jsonToObject(response.get(), RegResult.class);
                // A null result means the body could not be parsed into RegResult, so it is
                // reported under the network code rather than a service code.
                if (result == null) {
                    listener.onError(new FaceError(FaceError.NETWORK_REQUEST_ERROR, "无法识别的返回"));
                } else if (result.getErrorCode() != 0) {
                    // A nonzero error_code is passed on as is, with the service's own message.
                    listener.onError(new FaceError(result.getErrorCode(), result.getErrorMsg()));
                } else {
                    listener.onResult(result);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                listener.onError(new FaceError(FaceError.NETWORK_REQUEST_ERROR, "网络请求失败"));
            }
        });
    }
}
