/*
 * Shows each entry of names as a RadioButton row and keeps one selected index. Tapping a row makes
 * it the selection, rebinds all rows so only that row stays checked, and passes the new index to
 * the OptionsInterface callback. The caller supplies the list, the starting index and the
 * callback, and the adapter only reads the list.
 */
package com.cz.legazy.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cz.laxyplayer.R;

import java.util.List;

/**
 * One row per subtitle or audio track name, with the selected row marked. A tap marks the row
 * and reports its position.
 */
public class SubtitleAudioTrackAdapter extends RecyclerView.Adapter<SubtitleAudioTrackAdapter.ViewHolder> {

    private final Context context;
    private final List<String> names;
    /**
     * The only state that changes after construction: it starts as the caller's index and is
     * replaced on each tap.
     */
    private int selectedPosition;
    private final OptionsInterface optionsInterface;

    public SubtitleAudioTrackAdapter(Context context, List<String> names, int selectedPosition, OptionsInterface optionsInterface) {
        this.context = context;
        this.names = names;
        this.selectedPosition = selectedPosition;
        this.optionsInterface = optionsInterface;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_subtitle_audio_track, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.rbName.setText(names.get(position));
        // The check is recomputed on every bind, so a recycled holder does not keep the check of
        // the row it showed before.
        holder.rbName.setChecked(position == selectedPosition);
        holder.rbName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the tap happens, not captured at bind time, because
                // the holder may have been rebound to another row since.
                selectedPosition = holder.getAdapterPosition();
                // Rebinding every row clears the old check, since each row's state comes only from
                // selectedPosition.
                notifyDataSetChanged();
                optionsInterface.onClick(selectedPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        RadioButton rbName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rbName = itemView.findViewById(R.id.rb_name);
        }
    }

    public interface OptionsInterface {
        void onClick(Integer value);
    }
}
