/*
 * Binds an array of category names to horizontal list items and draws the item at selectedPosition
 * with a different background. Each bound item gets a CategoryClickListener carrying its position,
 * and that listener reloads the tone list on the detail screen.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.DorviRex.Ringtone2021.R;

import app.ringtone.activities.BaseRingtoneActivity;

public class CategoryAdapter extends RecyclerView.Adapter {
	public BaseRingtoneActivity activity;
	public String[] categories;
	/**
	 * Set at construction; onBindViewHolder compares each position against it, and this class
	 * never changes it.
	 */
	public int selectedPosition;
	public Context context;

	public CategoryAdapter(Context context, String[] categories, BaseRingtoneActivity activity, int selectedPosition) {
		this.context = context;
		this.categories = categories;
		this.activity=activity;
		this.selectedPosition=selectedPosition;
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return new CategoryViewHolder(LayoutInflater.from(context).inflate(R.layout.item_horizontal, parent, false));
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
		viewHolder.categoryName.setText(categories[position]);
		// The position equal to selectedPosition gets create_card and every other position gets
		// rounded_rectangle, so with selectedPosition 2 only the third item differs.
		viewHolder.categoryLayout.setBackgroundResource(selectedPosition==position?R.drawable.create_card:R.drawable.rounded_rectangle);
		viewHolder.categoryName.setTextColor(context.getResources().getColor(R.color.white));
		// A new listener is made on every bind, so the captured position matches the item this
		// recycled holder currently shows.
		viewHolder.categoryLayout.setOnClickListener(new CategoryClickListener(this, position));

	}

	@Override
	public int getItemCount() {
		return categories.length;
	}

	public class CategoryViewHolder extends RecyclerView.ViewHolder {
		public TextView categoryName;
		public LinearLayout categoryLayout;

		public CategoryViewHolder(View itemView) {
			super(itemView);
			categoryName = itemView.findViewById(R.id.toneCategory);
			categoryLayout = itemView.findViewById(R.id.toneCategoryLL);
		}
	}


}
