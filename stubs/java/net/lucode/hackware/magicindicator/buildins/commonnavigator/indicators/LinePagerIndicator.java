// Stand-in for MagicIndicator's LinePagerIndicator (not served): a rounded line at the bottom under the selected
// title, sliding toward the next by the scroll offset. MODE_WRAP_CONTENT spans the title's text widened by the x
// offset; otherwise it spans the whole title narrowed by it.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_WRAP_CONTENT = 1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mode;
    private float xOffset, roundRadius, offset;
    private Integer[] colors = {};
    private List<View> titles;
    private int position;

    public LinePagerIndicator(Context context) {
        super(context);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setXOffset(float xOffset) {
        this.xOffset = xOffset;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setColors(Integer... colors) {
        this.colors = colors;
    }

    @Override
    public void setTitleViews(List<View> titles) {
        this.titles = titles;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        onPageScrolled(position, 0, 0);
    }

    /** Left and right ends of the line under title i. */
    private float[] span(int i) {
        View title = titles.get(Math.min(i, titles.size() - 1));
        if (mode == MODE_WRAP_CONTENT && title instanceof TextView) {
            TextView text = (TextView) title;
            float half = text.getPaint().measureText(text.getText().toString()) / 2 + xOffset;
            float centre = (title.getLeft() + title.getRight()) / 2f;
            return new float[]{centre - half, centre + half};
        }
        return new float[]{title.getLeft() + xOffset, title.getRight() - xOffset};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (position >= titles.size()) {
            return;
        }
        float[] from = span(position), to = span(position + 1);
        if (colors.length > 0) {
            // Uses the selected page's colour as it is, whereas the library blends it toward the
            // next page's colour by the offset.
            paint.setColor(colors[position % colors.length]);
        }
        // The line height is fixed at 3 dp in this stub; the library's line height can be set and
        // defaults to 3 dp.
        canvas.drawRoundRect(from[0] + (to[0] - from[0]) * offset, getHeight() - UIUtil.dip2px(getContext(), 3),
                from[1] + (to[1] - from[1]) * offset, getHeight(), roundRadius, roundRadius, paint);
    }
}
