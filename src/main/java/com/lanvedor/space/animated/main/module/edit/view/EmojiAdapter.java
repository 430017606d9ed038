/*
 * Lists the strings in emojis as one text item each and gives each item an EmojiClickListener
 * holding this adapter and that string. emojis must be set before the RecyclerView asks for the
 * count, because getItemCount reads its length.
 */
package com.lanvedor.space.animated.main.module.edit.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvedor.space.animated.R;

import d9.EmojiClickListener;
import d9.EmojiViewHolder;

import app.sticker.util.StickerTaskHelper;

public class EmojiAdapter extends RecyclerView.Adapter {
    public String[] emojis;

    public StickerTaskHelper stickerTaskHelper;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View asView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_emoji_item_layout, parent, false);
        EmojiViewHolder emojiViewHolder = new EmojiViewHolder(asView);
        emojiViewHolder.emojiText = asView.findViewById(R.id.emoji_tv);
        return emojiViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        EmojiViewHolder emojiViewHolder = (EmojiViewHolder) holder;
        String emoji = emojis[position];
        emojiViewHolder.emojiText.setText(emoji);
        // The listener captures the string itself rather than the position, so a click reports the
        // emoji that was bound to that item.
        emojiViewHolder.itemView.setOnClickListener(new EmojiClickListener(this, emoji));
    }

    @Override
    public int getItemCount() {
        return emojis.length;
    }

}
