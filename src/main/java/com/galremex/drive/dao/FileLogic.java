/*
 * Uploads one image as a multipart POST part named filename to a caller-given URL, compressing it
 * first when large, and parses the reply into APIM_ImgPath. Status 100 reaches callback.onSucceed;
 * an unparseable reply, any other status or a transport failure each call callback.onFailed.
 */
package com.galremex.drive.dao;

import android.content.Context;

import cn.trinea.android.common.util.FileUtils;

import com.nanchen.compresshelper.CompressHelper;
import com.yanzhenjie.nohttp.FileBinary;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.drive.model.apiModel.APIM_ImgPath;
import com.galremex.drive.util.HttpRequest;
import com.galremex.library.util.CallServer;
import com.galremex.library.util.JsonUtil;
import com.galremex.library.util.ToastUtil;

import java.io.File;

public class FileLogic {

    public static void UploadImage(final Context context, String filePath, String url, final HttpRequest.HttpCallback callback){
        File file ;
        // A size below 500 * 1024 = 512,000 sends the original file; for example a size of 307,200
        // is sent as it is, while 614,400 goes through compressToFile and the returned File is
        // uploaded instead.
        if( FileUtils.getFileSize(filePath)<500*1024){
            file  = new File(filePath);
        }else{
            file = CompressHelper.getDefault(context).compressToFile(new File(filePath));
        }
        StringRequest request = new StringRequest(url, RequestMethod.POST);
        request.add("filename", new FileBinary(file));
        SimpleResponseListener<String> queueListener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                APIM_ImgPath apiMod = JsonUtil.jsonToObject(response.get(), APIM_ImgPath.class);
                if (apiMod == null) {
                    // Unlike the other dao classes, a null parse result and a non-100 status both
                    // call onFailed here, so the caller always hears about an unsuccessful upload.
                    callback.onFailed();
                    return;
                }
                if (apiMod.getStatus() == 100) {
                    callback.onSucceed(apiMod);
                } else {
                    ToastUtil.showMessage(context, apiMod.getMessage());
                    callback.onFailed();
                }

            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // A transport failure shows the generic network-error toast before onFailed, where
                // the JSON calls show none.
                ToastUtil.showNetErrorMessage(context);
                callback.onFailed();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                callback.onFinish();
            }
        };
        CallServer.getInstance().request(0, request, queueListener);
    }
}
