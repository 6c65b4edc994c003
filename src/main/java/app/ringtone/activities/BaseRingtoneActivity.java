package app.ringtone.activities;

/**
 * Marks the activity that hosts the category strip. CategoryAdapter holds it, and its click
 * listener casts it to DetailRingtonesActivity.
 */
public interface BaseRingtoneActivity {
}
