// Stand-in for com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar (CrystalRangeSeekbar 1.1.3),
// which no registry here serves. A small working range bar: a track between minValue and maxValue, two
// thumbs for the selected range, optional steps. As in the library, the setters only store their value
// and apply() takes them in (clamped into the bounds and snapped to the steps), redraws and tells the
// change listener; setting a change listener tells it the current range at once. Dragging moves the
// thumb nearer to the touch and tells the change listener on every change; lifting the finger tells the
// final-value listener. Values are Floats. From XML it reads the library's value attributes (min_value,
// max_value, min_start_value, max_start_value, steps; declared in the app's res/values/attrs.xml, where
// the library's AAR would bring them) with its defaults 0..100, no steps; its look attributes are ignored.
// One difference from the library: a start value never set follows its bound (the library keeps 0/100,
// which collapses the range when the bounds are set alone).
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;
import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarFinalValueListener;

import co.norraren.seezr.R;

public class CrystalRangeSeekbar extends View {

    private static final int NONE = 0;
    private static final int MIN_THUMB = 1;
    private static final int MAX_THUMB = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private final float barHeight;

    private float minValue = 0f;
    private float maxValue = 100f;
    private Float minStartValue;
    private Float maxStartValue;
    private float steps = 0f;

    private float selectedMin;
    private float selectedMax;
    private int pressedThumb = NONE;

    private OnRangeSeekbarChangeListener changeListener;
    private OnRangeSeekbarFinalValueListener finalValueListener;

    public CrystalRangeSeekbar(Context context) {
        this(context, null);
    }

    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CrystalRangeSeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        thumbRadius = 10 * density;
        barHeight = 4 * density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CrystalRangeSeekbar, defStyleAttr, 0);
        minValue = a.getFloat(R.styleable.CrystalRangeSeekbar_min_value, minValue);
        maxValue = a.getFloat(R.styleable.CrystalRangeSeekbar_max_value, maxValue);
        if (a.hasValue(R.styleable.CrystalRangeSeekbar_min_start_value)) {
            minStartValue = a.getFloat(R.styleable.CrystalRangeSeekbar_min_start_value, minValue);
        }
        if (a.hasValue(R.styleable.CrystalRangeSeekbar_max_start_value)) {
            maxStartValue = a.getFloat(R.styleable.CrystalRangeSeekbar_max_start_value, maxValue);
        }
        steps = a.getFloat(R.styleable.CrystalRangeSeekbar_steps, steps);
        a.recycle();
        select();
    }

    public CrystalRangeSeekbar setMinValue(float minValue) {
        this.minValue = minValue;
        return this;
    }

    public CrystalRangeSeekbar setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        return this;
    }

    public CrystalRangeSeekbar setMinStartValue(float minStartValue) {
        this.minStartValue = minStartValue;
        return this;
    }

    public CrystalRangeSeekbar setMaxStartValue(float maxStartValue) {
        this.maxStartValue = maxStartValue;
        return this;
    }

    /** The distance between selectable values; 0 or less means any value. */
    public CrystalRangeSeekbar setSteps(float steps) {
        this.steps = steps;
        return this;
    }

    public void apply() {
        select();
        invalidate();
        notifyChanged();
    }

    private void select() {
        selectedMin = snap(minStartValue != null ? minStartValue : minValue);
        selectedMax = Math.max(selectedMin, snap(maxStartValue != null ? maxStartValue : maxValue));
    }

    public void setOnRangeSeekbarChangeListener(OnRangeSeekbarChangeListener listener) {
        this.changeListener = listener;
        notifyChanged();
    }

    public void setOnRangeSeekbarFinalValueListener(OnRangeSeekbarFinalValueListener listener) {
        this.finalValueListener = listener;
    }

    public Number getSelectedMinValue() {
        return selectedMin;
    }

    public Number getSelectedMaxValue() {
        return selectedMax;
    }

    private void notifyChanged() {
        if (changeListener != null) changeListener.valueChanged(selectedMin, selectedMax);
    }

    /** Clamps a value into [minValue, maxValue] and rounds it to the nearest step from minValue. */
    private float snap(float value) {
        float low = Math.min(minValue, maxValue);
        float high = Math.max(minValue, maxValue);
        float v = Math.max(low, Math.min(high, value));
        if (steps > 0) {
            v = low + Math.round((v - low) / steps) * steps;
            if (v > high) v -= steps;
        }
        return v;
    }

    private float trackLeft() {
        return getPaddingLeft() + thumbRadius;
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    private float valueToX(float value) {
        float span = maxValue - minValue;
        float fraction = span == 0 ? 0 : (value - minValue) / span;
        return trackLeft() + fraction * (trackRight() - trackLeft());
    }

    private float xToValue(float x) {
        float width = trackRight() - trackLeft();
        float fraction = width <= 0 ? 0 : (x - trackLeft()) / width;
        return snap(minValue + fraction * (maxValue - minValue));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = (int) Math.ceil(2 * thumbRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float minX = valueToX(selectedMin);
        float maxX = valueToX(selectedMax);
        paint.setColor(Color.GRAY);
        canvas.drawRect(trackLeft(), centerY - barHeight / 2, trackRight(), centerY + barHeight / 2, paint);
        paint.setColor(Color.BLACK);
        canvas.drawRect(minX, centerY - barHeight / 2, maxX, centerY + barHeight / 2, paint);
        canvas.drawCircle(minX, centerY, thumbRadius, paint);
        canvas.drawCircle(maxX, centerY, thumbRadius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float toMin = Math.abs(x - valueToX(selectedMin));
                float toMax = Math.abs(x - valueToX(selectedMax));
                if (toMin < toMax) {
                    pressedThumb = MIN_THUMB;
                } else if (toMax < toMin) {
                    pressedThumb = MAX_THUMB;
                } else {
                    // Thumbs on top of each other: the side of the touch picks the one that can move there.
                    pressedThumb = x < valueToX(selectedMin) ? MIN_THUMB : MAX_THUMB;
                }
                setPressed(true);
                ViewParent parent = getParent();
                if (parent != null) parent.requestDisallowInterceptTouchEvent(true);
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pressedThumb == NONE) return false;
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_UP:
                if (pressedThumb == NONE) return false;
                moveThumb(x);
                pressedThumb = NONE;
                setPressed(false);
                performClick();
                if (finalValueListener != null) finalValueListener.finalValue(selectedMin, selectedMax);
                return true;
            case MotionEvent.ACTION_CANCEL:
                pressedThumb = NONE;
                setPressed(false);
                return true;
            default:
                return pressedThumb != NONE;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void moveThumb(float x) {
        float value = xToValue(x);
        float newMin = selectedMin;
        float newMax = selectedMax;
        if (pressedThumb == MIN_THUMB) {
            newMin = Math.min(value, selectedMax);
        } else if (pressedThumb == MAX_THUMB) {
            newMax = Math.max(value, selectedMin);
        }
        if (newMin == selectedMin && newMax == selectedMax) return;
        selectedMin = newMin;
        selectedMax = newMax;
        invalidate();
        notifyChanged();
    }
}
