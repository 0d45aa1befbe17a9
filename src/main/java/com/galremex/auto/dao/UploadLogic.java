/*
 * Uploads one local image to the server as the multipart field filename, shrinking it first when
 * asked and when it is large, and relays the request lifecycle to the caller's AutoCallback. The
 * NoHttp listener passes start, failure and finish straight through. A successful response is
 * parsed and handed on only when its status is 1.
 */
package com.galremex.auto.dao;

import android.content.Context;

import com.nanchen.compresshelper.CompressHelper;
import com.yanzhenjie.nohttp.FileBinary;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.auto.config.AutoUrls;
import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.util.HttpRequest;
import com.galremex.library.util.CallServer;
import com.galremex.library.util.JsonUtil;
import com.galremex.library.util.ToastUtil;

import java.io.File;

public class UploadLogic {

    /**
     * 上传图片，需要时先压缩大于 500KB 的图片
     */
    public static void uploadImage(final Context mContext, String url, boolean isCompress, final HttpRequest.AutoCallback callback) {
        StringRequest request = new StringRequest(AutoUrls.ServiceAppoint + "do_upload_pic", RequestMethod.POST);
        File file;
        if (isCompress) {
            file = new File(url);
            // The threshold is 500 * 1024 = 512000 bytes. A 600 KB file (614400 bytes) is
            // compressed, while a 400 KB one is sent as it is. A missing file has length 0, so it
            // is never compressed.
            if (file.length() > 500 * 1024) {
                try {
                    file = CompressHelper.getDefault(mContext).compressToFile(new File(url));
                } catch (Exception e) {
                    // If compression throws, the user is told the format is wrong and the method
                    // returns before the request is queued, so the callback gets no call at all.
                    ToastUtil.showMessage(mContext, "该图片格式错误，请重新选择！");
                    return;
                }
            }
        } else {
            file = new File(url);
        }
        // The file, original or compressed, becomes the multipart part named filename.
        request.add("filename", new FileBinary(file));
        SimpleResponseListener<String> responseListener = new SimpleResponseListener<String>() {

            @Override
            public void onStart(int what) {
                super.onStart(what);

                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                M_AutoResult baseResult = JsonUtil.jsonToObject(response.get(), M_AutoResult.class);
                // A body that does not parse as M_AutoResult stops here without onSucceed or
                // onFailed, so the caller sees only start and finish.
                if(baseResult == null){
                    return;
                }
                // Status 1 means success and hands over the parsed result. Any other status shows
                // the server's info message as a toast instead of calling onFailed.
                if (baseResult.getStatus() == 1) {
                    callback.onSucceed(baseResult);
                }else {
                    ToastUtil.showMessage(mContext, baseResult.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);

                callback.onFailed();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);

                callback.onFinish();
            }
        };
        // Queues the request with what 0. The listener ignores what, so every upload uses the same
        // value.
        CallServer.getInstance().request(0, request, responseListener);
    }

}
