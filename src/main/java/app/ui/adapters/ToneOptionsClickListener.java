/*
 * Opens the options dialog for one tone row. It stores the tapped item on the activity, inflates
 * custom_alert_ringtones and wires its three text buttons to listeners that each receive only the
 * detail activity.
 */
package app.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.ringtone.listeners.DetailDismissClickListener;
import app.ringtone.listeners.DetailInterstitialClickListener;
import app.ringtone.listeners.DetailSecondaryAdClickListener;

import com.DorviRex.Ringtone2021.R;
import com.DorviRex.Ringtone2021.activities.DetailRingtonesActivity;

import app.ringtone.model.RingtoneItem;

public class ToneOptionsClickListener implements View.OnClickListener {
	public final ToneAdapter adapter;
	public final int position;

	public ToneOptionsClickListener(ToneAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		DetailRingtonesActivity activity = (DetailRingtonesActivity) adapter.categoryListener;
		RingtoneItem selectedTone = adapter.tones.get(position);
		// Set before the dialog opens because the button listeners get only the activity, not this
		// position; RingtoneAdListener.onAdHidden reads resId from this field.
		activity.selectedTone = selectedTone;
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		View dialogView = LayoutInflater.from(activity).inflate(R.layout.custom_alert_ringtones, null, false);
		builder.setView(dialogView);
		TextView setterTone = dialogView.findViewById(R.id.setRingTone);
		TextView setterNotTone = dialogView.findViewById(R.id.setNotificationTone);
		TextView downloader = dialogView.findViewById(R.id.downloadTone);
		// The dialog is stored on the activity, replacing any earlier one, so code that holds only
		// the activity can reach it.
		activity.dialog = builder.create();
		setterTone.setOnClickListener(new DetailInterstitialClickListener(activity));
		setterNotTone.setOnClickListener(new DetailSecondaryAdClickListener(activity));
		downloader.setOnClickListener(new DetailDismissClickListener(activity));
		activity.dialog.show();
	}
}
