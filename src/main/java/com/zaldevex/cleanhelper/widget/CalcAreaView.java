/*
 * Inflates a row layout into this horizontal LinearLayout and attaches one shared TextWatcher to
 * both inputs. After each edit the watcher recomputes length × width, writes the result to the
 * area label and then notifies the area listener, which can read getCurrentArea of each row. The
 * remove control stays hidden until setRemoveListener receives a non-null listener, and it only
 * forwards clicks to that listener.
 */
package com.zaldevex.cleanhelper.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldevex.cleanhelper.R;

import java.math.BigDecimal;

/**
 * One area row: length × width inputs (metres), the product shown beside them, and a remove
 * button (shown when a remove listener is set). Every change of an input is reported.
 */
public class CalcAreaView extends LinearLayout {

    public interface OnAreaChangedListener {
        void onAreaChanged();
    }

    public interface OnRemoveListener {
        void onRemove();
    }

    private EditText edtLength;
    private EditText edtWidth;
    private TextView tvArea;
    private View ivRemove;
    private OnAreaChangedListener areaChangedListener;
    private OnRemoveListener removeListener;

    public CalcAreaView(Context context) {
        super(context);
        init(context);
    }

    public CalcAreaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.view_calc_area, this, true);
        edtLength = (EditText) findViewById(R.id.calcArea_edt_length);
        edtWidth = (EditText) findViewById(R.id.calcArea_edt_width);
        tvArea = (TextView) findViewById(R.id.calcArea_tv_area);
        ivRemove = findViewById(R.id.calcArea_iv_remove);
        ivRemove.setVisibility(GONE);
        ivRemove.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (removeListener != null) {
                    removeListener.onRemove();
                }
            }
        });
        // One watcher serves both fields, so an edit in either one recomputes the same product.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                double area = getCurrentArea();
                // Rounds half-up to two places, then strips zeros: 2.5 × 2 = 5.00 shows as "=5㎡",
                // and 1.234 × 1 shows as "=1.23㎡". A zero area, including one from an empty or
                // invalid field, clears the label.
                tvArea.setText(area > 0 ? "=" + new BigDecimal(area).setScale(2, BigDecimal.ROUND_HALF_UP)
                        .stripTrailingZeros().toPlainString() + "㎡" : "");
                // Runs after the label is updated and on every text change, even when the area
                // stays 0.
                if (areaChangedListener != null) {
                    areaChangedListener.onAreaChanged();
                }
            }
        };
        edtLength.addTextChangedListener(watcher);
        edtWidth.addTextChangedListener(watcher);
    }

    public void setAreaChangedListener(OnAreaChangedListener listener) {
        this.areaChangedListener = listener;
    }

    public void setRemoveListener(OnRemoveListener listener) {
        this.removeListener = listener;
        // Visibility follows the listener, so clearing it with null hides the control again.
        ivRemove.setVisibility(listener == null ? GONE : VISIBLE);
    }

    /** length × width, 0 while either input is empty or not a number. */
    public double getCurrentArea() {
        double length = parse(edtLength.getText().toString());
        double width = parse(edtWidth.getText().toString());
        return length * width;
    }

    /**
     * Zero or negative values count as 0, and "" or "abc" throw NumberFormatException, which is
     * caught as 0; so "-3" by "4" gives area 0. "NaN" parses, fails the > 0 test and also becomes
     * 0.
     */
    private static double parse(String text) {
        try {
            double value = Double.parseDouble(text.trim());
            return value > 0 ? value : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
