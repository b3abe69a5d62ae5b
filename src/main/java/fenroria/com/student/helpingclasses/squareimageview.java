/*
 * An image view whose height always equals its measured width. The parent's width spec is applied
 * first, so a cell 240px wide becomes 240×240 whatever height was offered.
 */
package fenroria.com.student.helpingclasses;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class squareimageview extends AppCompatImageView {
    public squareimageview(Context context) {
        super(context);
    }

    public squareimageview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public squareimageview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        setMeasuredDimension(width, width);
    }
}
