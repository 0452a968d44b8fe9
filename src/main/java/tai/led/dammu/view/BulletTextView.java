/*
 * Draws its text as a single line with one Paint, and each setter changes that paint or the text
 * and then calls invalidate so onDraw repaints. Since dx may be negative or beyond the width, the
 * text can sit partly or wholly outside the view; getTextWidth measures with the same paint, so
 * callers can size the scroll to the current text, font and size.
 */
package tai.led.dammu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

/**
 * One line of text drawn at the horizontal offset dx, centred vertically; an animator scrolls it
 * through setDx.
 */
public class BulletTextView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    private float dx;

    public BulletTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The text starts white; the paint's default text size applies until setTextSize is
        // called.
        paint.setColor(Color.WHITE);
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public String getText() {
        return text;
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setTextSize(float size) {
        paint.setTextSize(size);
        invalidate();
    }

    public void settype(Typeface typeface) {
        paint.setTypeface(typeface);
        invalidate();
    }

    /**
     * Filled letters, or only their outlines.
     */
    public void setIsfill(boolean fill) {
        // STROKE draws only the glyph outlines, at the paint's current stroke width.
        paint.setStyle(fill ? Paint.Style.FILL : Paint.Style.STROKE);
        invalidate();
    }

    public void setDx(float dx) {
        this.dx = dx;
        invalidate();
    }

    public float getTextWidth() {
        return paint.measureText(text);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // The baseline is moved by half of ascent plus descent, so the glyphs' middle lands on the
        // view's middle: with ascent -30 and descent 10 on a 100 px tall view, y = 50 - (-20)/2 =
        // 60.
        canvas.drawText(text, dx, getHeight() / 2f - (metrics.ascent + metrics.descent) / 2f, paint);
    }
}
