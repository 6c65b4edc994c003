package app.ringtone.activities;

/**
 * Marks the activity that hosts the tone list. ToneAdapter holds it, and its click listeners cast
 * it to DetailRingtonesActivity.
 */
public interface OnCategorySelectedListener {
}
