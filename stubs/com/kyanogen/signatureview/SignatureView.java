// Stand-in for SignatureView (not served here): finger strokes are drawn in the pen colour and
// size onto a bitmap on a white ground.
package com.kyanogen.signatureview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SignatureView extends View {
    private final Paint pen = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap bitmap;
    private Canvas canvas;
    private float lastX;
    private float lastY;
    private boolean empty = true;

    public SignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pen.setColor(Color.BLACK);
        pen.setStrokeWidth(10);
        pen.setStyle(Paint.Style.STROKE);
        pen.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setPenColor(int color) {
        pen.setColor(color);
    }

    public void setPenSize(float size) {
        pen.setStrokeWidth(size);
    }

    public Bitmap getSignatureBitmap() {
        return bitmap;
    }

    /** Clears the drawing. */
    public void clearCanvas() {
        bitmap.eraseColor(Color.WHITE);
        empty = true;
        invalidate();
    }

    /** Whether nothing has been drawn. */
    public boolean isBitmapEmpty() {
        return empty;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        clearCanvas();
    }

    @Override
    protected void onDraw(Canvas viewCanvas) {
        viewCanvas.drawBitmap(bitmap, 0, 0, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = x;
            lastY = y;
        }
        // A tap draws a dot: the round cap of a line of no length.
        canvas.drawLine(lastX, lastY, x, y, pen);
        lastX = x;
        lastY = y;
        empty = false;
        invalidate();
        return true;
    }
}
