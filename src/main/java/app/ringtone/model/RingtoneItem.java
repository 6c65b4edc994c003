/*
 * Plain holder that pairs a display name with a raw resource id.
 */
package app.ringtone.model;

public class RingtoneItem {
    public String name;
    public int resId;
    public RingtoneItem(String name, int resId, int category) {
      this.name = name;
      this.resId = resId;
    }
}
