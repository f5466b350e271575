/*
 * Binds a list of AudioData rows from item_music and passes row taps to an OnItemClickListener.
 * The selected row gets the dark primary color and a visible playing icon. onCreateViewHolder and
 * onBindViewHolder forward to the public create and bind methods, and setSelectedPosition moves
 * the mark and rebinds every row.
 */
package com.example.perunimodule.adapter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.perunimodule.R;
import com.prirenia.basictools.mvp.model.home.AudioData;

import java.util.ArrayList;
import java.util.List;

public class AudioAdapter extends RecyclerView.Adapter {

    List<AudioData> items = new ArrayList<>();
    private LayoutInflater inflater;
    Context context;
    OnItemClickListener listener;

    /**
     * Index of the highlighted row; a value that matches no index highlights nothing.
     */
    private int selectedPosition;

    @SuppressLint("ResourceAsColor")
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns what createAudioViewHolder
        // builds.
        bindAudioViewHolder((AudioViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAudioViewHolder(parent, viewType);
    }

    public AudioAdapter(Context context, List<AudioData> items, int selectedPosition) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
        this.selectedPosition = selectedPosition;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // A full refresh rebinds both the old and the new selected row, along with every row's
        // click listener.
        notifyDataSetChanged();
    }

    public AudioViewHolder createAudioViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_music, parent, false);
        AudioViewHolder vh = new AudioViewHolder(view);
        vh.nameView = view.findViewById(R.id.tv_name);
        vh.playingView = view.findViewById(R.id.iv_playing);
        vh.singerView = view.findViewById(R.id.tv_singer);
        return vh;
    }

    @SuppressLint("ResourceAsColor")
    @TargetApi(Build.VERSION_CODES.M)
    public void bindAudioViewHolder(AudioViewHolder holder, final int position) {
        // Both branches set the colors and the icon visibility, since a recycled holder keeps
        // whatever a previous row set.
        if (position == selectedPosition) {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
            holder.singerView.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
            holder.playingView.setVisibility(View.VISIBLE);
        } else {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.text_gray));
            holder.singerView.setTextColor(context.getResources().getColor(R.color.text_dark));
            holder.playingView.setVisibility(View.GONE);
        }

        // The name gets a trailing "--", and the singer view shows getDuration.
        holder.nameView.setText(items.get(position).getName()+"--");
        holder.singerView.setText(items.get(position).getDuration());

        // Each bind installs a listener that reports the position captured at this bind.
        // setOnItemClickListener must have been called before the first tap, since onClick calls
        // the listener directly.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
            }
        });

    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public class AudioViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        private TextView nameView;
        private ImageView playingView;
        private TextView singerView;

        public AudioViewHolder(View itemView) {
            super(itemView);
        }

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }



}
