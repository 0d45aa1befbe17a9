package com.galremex.library.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * QR codes drawn with zxing.
 */
public class QrImageUtil {

    /** A black-on-white QR code of the text, width x height pixels; null for blank text. */
    public static Bitmap createQRImage(String content, int width, int height) {
        return encode(content, width, height, ErrorCorrectionLevel.M);
    }

    /**
     * A square QR code of the text with the logo drawn in the middle, the logo taking
     * logoPercent (0..1) of the width. High error correction keeps the code readable under it.
     */
    public static Bitmap createQRCodeBitmap(String content, int size, Bitmap logo, float logoPercent) {
        Bitmap qr = encode(content, size, size, ErrorCorrectionLevel.H);
        if (qr == null || logo == null || logoPercent <= 0 || logoPercent >= 1) {
            return qr;
        }
        int logoSize = (int) (size * logoPercent);
        Bitmap scaledLogo = Bitmap.createScaledBitmap(logo, logoSize, logoSize * logo.getHeight() / Math.max(1, logo.getWidth()), true);
        Canvas canvas = new Canvas(qr);
        canvas.drawBitmap(scaledLogo, (size - scaledLogo.getWidth()) / 2f, (size - scaledLogo.getHeight()) / 2f, null);
        return qr;
    }

    private static Bitmap encode(String content, int width, int height, ErrorCorrectionLevel level) {
        if (StringUtils.isBlank(content) || width <= 0 || height <= 0) {
            return null;
        }
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, level);
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }
}
