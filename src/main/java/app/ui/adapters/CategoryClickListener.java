/*
 * Reloads the detail screen's tone list when a category item is pressed. It releases any player
 * that exists, records the chosen index in selectedCategory and replaces activity.tones with the
 * list for that index. It then asks the activity to rebuild its lists and scrolls the category
 * strip to the chosen item. Index 0 comes from RingtoneUtils.getRingtones, 1 and 2 are built here
 * from raw resources, and 3 to 7 get empty lists.
 */
package app.ui.adapters;

import android.view.View;

import com.DorviRex.Ringtone2021.R;
import com.DorviRex.Ringtone2021.activities.DetailRingtonesActivity;

import java.util.ArrayList;

import app.ringtone.model.RingtoneItem;
import app.ringtone.util.RingtoneUtils;

public class CategoryClickListener implements View.OnClickListener {

	public final CategoryAdapter adapter;
	public final int position;

	public CategoryClickListener(CategoryAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		// The cast needs the adapter's activity to be a DetailRingtonesActivity; any other
		// BaseRingtoneActivity throws ClassCastException here.
		DetailRingtonesActivity activity = (DetailRingtonesActivity) adapter.activity;
		int categoryIndex = position;
		// The player is released before the list changes, and only when one exists.
		if (activity.mediaPlayer != null) {
			activity.releaseMediaPlayer();
		}
		// This empties the old list object in place before the branches below assign a new one.
		// For an index above 7 no branch matches, so tones is left as this emptied list.
		activity.tones.clear();
		activity.selectedCategory = categoryIndex;
		if (categoryIndex == 0) {
			activity.tones = RingtoneUtils.getRingtones();
		} else if (categoryIndex == 1) {
			activity.tones = new ArrayList<>();
			// Each name is the alarm prefix plus its number, and the number matches the raw
			// resource, so item 1 uses a1; the third argument is 1 for all 16 alarm items.
			activity.tones.add(new RingtoneItem("XiaomiMi Alarm " + 1, R.raw.a1,1));
			activity.tones.add(new RingtoneItem("XiaomiMi Alarm " + 2, R.raw.a2,1));
			activity.tones.add(new RingtoneItem("XiaomiMi Alarm " + 3, R.raw.a3,1));
			activity.tones.add(new RingtoneItem("XiaomiMi Alarm " + 4, R.raw.a4,1));
			activity.tones.add(new RingtoneItem("XiaomiMi Alarm " + 5, R.raw.a5,1));
			activity.tones.add(new RingtoneItem("XiaomiMi Alarm " + 6, R.raw.a6,1));
			activity.tones.add(new RingtoneItem("XiaomiMi Alarm " + 7, R.raw.a7,1));
			activity.tones.add(new RingtoneItem("XiaomiMi Alarm " + 8, R.raw.a8,1));
			activity.tones.add(new RingtoneItem("XiaomiMi Alarm " + 9, R.raw.a9,1));
			activity.tones.add(new RingtoneItem("XiaomiMi Alarm " + 10, R.raw.a10,1));
			activity.tones.add(new RingtoneItem("XiaomiMi Alarm " + 11, R.raw.a11,1));
			activity.tones.add(new RingtoneItem("XiaomiMi Alarm " + 12, R.raw.a12,1));
			activity.tones.add(new RingtoneItem("XiaomiMi Alarm " + 13, R.raw.a13,1));
			activity.tones.add(new RingtoneItem("XiaomiMi Alarm " + 14, R.raw.a14,1));
			activity.tones.add(new RingtoneItem("XiaomiMi Alarm " + 15, R.raw.a15,1));
			activity.tones.add(new RingtoneItem("XiaomiMi Alarm " + 16, R.raw.a16,1));
		} else if (categoryIndex == 2) {
			activity.tones = new ArrayList<>();
			// Notification items follow the same pattern with 20 entries, resources n1 to n20, and
			// 2 as the third argument.
			activity.tones.add(new RingtoneItem("XiaomiMi Notification " + 1, R.raw.n1,2));
			activity.tones.add(new RingtoneItem("XiaomiMi Notification " + 2, R.raw.n2,2));
			activity.tones.add(new RingtoneItem("XiaomiMi Notification " + 3, R.raw.n3,2));
			activity.tones.add(new RingtoneItem("XiaomiMi Notification " + 4, R.raw.n4,2));
			activity.tones.add(new RingtoneItem("XiaomiMi Notification " + 5, R.raw.n5,2));
			activity.tones.add(new RingtoneItem("XiaomiMi Notification " + 6, R.raw.n6,2));
			activity.tones.add(new RingtoneItem("XiaomiMi Notification " + 7, R.raw.n7,2));
			activity.tones.add(new RingtoneItem("XiaomiMi Notification " + 8, R.raw.n8,2));
			activity.tones.add(new RingtoneItem("XiaomiMi Notification " + 9, R.raw.n9,2));
			activity.tones.add(new RingtoneItem("XiaomiMi Notification " + 10, R.raw.n10,2));
			activity.tones.add(new RingtoneItem("XiaomiMi Notification " + 11, R.raw.n11,2));
			activity.tones.add(new RingtoneItem("XiaomiMi Notification " + 12, R.raw.n12,2));
			activity.tones.add(new RingtoneItem("XiaomiMi Notification " + 13, R.raw.n13,2));
			activity.tones.add(new RingtoneItem("XiaomiMi Notification " + 14, R.raw.n14,2));
			activity.tones.add(new RingtoneItem("XiaomiMi Notification " + 15, R.raw.n15,2));
			activity.tones.add(new RingtoneItem("XiaomiMi Notification " + 16, R.raw.n16,2));
			activity.tones.add(new RingtoneItem("XiaomiMi Notification " + 17, R.raw.n17,2));
			activity.tones.add(new RingtoneItem("XiaomiMi Notification " + 18, R.raw.n18,2));
			activity.tones.add(new RingtoneItem("XiaomiMi Notification " + 19, R.raw.n19,2));
			activity.tones.add(new RingtoneItem("XiaomiMi Notification " + 20, R.raw.n20,2));

		} else if (categoryIndex == 3) {
			// Categories 3 to 7 each get a fresh empty list, so the tone list shows no rows for
			// them.
			activity.tones = new ArrayList<>();

		} else if (categoryIndex == 4) {
			activity.tones = new ArrayList<>();

		} else if (categoryIndex == 5) {
			activity.tones = new ArrayList<>();

		} else if (categoryIndex == 6) {
			activity.tones = new ArrayList<>();

		} else if (categoryIndex == 7) {
			activity.tones = new ArrayList<>();
		}
		// The rebuild comes after tones is replaced so the views are built from the new list
		// object; the scroll uses the category index as the strip position.
		activity.setupRecyclerViews();
		activity.categoriesView.scrollToPosition(categoryIndex);
	}
}
