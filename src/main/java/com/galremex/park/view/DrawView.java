/*
 * Draws, about five times a second on a background thread, a red line from a start point chosen by
 * the static row to the last touched point, with a car bitmap at the start. surfaceCreated starts
 * the thread, and surfaceDestroyed clears the flag and joins it, so no frame is drawn after the
 * surface is gone. Touch and D-pad events update the static end point that the drawing thread
 * reads. Because x, y and row are static, every instance shares them, and code outside this class
 * can set row to choose the start point.
 */
package com.galremex.park.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.galremex.park.R;

public class DrawView extends SurfaceView implements SurfaceHolder.Callback, Runnable {
    private SurfaceHolder mHolder;
    private Thread thread;
    /**
     * Volatile so the drawing thread sees the false written by surfaceDestroyed on the UI thread.
     */
    private volatile boolean flag;
    private Canvas canvas;
    private Paint paint;
    int dx = 0;
    int dy = 0;
    Bitmap bm;
    Bitmap carIcon;
    /**
     * Line end point, (150, 450) until the first touch; written on the UI thread and read by the
     * drawing thread.
     */
    public static int x = 150;
    public static int y = 450;
    // 1-10，决定连线起点和图标的纵坐标
    public static int row;

    public DrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHolder = getHolder();
        mHolder.addCallback(this);
        paint = new Paint();
        paint.setColor(Color.RED);
        setFocusable(true);
        bm = BitmapFactory.decodeResource(this.getResources(), R.mipmap.b);
        carIcon = BitmapFactory.decodeResource(this.getResources(), R.mipmap.qiche);
        // Placing the surface above the window with a translucent format lets cleared pixels show
        // the content behind it.
        this.setZOrderOnTop(true);
        this.getHolder().setFormat(PixelFormat.TRANSLUCENT);
    }

    public DrawView(Context context) {
        super(context);
    }

    /**
     * The line start and the icon share the vertical position 150 * row. For example, row = 4 draws
     * from (540, 600) to (x, y) with the icon at (510, 600). Any row outside 1-10 only clears the
     * canvas.
     */
    public void doDraw() {
        // The canvas is null while the surface is not ready; the frame is then skipped without an
        // unlock.
        canvas = mHolder.lockCanvas();
        if (canvas == null) {
            return;
        }
        // Each frame clears the whole surface, so the previous line and icon vanish; SRC is then
        // restored for the new drawing.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR)); // 清空画布
        canvas.drawPaint(paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        paint.setAntiAlias(true);
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.FILL);
        if (row == 1) {

            canvas.drawLine(540, 150, x, y, paint);
            canvas.drawBitmap(carIcon, 510, 150, paint);

        } else if (row == 2) {

            canvas.drawLine(540, 300, x, y, paint);
            canvas.drawBitmap(carIcon, 510, 300, paint);

        } else if (row == 3) {

            canvas.drawLine(540, 450, x, y, paint);
            canvas.drawBitmap(carIcon, 510, 450, paint);

        } else if (row == 4) {

            canvas.drawLine(540, 600, x, y, paint);
            canvas.drawBitmap(carIcon, 510, 600, paint);

        } else if (row == 5) {

            canvas.drawLine(540, 750, x, y, paint);
            canvas.drawBitmap(carIcon, 510, 750, paint);

        } else if (row == 6) {

            canvas.drawLine(540, 900, x, y, paint);
            canvas.drawBitmap(carIcon, 510, 900, paint);

        } else if (row == 7) {

            canvas.drawLine(540, 1050, x, y, paint);
            canvas.drawBitmap(carIcon, 510, 1050, paint);

        } else if (row == 8) {

            canvas.drawLine(540, 1200, x, y, paint);
            canvas.drawBitmap(carIcon, 510, 1200, paint);

        } else if (row == 9) {

            canvas.drawLine(540, 1350, x, y, paint);
            canvas.drawBitmap(carIcon, 510, 1350, paint);

        } else if (row == 10) {

            canvas.drawLine(540, 1500, x, y, paint);
            canvas.drawBitmap(carIcon, 510, 1500, paint);

        }
        // Each non-null lock must be paired with this unlock to post the frame.
        mHolder.unlockCanvasAndPost(canvas);

    }

    //创建
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A new thread is started each time the surface is created; the flag is set before start
        // so the loop runs at once.
        thread = new Thread(this);
        flag = true;
        thread.start();
    }

    //改变
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    //销毁
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        flag = false;
        try {
            // Blocks until the current frame and its 200 ms sleep end; an interrupt while waiting
            // is re-flagged on the calling thread.
            thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The new point appears on the next frame, within about 200 ms.
        x = (int) event.getX();
        y = (int) event.getY();
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            // Moves the end point up one pixel; the event is still passed to super, whose result
            // is returned.
            y--;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void run() {
        while (flag) {
            doDraw();
            try {
                // A 200 ms pause gives roughly five frames a second; an interrupt is only logged,
                // and the loop keeps running until the flag turns false.
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

}
