package com.galvevia.cleanexpert.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.galvevia.cleanexpert.SlideHintStyleable;

public class TabTextView extends TextView {
    public float selectedTextSize;
    public float normalTextSize;

    public TabTextView(Context mContext, @Nullable AttributeSet attrs) {
        super(mContext, attrs, 0);
        TypedArray mTypedArray = mContext.obtainStyledAttributes(attrs, SlideHintStyleable.TAB_ATTRS, 0,
                0);//获取自定义属性的数组容器
        selectedTextSize = mTypedArray.getDimension(0,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, this.getResources().getDisplayMetrics())); // 根据资源id取出自定义属性值，若没有取到就给默认值
        normalTextSize = getTextSize();//TEXT未选中时字体大小
        mTypedArray.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Typeface mTypeface;
        int mStyle;
        boolean selected = isSelected();
        if (selected) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize);
            mTypeface = Typeface.DEFAULT;
            mStyle = Typeface.BOLD;
        } else {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize);
            mTypeface = Typeface.SANS_SERIF;
            mStyle = Typeface.NORMAL;
        }
        setTypeface(mTypeface, mStyle);
    }

}
