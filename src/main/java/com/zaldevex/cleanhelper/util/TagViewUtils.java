/*
 * Builds tag chips as TextViews inside a FlowLayout. Each fill call first empties the layout, then
 * adds one chip per item. Plain text chips get a fixed background and text colour. Checkable chips
 * keep their model as the view tag, and on each tap they flip the model through a Toggle and
 * restyle the chip from the value it returns. All chips share one look, set in newChip, and
 * checked state is drawn only by showChecked.
 */
package com.zaldevex.cleanhelper.util;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.model.CustomInfoTagModel;
import com.zaldevex.cleanhelper.model.InnerCleanDepthProjectModel;
import com.zaldevex.cleanhelper.model.OuterFeedbackItemTagModel;
import com.zaldevex.cleanhelper.widget.FlowLayout;

import java.util.List;

/**
 * Fills a FlowLayout with tag chips: read-only chips for plain text tags, and checkable chips
 * (one TextView per model, the model as the view's tag, a tap toggles the model's checked flag).
 */
public class TagViewUtils {

    /**
     * Colours are ARGB ints: 0xFFFFFFFF is opaque white and 0xFF666666 is opaque grey.
     */
    private static final int COLOR_USER_TAG = 0xFFFFFFFF;
    private static final int COLOR_ATTACH_TAG = 0xFF666666;
    /**
     * Checked chips use white text on the checked background, and unchecked chips use grey on the
     * unchecked one.
     */
    private static final int COLOR_CHECKED = 0xFFFFFFFF;
    private static final int COLOR_UNCHECKED = 0xFF666666;

    private TagViewUtils() {
    }

    /** The customer's own tags, as highlighted chips; null clears the layout. */
    public static void fillUserTags(FlowLayout layout, List<String> tags) {
        fillTextTags(layout, tags, R.drawable.bg_tag_user, COLOR_USER_TAG);
    }

    /** Other (attached) tags, as plain grey chips; null clears the layout. */
    public static void fillTags(FlowLayout layout, List<String> tags) {
        fillTextTags(layout, tags, R.drawable.bg_tag_attach, COLOR_ATTACH_TAG);
    }

    /** Depth-cleaning items to pick; each chip toggles its model's checked flag. */
    public static void fillDepthProjectTags(FlowLayout layout, List<InnerCleanDepthProjectModel> models) {
        // Emptying first makes a refill replace the old chips instead of adding to them. A null
        // list leaves the layout empty.
        layout.removeAllViews();
        if (models == null) {
            return;
        }
        for (final InnerCleanDepthProjectModel model : models) {
            // The Toggle captures this loop's model, which is final, so every chip flips only its
            // own model.
            addCheckableChip(layout, model.getBjserviceName(), model, model.isChecked(), new Toggle() {
                @Override
                public boolean toggle() {
                    model.setChecked(!model.isChecked());
                    return model.isChecked();
                }
            });
        }
    }

    /** The customer's tags to edit; those already on the customer (mark 1) start checked. */
    public static void fillCustomInfoTags(FlowLayout layout, List<CustomInfoTagModel> models) {
        layout.removeAllViews();
        if (models == null) {
            return;
        }
        for (final CustomInfoTagModel model : models) {
            // The checked flag is reset from mark on every fill, so taps made before a refill are
            // lost and mark 1 wins again.
            model.setChecked(model.getMark() == 1);
            addCheckableChip(layout, model.getTagName(), model, model.isChecked(), new Toggle() {
                @Override
                public boolean toggle() {
                    model.setChecked(!model.isChecked());
                    return model.isChecked();
                }
            });
        }
    }

    /** Member tags of a feedback; each chip toggles its model's checked flag. */
    public static void fillFeedbackTags(FlowLayout layout, List<OuterFeedbackItemTagModel> models) {
        layout.removeAllViews();
        if (models == null) {
            return;
        }
        for (final OuterFeedbackItemTagModel model : models) {
            addCheckableChip(layout, model.getTagName(), model, model.isChecked(), new Toggle() {
                @Override
                public boolean toggle() {
                    model.setChecked(!model.isChecked());
                    return model.isChecked();
                }
            });
        }
    }

    private static void fillTextTags(FlowLayout layout, List<String> tags, int background, int textColor) {
        // Clearing first means that filling with an empty list, or a null one, leaves no chips.
        layout.removeAllViews();
        if (tags == null) {
            return;
        }
        for (String tag : tags) {
            TextView chip = newChip(layout.getContext(), tag);
            chip.setBackgroundResource(background);
            chip.setTextColor(textColor);
            layout.addView(chip);
        }
    }

    /** Flips a model's checked flag and returns the new state. */
    private interface Toggle {
        boolean toggle();
    }

    /**
     * The chip's tag is the model, so a caller can walk the layout's children and read each model
     * back.
     */
    private static void addCheckableChip(FlowLayout layout, String text, Object model, boolean checked, final Toggle toggle) {
        final TextView chip = newChip(layout.getContext(), text);
        chip.setTag(model);
        // Draws the starting state before any tap, so the chip matches the model from the start.
        showChecked(chip, checked);
        chip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chip is restyled from the value the toggle returns, which keeps the view in
                // step with the model's flag.
                showChecked(chip, toggle.toggle());
            }
        });
        layout.addView(chip);
    }

    private static TextView newChip(Context context, String text) {
        TextView chip = new TextView(context);
        chip.setText(text);
        // With no unit given, setTextSize takes the size in sp.
        chip.setTextSize(12);
        chip.setGravity(Gravity.CENTER);
        chip.setIncludeFontPadding(false);
        int padH = DisplayUtils.dpToPixels(context, 8);
        int padV = DisplayUtils.dpToPixels(context, 4);
        chip.setPadding(padH, padV, padH, padV);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only the right and bottom margins are set, so each chip has a 6 dp gap after it and
        // below its row.
        lp.setMargins(0, 0, DisplayUtils.dpToPixels(context, 6), DisplayUtils.dpToPixels(context, 6));
        chip.setLayoutParams(lp);
        return chip;
    }

    private static void showChecked(TextView chip, boolean checked) {
        // setSelected keeps the view's selected state in step for anything that reads it, while
        // the background and colour below set how the chip looks.
        chip.setSelected(checked);
        chip.setBackgroundResource(checked ? R.drawable.bg_tag_checked : R.drawable.bg_tag_unchecked);
        chip.setTextColor(checked ? COLOR_CHECKED : COLOR_UNCHECKED);
    }
}
