/*
 * Wraps the comment-service endpoints as static helpers that each post one request and report back
 * through an HttpRequest.AutoCallback. Every method builds a NoHttp StringRequest against
 * AutoUrls.CommentManage plus an action name, attaches form fields, and hands it to the shared
 * CallServer queue with what = 0. Each listener forwards onStart and onFinish unchanged and parses
 * the reply with JsonUtil into a typed API model. It calls onSucceed only when isState() is true,
 * and a null parse result gives the caller neither onSucceed nor onFailed. uploadPics is the only
 * method that prepares local data, turning file paths into binaries before the request is queued.
 */
package com.galremex.auto.dao;

import android.content.Context;

import com.nanchen.compresshelper.CompressHelper;
import com.yanzhenjie.nohttp.Binary;
import com.yanzhenjie.nohttp.FileBinary;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.auto.config.AutoUrls;
import com.galremex.auto.model.M_Assess;
import com.galremex.auto.model.apimodel.APIM_AssessList;
import com.galremex.auto.model.apimodel.APIM_AssessPointList;
import com.galremex.auto.model.apimodel.APIM_AssessResult;
import com.galremex.auto.model.apimodel.APIM_MyAssessList;
import com.galremex.auto.model.apimodel.APIM_UploadPicResult;
import com.galremex.auto.util.HttpRequest;
import com.galremex.library.util.CallServer;
import com.galremex.library.util.JsonUtil;
import com.galremex.library.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CommentLogic {

    /**
     * 获得可点评的车美容和维修的用户信息
     * @param mContext
     * @param orderID 订单ID
     * @param businessID 商户ID
     * @param companyID 公司ID
     * @param serviceType 服务类型
     * @param callback
     */
    public static void GetUsersInfo(final Context mContext, String orderID, String businessID, String companyID, String serviceType,
                                    final HttpRequest.AutoCallback callback){
        // Posts to the GetUsersInfo action; the four identifiers go as plain form fields under the
        // same names as the parameters.
        StringRequest request = new StringRequest(AutoUrls.CommentManage + "GetUsersInfo", RequestMethod.POST);
        request.add("orderID", orderID);
        request.add("businessID", businessID);
        request.add("companyID", companyID);
        request.add("serviceType", serviceType);

        OnResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                APIM_AssessList res = JsonUtil.jsonToObject(response.get(), APIM_AssessList.class);
                // If the body cannot be parsed into APIM_AssessList the listener returns here, so
                // the caller gets neither onSucceed nor onFailed for this request.
                if(res == null) return;

                // A reply whose state is false is dropped without any message, so the caller is
                // only told of successes.
                if(res.isState()){
                    callback.onSucceed(res);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // A transport failure shows the generic network error toast before the caller's
                // own failure handling runs.
                ToastUtil.showNetErrorMessage(mContext);
                callback.onFailed();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                callback.onFinish();
            }
        };
        CallServer.getInstance().request(0, request, listener);
    }

    /**
     * Uploads the images at the given paths in one multipart request. With compressPic set, large
     * files are first passed through CompressHelper. Any compression error shows a format message
     * and returns before a request is built, so the callback receives no events at all. An empty
     * picList skips the loop and still queues the request.
     */
    public static void uploadPics(final Context mContext, List<String> picList, boolean compressPic, final HttpRequest.AutoCallback callback){

        List<Binary> picMuList = new ArrayList<>();
        for(String picPath : picList){
            File file = new File(picPath);
            // The limit is 500 * 1024 = 512000 bytes, so a 600 KB file (614400 bytes) is
            // compressed while a 400 KB file (409600 bytes) is sent as is. A path that does not
            // exist has File.length() 0 and is never compressed.
            if(compressPic){
                if(file.length() > 500 * 1024){  //超过500K则压缩
                    try {
                        // Compression reads the original path again and may return a different
                        // file, which then replaces the one to be uploaded.
                        file = CompressHelper.getDefault(mContext).compressToFile(new File(picPath));
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showMessage(mContext, "该图片格式错误，请重新选择！");
                        return;
                    }
                }else{
                    file = new File(picPath);
                }
            }else{
                file = new File(picPath);
            }

            // Each file, compressed or not, becomes one FileBinary, kept in the same order as
            // picList.
            Binary binary = new FileBinary(file);
            picMuList.add(binary);
        }


        StringRequest request = new StringRequest(AutoUrls.CommentManage + "UploadImagesFiles", RequestMethod.POST);
        // The whole list goes under the single key files, one part per binary.
        request.add("files", picMuList);

        OnResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                APIM_UploadPicResult result = JsonUtil.jsonToObject(response.get(), APIM_UploadPicResult.class);
                if(result == null) return;

                if(result.isState()){
                    callback.onSucceed(result);
                }else{
                    // A rejected upload shows the server's error text but does not call the
                    // callback's onFailed.
                    ToastUtil.showMessage(mContext, result.getErrorMsg());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // Transport failures here pass straight to the callback with no toast, unlike the
                // other methods in this class.
                callback.onFailed();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                callback.onFinish();
            }
        };
        CallServer.getInstance().request(0, request, listener);
    }

    /**
     * Submits the ratings in assessList as one JSON string in strJson, with the order, business,
     * company and service type alongside. The order ID is sent as orderNum and the service type as
     * serverType, so these keys differ from the ones GetUsersInfo uses.
     */
    public static void commentAdd(final Context mContext, List<M_Assess> assessList,
                                  String orderID, String businessID, String companyID, String serviceType,
                                  boolean realReview, final HttpRequest.AutoCallback callback){
        StringRequest request = new StringRequest(AutoUrls.CommentManage + "CommentAdd", RequestMethod.POST);
        request.add("strJson", JsonUtil.objectToJson(assessList));
        request.add("orderNum", orderID);
        request.add("businessID", businessID);
        request.add("companyID", companyID);
        request.add("serverType", serviceType);
        // The flag goes as an integer: true sends review=1, false sends review=0.
        request.add("review", realReview ? 1 : 0);

        OnResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                APIM_AssessResult res = JsonUtil.jsonToObject(response.get(), APIM_AssessResult.class);
                if(res == null) return;

                if(res.isState()){
                    callback.onSucceed(res);
                }else{
                    // A false state shows the server's errorMsg and skips onSucceed; onFailed
                    // stays reserved for transport errors.
                    ToastUtil.showMessage(mContext, res.getErrorMsg());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage(mContext);
                callback.onFailed();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                callback.onFinish();
            }
        };
        CallServer.getInstance().request(0, request, listener);
    }


    /**
     * Fetches one page of comments for a business. The business ID is sent as reCommentId and
     * commentType as searchType, with page and rows mapped to page and pageSize.
     */
    public static void commentAll(final Context mContext, String businessID,
                                  int commentType, int page, int rows, final HttpRequest.AutoCallback callback){
        StringRequest request = new StringRequest(AutoUrls.CommentManage + "CommentAll", RequestMethod.POST);
        request.add("reCommentId", businessID);
        request.add("searchType", commentType);
        request.add("page", page);
        request.add("pageSize", rows);

        OnResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                APIM_AssessPointList res = JsonUtil.jsonToObject(response.get(), APIM_AssessPointList.class);
                if(res == null) return;

                if(res.isState()){
                    callback.onSucceed(res);
                }else{
                    ToastUtil.showMessage(mContext, res.getErrorMsg());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage(mContext);
                callback.onFailed();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                callback.onFinish();
            }
        };
        CallServer.getInstance().request(0, request, listener);
    }

    /**
     * Fetches one page of results parsed as APIM_MyAssessList. businessID is sent as orderNum and
     * commentID as commentType, with rows sent as pageSize.
     */
    public static void CommentList(final Context mContext, String businessID,
                                  int commentID, int page, int rows, final HttpRequest.AutoCallback callback){
        StringRequest request = new StringRequest(AutoUrls.CommentManage + "CommentList", RequestMethod.POST);
        request.add("orderNum", businessID);
        request.add("commentType", commentID);
        request.add("page", page);
        request.add("pageSize", rows);

        OnResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                APIM_MyAssessList res = JsonUtil.jsonToObject(response.get(), APIM_MyAssessList.class);
                if(res == null) return;

                if(res.isState()){
                    callback.onSucceed(res);
                }else{
                    ToastUtil.showMessage(mContext, res.getErrorMsg());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage(mContext);
                callback.onFailed();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                callback.onFinish();
            }
        };
        CallServer.getInstance().request(0, request, listener);
    }
}
