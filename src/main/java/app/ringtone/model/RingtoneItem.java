package app.ringtone.model;

public class RingtoneItem {
    public String name;
    public int resId;
    /**
     * The third argument is accepted but never stored.
     */
    public RingtoneItem(String s, int r, int i) {
      name = s;
      resId = r;
    }
}
