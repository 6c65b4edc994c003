/*
 * Shows a list of RingtoneItem rows, each with its name, a play icon and a more-options button.
 * Tapping a row starts playback through PlayToneClickListener, and the options button opens the
 * tone options dialog through ToneOptionsClickListener. Both listeners cast categoryListener to
 * the detail activity and read tones by the row position.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.DorviRex.Ringtone2021.R;

import java.util.ArrayList;

import app.ringtone.activities.OnCategorySelectedListener;
import app.ringtone.model.RingtoneItem;

public class ToneAdapter extends RecyclerView.Adapter {
	/**
	 * The click listeners use this only as the owning activity and cast it back to
	 * DetailRingtonesActivity.
	 */
	public OnCategorySelectedListener categoryListener;
	/**
	 * The adapter stores the list reference it was given, and getItemCount and both listeners read
	 * from that same object.
	 */
	public ArrayList<RingtoneItem> tones;
	public Context context;


	public ToneAdapter(Context context, ArrayList<RingtoneItem> tones, OnCategorySelectedListener listener) {
		this.context = context;
		this.tones = tones;
		this.categoryListener = listener;
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return new ToneViewHolder(LayoutInflater.from(context).inflate(R.layout.item_tone, parent, false));
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		ToneViewHolder viewHolder = (ToneViewHolder) holder;
		viewHolder.aliasView.setText(tones.get(position).name);
		// The icon is reset on each bind, whatever state the recycled row had before.
		viewHolder.playButton.setImageResource(R.drawable.ic_play);
		// The whole row starts playback, not only the play icon; the listeners are made new on
		// each bind so their position stays in step with the recycled holder.
		viewHolder.itemView.setOnClickListener(new PlayToneClickListener(this, position));
		viewHolder.moreButton.setOnClickListener(new ToneOptionsClickListener(this, position));

	}

	@Override
	public int getItemCount() {
		return tones.size();
	}

	public class ToneViewHolder extends RecyclerView.ViewHolder {
		public TextView aliasView;
		public ImageView playButton,moreButton;

		public ToneViewHolder(View itemView) {
			super(itemView);
			aliasView = itemView.findViewById(R.id.tonAlias);
			moreButton= itemView.findViewById(R.id.moreOptions);
			playButton = itemView.findViewById(R.id.playTone);
		}
	}
}
