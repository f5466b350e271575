/*
 * Inflates its own layout and gives the list a vertical LinearLayoutManager. The dismiss text
 * hides the whole panel. showPicker makes the panel visible, sets the title and installs a new
 * ClassifyPicker adapter with the items and listener. It then slides the content view up into
 * place. Besides the dismiss text, hiding after a pick is up to the listener.
 */
package com.prirenia.basictools.weight;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirenia.basictools.ClassifyPicker;
import com.prirenia.basictools.R;
import com.prirenia.basictools.utils.StringUtils;

import java.util.List;

/**
 * A panel that slides up with a titled list to pick one label from. The listener hides it.
 */
public class HealthBookAddRecyclerView extends RelativeLayout {

    private final View mShowView;
    private final RecyclerView mRecyclerView;
    private final TextView mTitleText;

    public HealthBookAddRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated into this panel, so the findViewById calls below find its
        // children.
        LayoutInflater.from(context).inflate(R.layout.health_book_add_recycler, this);
        mShowView = findViewById(R.id.health_book_add_recycler_show);
        mRecyclerView = findViewById(R.id.health_book_add_recycler_recycler);
        mTitleText = findViewById(R.id.health_book_add_recycler_text_title);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        findViewById(R.id.health_book_add_recycler_text_dismiss).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides this whole panel, not just the sliding content.
                setVisibility(GONE);
            }
        });
    }

    public void showPicker(ClassifyPicker.ClassifyListener listener, String title, List<String> items) {
        setVisibility(VISIBLE);
        mTitleText.setText(title);
        // A new adapter on each call replaces the previous items and listener.
        mRecyclerView.setAdapter(new ClassifyPicker(items, listener));
        // The content starts 100 dp below its place and moves up to its laid-out position over 300
        // ms.
        ObjectAnimator.ofFloat(mShowView, "translationY", StringUtils.dipToPx(getContext(), 100.0F), 0).setDuration(300).start();
    }
}
