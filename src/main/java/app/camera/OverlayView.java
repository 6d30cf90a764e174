package app.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.view.View;

/**
 * Drawn over the capture screen's camera preview: outlines where the barcode was found. The points are in the
 * scanned image's coordinates (width x height) and are stretched to the view's size.
 */
public final class OverlayView extends View {
    public static OverlayView instance;
    public static Context context;
    public int width;
    public int height;
    public PointF[] points;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public OverlayView(Context context) {
        super(context);
        OverlayView.instance = this;
        OverlayView.context = context;
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(6.0F);
        this.paint.setColor(Color.GREEN);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        PointF[] located = this.points;
        if (located == null || located.length == 0 || this.width <= 0 || this.height <= 0) {
            return;
        }
        float scaleX = (float) getWidth() / this.width;
        float scaleY = (float) getHeight() / this.height;
        Path outline = new Path();
        outline.moveTo(located[0].x * scaleX, located[0].y * scaleY);
        for (int i = 1; i < located.length; i++) {
            outline.lineTo(located[i].x * scaleX, located[i].y * scaleY);
        }
        outline.close();
        canvas.drawPath(outline, this.paint);
    }
}
