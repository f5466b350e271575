/*
 * Shows the caller's list of tools, not a copy, one inflated home_tool_item per entry; each bind
 * sets the name, picks an icon source and wires a click that passes that entry to the listener.
 * Changes to the list show only after the usual RecyclerView notify calls.
 */
package com.ralbedor.fuyou.widget.viewpagerindicator;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirenia.basictools.mvp.model.ToolData;
import com.ralbedor.fuyou.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The home tool grid: each tool's icon and name; a tap hands the tool to the listener. An icon is
 * an image URL, or a drawable id written in digits.
 */
public class ToolGridAdapter extends RecyclerView.Adapter<ToolGridAdapter.ToolHolder> {
    private final Context context;
    private final ArrayList<ToolData> tools;
    private ToolClickListener toolClickListener;

    public ToolGridAdapter(Context context, ArrayList<ToolData> tools) {
        this.context = context;
        this.tools = tools;
    }

    public void setToolClickListener(ToolClickListener toolClickListener) {
        this.toolClickListener = toolClickListener;
    }

    @Override
    public ToolHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ToolHolder(LayoutInflater.from(context).inflate(R.layout.home_tool_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ToolHolder holder, int position) {
        final ToolData tool = tools.get(position);
        holder.name.setText(tool.getName());
        // The isEmpty test has to come first: isDigitsOnly reports true for an empty string, on
        // which parseInt would throw. An icon "123" is used as drawable id 123, and digits beyond
        // the int range throw NumberFormatException.
        if (!TextUtils.isEmpty(tool.getIcon()) && TextUtils.isDigitsOnly(tool.getIcon())) {
            holder.icon.setImageResource(Integer.parseInt(tool.getIcon()));
        } else if (!TextUtils.isEmpty(tool.getIcon())) {
            // With a null or empty icon neither branch runs, and the ImageView keeps whatever it
            // already shows.
            Picasso.with(context).load(tool.getIcon()).into(holder.icon);
        }
        // The tool is captured at bind time while the listener is read at tap time, so a listener
        // set after binding still receives taps.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (toolClickListener != null) {
                    toolClickListener.onToolClick(tool);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return tools.size();
    }

    static class ToolHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        ToolHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.home_tool_item_icon);
            name = itemView.findViewById(R.id.home_tool_item_name);
        }
    }

    public interface ToolClickListener {
        void onToolClick(ToolData data);
    }
}
