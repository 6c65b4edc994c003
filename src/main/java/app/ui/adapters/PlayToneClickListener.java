/*
 * Plays a preview of the tone at a given row when that row is tapped, replacing any player the
 * detail activity already holds.
 */
package app.ui.adapters;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.Toast;

import com.DorviRex.Ringtone2021.activities.DetailRingtonesActivity;

import app.ringtone.model.RingtoneItem;

public class PlayToneClickListener implements View.OnClickListener {
	public final ToneAdapter adapter;
	public final int position;

	public PlayToneClickListener(ToneAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		// categoryListener must be the DetailRingtonesActivity itself for this cast to succeed.
		DetailRingtonesActivity activity = (DetailRingtonesActivity) adapter.categoryListener;
		RingtoneItem selectedTone = adapter.tones.get(position);
		if (activity.mediaPlayer != null) {
			activity.releaseMediaPlayer();
		}
		int resId = selectedTone.resId;
		try {
			// MediaPlayer.create returns null when the resource cannot be prepared; start on null
			// then throws, and the catch shows the exception message in a toast.
			activity.mediaPlayer = MediaPlayer.create(activity, resId);
			activity.mediaPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(activity, "error due to" + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}
}
