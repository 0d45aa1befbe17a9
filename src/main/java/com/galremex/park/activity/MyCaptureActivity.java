/*
 * Runs a QR scanner on the legacy Camera API across two threads. The camera opens when the surface
 * exists and the activity is resumed. It then asks for one preview frame at a time. Each frame is
 * passed to a background HandlerThread, which decodes a centred square with ZXing. The result is
 * posted back to the main thread, which either finishes with the text or schedules another frame
 * after 200 ms. The flags decoding and finished are read and written on the main thread and keep
 * at most one frame in flight.
 */
package com.galremex.park.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.galremex.park.R;
import com.galremex.park.app.BaseActivity;
import com.galremex.park.util.ToastUtil;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * 扫一扫
 * Scans a QR code with the back camera and returns its text as the "result" extra (RESULT_OK).
 * With "autoEnlarged" the camera zooms in a little, for codes printed small on locks and gates.
 * The callers ask for the camera permission before starting it.
 */
public class MyCaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.surface_view)
    SurfaceView surfaceView;
    @BindView(R.id.tv_light)
    TextView tvLight;

    /**
     * Non-null only between a successful openCamera and the next closeCamera.
     */
    private Camera camera;
    private boolean autoEnlarged;
    private boolean lightOn;
    /**
     * True from the moment a frame is handed to the decode thread until its answer is back on the
     * main thread.
     */
    private boolean decoding;
    /**
     * Set once a code has been read; no further frames are requested after that.
     */
    private boolean finished;

    private MultiFormatReader reader;
    private HandlerThread decodeThread;
    private Handler decodeHandler;
    /**
     * Created while the activity is being constructed on the main thread, so everything posted to
     * it runs on the UI thread.
     */
    private Handler mainHandler = new Handler();

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_my_capture);
    }

    @Override
    public void init() {
        lhTvTitle.setText("扫一扫");
        autoEnlarged = getIntent().getBooleanExtra("autoEnlarged", false);

        reader = new MultiFormatReader();
        // Limits decoding to QR codes and reads their bytes as UTF-8.
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        List<BarcodeFormat> formats = new ArrayList<BarcodeFormat>();
        formats.add(BarcodeFormat.QR_CODE);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);

        // The camera needs a surface to draw on, so it is first opened from surfaceCreated.
        surfaceView.getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fresh thread for each resume, because onPause quits the previous one.
        decodeThread = new HandlerThread("decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
        SurfaceHolder holder = surfaceView.getHolder();
        // When the activity resumes with its surface still alive, surfaceCreated does not fire
        // again, so the camera is opened here instead.
        if (holder.getSurface() != null && holder.getSurface().isValid()) {
            openCamera(holder);
        }
    }

    @Override
    protected void onPause() {
        closeCamera();
        if (decodeThread != null) {
            decodeThread.quit();
            decodeThread = null;
        }
        // A frame that was queued on the thread that just quit never reports back, so the flag is
        // cleared here; otherwise scanning would stay blocked after resume.
        decoding = false;
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        openCamera(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        closeCamera();
    }

    private void openCamera(SurfaceHolder holder) {
        // Both onResume and surfaceCreated can call this method, and the guard keeps the camera
        // from being opened twice.
        if (camera != null) {
            return;
        }
        try {
            // Camera.open() takes the first back-facing camera and returns null when the device
            // has none.
            camera = Camera.open();
            if (camera == null) {
                ToastUtil.showMessage("无法打开摄像头");
                return;
            }
            Camera.Parameters parameters = camera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            if (autoEnlarged && parameters.isZoomSupported()) {
                // Example: a maximum zoom index of 60 gives 15, a quarter of the range.
                parameters.setZoom(parameters.getMaxZoom() / 4);
            }
            camera.setParameters(parameters);
            // Rotates only what is shown on screen; the frames handed to onPreviewFrame keep the
            // sensor's orientation.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            requestFrame();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showMessage("无法打开摄像头，请检查摄像头权限");
            // Releases a camera that was opened but failed later in setup.
            closeCamera();
        }
    }

    private void closeCamera() {
        if (camera != null) {
            // The callback is cleared before release, so no frame is delivered for a camera that
            // is being released.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        // Releasing the camera turns the torch off with it.
        lightOn = false;
    }

    private void requestFrame() {
        if (camera != null && !finished) {
            // A one-shot callback delivers a single frame; scanning continues only because each
            // failed decode requests the next frame.
            camera.setOneShotPreviewCallback(this);
        }
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera cam) {
        if (decoding || finished || decodeHandler == null || camera == null) {
            return;
        }
        decoding = true;
        // The preview size is read here on the main thread and captured for the decode thread.
        final Camera.Size size = cam.getParameters().getPreviewSize();
        decodeHandler.post(new Runnable() {
            @Override
            public void run() {
                final String text = decode(data, size.width, size.height);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Cleared on the main thread, the same thread that checks it.
                        decoding = false;
                        if (text != null) {
                            onScanned(text);
                        } else {
                            // 没识别出来，继续取下一帧
                            mainHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    requestFrame();
                                }
                            }, 200);
                        }
                    }
                });
            }
        });
    }

    /**
     * 识别取景框（画面中间的正方形）内的二维码
     */
    private String decode(byte[] data, int width, int height) {
        // Example: a 1280×720 frame gives side 540 and the rectangle from (370, 90) to (910, 630),
        // a 540×540 square in the middle.
        int side = Math.min(width, height) * 3 / 4;
        Rect rect = new Rect((width - side) / 2, (height - side) / 2, (width + side) / 2, (height + side) / 2);
        // Reads luminance from the frame's Y plane inside the rectangle; false means the crop is
        // not mirrored.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height,
                rect.left, rect.top, rect.width(), rect.height(), false);
        try {
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (ReaderException e) {
            return null;
        } finally {
            // Clears the reader's state after every attempt, hit or miss, so the next frame starts
            // fresh.
            reader.reset();
        }
    }

    private void onScanned(String text) {
        // Set before finish() so that a frame decoded in the meantime cannot report a second
        // result.
        finished = true;
        Intent intent = new Intent();
        intent.putExtra("result", text);
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick({R.id.ll_back, R.id.tv_light})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_light: // 手电筒
                if (camera == null) {
                    return;
                }
                try {
                    Camera.Parameters parameters = camera.getParameters();
                    // The flag is flipped first, and the same value picks both the flash mode and
                    // the button label.
                    lightOn = !lightOn;
                    parameters.setFlashMode(lightOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
                    camera.setParameters(parameters);
                    tvLight.setText(lightOn ? "关闭手电筒" : "打开手电筒");
                } catch (Exception e) {
                    ToastUtil.showMessage("该设备不支持手电筒");
                }
                break;
        }
    }
}
