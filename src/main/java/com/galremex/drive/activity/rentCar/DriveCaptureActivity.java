/*
 * Returns a code to the caller by one of two paths: the text typed into the field, trimmed and
 * checked for blank, or the text decoded from an image picked through the system content chooser.
 * Both paths end in returnResult, which sets RESULT_OK with the code and finishes. The back row
 * sets RESULT_CANCELED instead. decode reads the image twice, first for its size only and then
 * scaled down by a power of two, and passes the pixels to ZXing's MultiFormatReader.
 */
package com.galremex.drive.activity.rentCar;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galremex.drive.R;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

/**
 * 扫码取车
 *
 * Gets the code on a car (its licence plate number, which is what the QR code on the car holds):
 * typed in, or read from a picture of the code chosen from the album and decoded with ZXing.
 * The code is returned with RESULT_OK under INTENT_SCAN_RESULT; leaving without a code returns
 * RESULT_CANCELED. The "autoEnlarged" extra some callers pass is a camera-preview option and has
 * no effect here.
 */
public class DriveCaptureActivity extends BaseActivity implements View.OnClickListener {
    public static final String INTENT_SCAN_RESULT = "INTENT_SCAN_RESULT";

    /**
     * Request code for the image picker; onActivityResult ignores any other request code.
     */
    private static final int REQ_ALBUM = 0x201;
    /** Longest side a picture is scaled down to before decoding. */
    private static final int MAX_DECODE_SIZE = 1024;

    private EditText etCode;

    @Override
    public void setContentView() {
        setContentView(R.layout.drive_activity_capture);
    }

    @Override
    public void init() {
        TextView lhTvTitle = (TextView) findViewById(R.id.lh_tv_title);
        lhTvTitle.setText("扫码用车");
        TextView tvRight = (TextView) findViewById(R.id.tv_right);
        tvRight.setText("相册");
        etCode = (EditText) findViewById(R.id.et_code);

        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.ll_right).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_back) {
            setResult(Activity.RESULT_CANCELED);
            finish();
        } else if (id == R.id.ll_right) {
            // ACTION_GET_CONTENT with CATEGORY_OPENABLE asks for images that can be opened as a
            // stream, which decode needs because it reads the Uri through the content resolver.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(Intent.createChooser(intent, "选择二维码图片"), REQ_ALBUM);
        } else if (id == R.id.tv_confirm) {
            // The text is trimmed before the blank check, so input made only of spaces counts as
            // empty.
            String code = etCode.getText().toString().trim();
            if (StringUtils.isBlank(code)) {
                ToastUtil.showMessage(mContext, "请输入车牌号");
                return;
            }
            returnResult(code);
        }
    }

    private void returnResult(String code) {
        Intent data = new Intent();
        data.putExtra(INTENT_SCAN_RESULT, code);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a reply with no Uri, changes nothing and leaves the screen open.
        if (requestCode == REQ_ALBUM && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            String code = decode(data.getData());
            // decode returns null on every failure, so an unreadable file and a picture with no
            // code both show this same toast.
            if (StringUtils.isBlank(code)) {
                ToastUtil.showMessage(mContext, "未识别到二维码");
            } else {
                returnResult(code.trim());
            }
        }
    }

    /**
     * Decodes the QR code (or other barcode) in the picture; null when none is found.
     */
    private String decode(Uri uri) {
        // Declared outside the try so that the finally block can recycle it on every exit.
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // With inJustDecodeBounds set, only the size is read and no pixels are allocated, so
            // the stream has to be opened again for the real decode.
            bounds.inJustDecodeBounds = true;
            InputStream in = getContentResolver().openInputStream(uri);
            if (in == null)
                return null;
            try {
                BitmapFactory.decodeStream(in, null, bounds);
            } finally {
                in.close();
            }
            // The sample grows by powers of two until the longest side is at or below
            // MAX_DECODE_SIZE. For a 4000x3000 photo the longest side goes 4000, 2000, 1000,
            // stopping at sample 4 with about 1000x750. If the bounds pass could not read a size,
            // outWidth and outHeight are -1 and the loop does not run.
            int sample = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_DECODE_SIZE) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            in = getContentResolver().openInputStream(uri);
            if (in == null)
                return null;
            try {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            } finally {
                in.close();
            }
            // A stream that is not a decodable image gives null here.
            if (bitmap == null)
                return null;

            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // The array holds width * height ints, so the 1000x750 case above needs 750,000
            // entries, about 3 MB; the downscale keeps this bounded.
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
            Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
            // TRY_HARDER spends more time searching the image, and CHARACTER_SET makes byte
            // content be read as UTF-8.
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
            // MultiFormatReader tries every format it supports, not only QR codes, and throws
            // NotFoundException when it finds none.
            Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
            return result.getText();
        } catch (NotFoundException e) {
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // The Bitmap is needed only for its pixel copy, so it is recycled whether decoding
            // succeeded or threw.
            if (bitmap != null)
                bitmap.recycle();
        }
    }
}
