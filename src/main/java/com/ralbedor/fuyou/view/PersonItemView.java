/*
 * A row that shows a text, an icon and an optional divider taken from XML attributes. On tap, once
 * the user is logged in, it opens the activity whose class name is given in those attributes.
 */
package com.ralbedor.fuyou.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralbedor.fuyou.App;
import com.ralbedor.fuyou.R;

public class PersonItemView extends RelativeLayout {
    private String targetClassName = null;
    private boolean fromMain = false;

    public PersonItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        final View view = LayoutInflater.from(context).inflate(R.layout.persion_main_item, this);
        ButterKnife.bind(this, view);

        // Attributes are read by raw index into the PersonItemView styleable array: 4 is the text,
        // 1 the icon, 3 the from_main flag, 2 the divider switch and 0 the target class name.
        // Reordering that array changes which value each line reads.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PersonItemView);
        String text = a.getString(4);
        TextView textView = view.findViewById(R.id.persion_main_item_text);
        textView.setText(text);
        ImageView imageView = view.findViewById(R.id.persion_main_item_image);
        imageView.setImageDrawable(a.getDrawable(1));

        fromMain = a.getBoolean(3, false);
        boolean showDivider = a.getBoolean(2, false);
        View line = view.findViewById(R.id.main_item_line);
        if (showDivider) {
            line.setVisibility(VISIBLE);
        } else {
            line.setVisibility(GONE);
        }

        targetClassName = a.getString(0);
        // Recycled only after the last read, since the array must not be used once recycled.
        a.recycle();
    }

    @OnClick(R.id.layout_parent)
    public void gotoActivityAction(View view) {
        if (!App.getInstance().checkLogin(getContext())) {
            return;
        }

        // An empty or missing class name makes the tap do nothing beyond the login check. A name
        // that does not resolve to a class is printed and otherwise ignored.
        if (!TextUtils.isEmpty(targetClassName)) {
            try {
                Class c = Class.forName(targetClassName);
                Intent intent = new Intent(getContext(), c);
                intent.putExtra("from_main", fromMain);
                getContext().startActivity(intent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
