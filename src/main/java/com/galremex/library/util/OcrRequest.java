/*
 * Sends a photo of a vehicle licence, driver's licence or ID card to the recognition service and
 * returns the parsed model through HttpCallback. The three public methods each choose a document
 * kind, a side and a result class, then share one request path. On that path the image is shrunk
 * and base64-encoded, posted as JSON, and the reply's success flag decides between onSucceed and
 * onFailed. onStart and onFinish surround every outcome, including a photo that cannot be read.
 */
package com.galremex.library.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.galremex.library.config.LibraryUrls;
import com.galremex.library.model.M_DriverLicense;
import com.galremex.library.model.M_IdCard;
import com.galremex.library.model.M_Vehicle;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;

/**
 * Reads documents from photos through the OCR service (LibraryUrls.OCR_URL). Each call posts
 * {"image": base64 JPEG, "configure": {"side": "face"|"back"}} as JSON to OCR_URL + the document
 * kind; the reply carries "success" and the recognised fields under their snake_case names.
 */
public class OcrRequest {

    /**
     * Calls come in the order onStart, then either onFailed or onSucceed, then onFinish.
     */
    public interface HttpCallback {
        void onStart();

        void onFailed();

        /** o is an M_Vehicle, M_DriverLicense or M_IdCard, by the call. */
        void onSucceed(Object o);

        void onFinish();
    }

    /** 行驶证 (front side). */
    public static void ocr_vehicle(Context context, String imagePath, HttpCallback callback) {
        // The vehicle licence is always read from its face side.
        request(context, "vehicle", imagePath, "face", M_Vehicle.class, callback);
    }

    /** 驾驶证: face true for the main page, false for the back page (archive number). */
    public static void ocr_driver_license(Context context, String imagePath, boolean face, HttpCallback callback) {
        request(context, "driver_license", imagePath, face ? "face" : "back", M_DriverLicense.class, callback);
    }

    /** 身份证: face true for the portrait side, false for the issuing side. */
    public static void ocr_idcard(Context context, String imagePath, boolean face, HttpCallback callback) {
        request(context, "idcard", imagePath, face ? "face" : "back", M_IdCard.class, callback);
    }

    private static <T> void request(final Context context, String kind, String imagePath, String side,
                                    final Class<T> resultClass, final HttpCallback callback) {
        String image = encodeImage(imagePath);
        // An unreadable or blank path sends no request but still calls onStart, onFailed and
        // onFinish in order, so a caller that shows progress on start and hides it on finish stays
        // balanced.
        if (image == null) {
            callback.onStart();
            callback.onFailed();
            callback.onFinish();
            return;
        }
        // The document kind is appended to the base URL, for example OCR_URL + "idcard".
        StringRequest request = new StringRequest(LibraryUrls.OCR_URL + kind, RequestMethod.POST);
        JSONObject body = new JSONObject();
        try {
            body.put("image", image);
            JSONObject configure = new JSONObject();
            configure.put("side", side);
            body.put("configure", configure);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON object is sent as the request body instead of form parameters.
        request.setDefineRequestBodyForJson(body);

        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                String json = response.get();
                boolean success = false;
                try {
                    success = new JSONObject(json).optBoolean("success", false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The model is parsed only when the reply has success true. A reply that does not
                // parse, a false or missing success flag, or null from JsonUtil all lead to the
                // toast and onFailed.
                T result = success ? JsonUtil.jsonToObject(json, resultClass) : null;
                if (result == null) {
                    ToastUtil.showMessage(context, "识别失败，请重新拍摄");
                    callback.onFailed();
                } else {
                    callback.onSucceed(result);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // A network failure calls onFailed without the toast.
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

    /** The photo scaled to at most 1600 px on its long side, as base64 JPEG; null if unreadable. */
    private static String encodeImage(String path) {
        if (StringUtils.isBlank(path)) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // Decoding with inJustDecodeBounds reads only the dimensions, without allocating pixels. A
        // missing or non-image file leaves them at -1, which the next check catches.
        BitmapFactory.decodeFile(path, bounds);
        int longSide = Math.max(bounds.outWidth, bounds.outHeight);
        if (longSide <= 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // For example, a 4000×3000 photo goes from sample size 1 (4000) to 2 (2000) to 4 (1000 ≤
        // 1600), so it decodes at about 1000×750.
        while (longSide / options.inSampleSize > 1600) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 85 keeps the upload small.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        // NO_WRAP leaves out line breaks, so the base64 text goes into the JSON string as one
        // line.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
