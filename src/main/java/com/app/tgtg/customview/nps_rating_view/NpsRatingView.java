package com.app.tgtg.customview.nps_rating_view;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.tgtg.R;

import java.util.List;

import app.item.view.NpsRatingViewListener;
import nps.NpsItem;

/**
 * The rating row of the NPS card.
 */
public class NpsRatingView extends LinearLayout {
    public NpsRatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the question for the order at [position] of [items] with a button per score (0 to 10);
     * a tap stores the score on the item and hands it to [listener].
     */
    public void bind(List<NpsItem> items, int position, NpsRatingViewListener listener) {
        removeAllViews();
        setOrientation(VERTICAL);
        if (position < 0 || position >= items.size()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        NpsItem item = items.get(position);
        TextView question = new TextView(getContext());
        question.setText(R.string.manufacturer_nps_question);
        addView(question);
        LinearLayout scores = new LinearLayout(getContext());
        for (int score = 0; score <= 10; score++) {
            Button button = new Button(getContext());
            button.setText(String.valueOf(score));
            final int chosen = score;
            button.setOnClickListener(v -> {
                item.setNpsScore(chosen);
                listener.onRated(item, position);
            });
            scores.addView(button);
        }
        addView(scores);
    }
}
