/* Stand-in for miniequalizerlibrary's EqualizerView (not served here): three bars, activated while they animate. */
package es.claucookie.miniequalizerlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class EqualizerView extends View {
    private final Paint paint = new Paint();
    private int frame;

    public EqualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    public void animateBars() {
        setActivated(true);
        invalidate();
    }

    public void stopBars() {
        setActivated(false);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() / 5f;
        for (int i = 0; i < 3; i++) {
            float h = isActivated() ? getHeight() * (0.3f + 0.7f * (((frame + i * 2) % 5) / 4f)) : getHeight() * 0.3f;
            canvas.drawRect(w * (2 * i), getHeight() - h, w * (2 * i + 1), getHeight(), paint);
        }
        if (isActivated()) {
            frame++;
            postInvalidateDelayed(150);
        }
    }
}
