/*
 * A text view that paints a straight line from its bottom-left corner to its top-right corner over
 * its text, using the stroke colour and width from the shared constants. Every constructor calls
 * init, so the paint exists before the first draw.
 */
package easy.game.fun.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class ObliqueStrikeTextView extends AppCompatTextView {
    private Paint paint;

    public ObliqueStrikeTextView(Context context) {
        super(context);
        init(context);
    }

    public ObliqueStrikeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ObliqueStrikeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        paint = new Paint();
        paint.setColor(GameConstants.STROKE_COLOUR);
        paint.setStrokeWidth(GameConstants.STROKE_WIDTH);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn after super.onDraw, so the line sits on top of the text.
        canvas.drawLine(0, getHeight(), getWidth(), 0, paint);
    }
}
