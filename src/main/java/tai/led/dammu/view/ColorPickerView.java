/*
 * Splits its width into equal cells, one per colour, drawn across the middle half of its height,
 * with a round indicator on top. A touch moves the indicator to the finger's x on the vertical
 * centre and reports the colour of the cell under the finger. Callers can also place and colour
 * the indicator directly, for example to show a choice made earlier.
 */
package tai.led.dammu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar of the given colours side by side; touching it picks the colour under the finger and moves
 * the indicator there.
 */
public class ColorPickerView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int[] colors = {Color.WHITE};
    private float indicatorX;
    private float indicatorY;
    private int indicatorColor = Color.WHITE;
    private OnColorPickerChangeListener listener;

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Keeps the array as given and resets the indicator colour to its first entry, so at least one
     * colour is needed.
     */
    public void setColors(int... colors) {
        this.colors = colors;
        indicatorColor = colors[0];
        invalidate();
    }

    public void setIndicatorPosition(int x, int y) {
        indicatorX = x;
        indicatorY = y;
        invalidate();
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
        invalidate();
    }

    public void setOnColorPickerChangeListener(OnColorPickerChangeListener listener) {
        this.listener = listener;
    }

    /**
     * The colour at x: the bar is split into equal parts, one a colour; outside it the nearest end.
     */
    private int colorAt(float x) {
        // With 7 colours on a 700 px bar, x = 150 gives 150 * 7 / 700 = 1.5, cut to 1, the second
        // colour. x = -100 gives -1, clamped to 0, and x = 710 gives 7, clamped to 6. Math.max(1,
        // ...) keeps a zero width before layout from dividing by zero.
        int index = (int) (x * colors.length / Math.max(1, getWidth()));
        return colors[Math.max(0, Math.min(colors.length - 1, index))];
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float part = getWidth() / (float) colors.length;
        // The style is reset to FILL on every draw, because the indicator outline below leaves the
        // paint in STROKE.
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < colors.length; i++) {
            paint.setColor(colors[i]);
            canvas.drawRect(i * part, getHeight() / 4f, (i + 1) * part, getHeight() * 3 / 4f, paint);
        }
        // The radius leaves 2 px above and below. x and y are clamped so the whole circle stays
        // inside the view even when the indicator sits at either end.
        float radius = getHeight() / 2f - 2;
        float x = Math.max(radius, Math.min(getWidth() - radius, indicatorX));
        float y = Math.max(radius, Math.min(getHeight() - radius, indicatorY));
        paint.setColor(indicatorColor);
        canvas.drawCircle(x, y, radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        paint.setColor(Color.GRAY);
        canvas.drawCircle(x, y, radius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ACTION_DOWN notifies start and then falls through to the move handling, so a plain tap
        // already picks a colour. Up and cancel notify stop and return before it, so lifting the
        // finger does not change the pick.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) listener.onStartTrackingTouch(this);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) listener.onStopTrackingTouch(this);
                return true;
        }
        indicatorX = event.getX();
        // The finger's y is ignored; the indicator stays on the centre line.
        indicatorY = getHeight() / 2f;
        invalidate();
        // The colour comes from the raw touch x, not from the clamped x used for drawing.
        if (listener != null) listener.onColorChanged(this, colorAt(event.getX()));
        return true;
    }

    /**
     * Start and stop bracket a drag; onColorChanged fires on the down event and on every move
     * between them.
     */
    public interface OnColorPickerChangeListener {

        void onColorChanged(ColorPickerView picker, int color);

        void onStartTrackingTouch(ColorPickerView picker);

        void onStopTrackingTouch(ColorPickerView picker);
    }
}
