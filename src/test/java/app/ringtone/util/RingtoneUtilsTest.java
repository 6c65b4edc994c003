/*
 * Tests RingtoneUtils: blending colours in linear light, loaders that read animated properties
 * into keyframe lists, the fallback from the market link to the web store, the message dialog, the
 * text check and the fixed ringtone list.
 */
package app.ringtone.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ActivityNotFoundException;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Looper;

import com.DorviRex.Ringtone2021.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.StringReader;
import java.util.List;

import app.lottie.LottieComposition;
import app.lottie.parser.json.AnimationReader;
import app.lottie.utils.ScreenUtils;
import app.lottie.value.KeyframeItem;
import app.ringtone.model.RingtoneItem;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class RingtoneUtilsTest {
    /**
     * Only startFrame matters here: plain values are stamped at it.
     */
    private final LottieComposition composition = new LottieComposition();

    private static AnimationReader json(String text) {
        return new AnimationReader(new StringReader(text));
    }

    @Test
    public void blendsInLinearLight() {
        // Blending a colour with itself gives it back at any fraction.
        assertEquals(0x12345678, RingtoneUtils.blendColors(0.3f, 0x12345678, 0x12345678));
        // alpha is blended directly; the channels meet at linear 0.5, which is 0xBC in sRGB
        assertEquals(0x80BCBCBC, RingtoneUtils.blendColors(0.5f, 0x00000000, 0xFFFFFFFF));
        // Through the sRGB curve, ((0.5 + 0.055) / 1.055)^2.4 is about 0.214.
        assertEquals(0.214f, RingtoneUtils.toLinear(0.5f), 0.001f);
        // Converting back must restore 0.5, so the two conversions are inverses.
        assertEquals(0.5f, RingtoneUtils.toSrgb(RingtoneUtils.toLinear(0.5f)), 0.0001f);
        // Values this small use the linear part of the curve, c / 12.92.
        assertEquals(0.02f / 12.92f, RingtoneUtils.toLinear(0.02f), 1e-6f);
    }

    @Test
    public void readsPlainValuesAndKeyframeLists() throws Exception {
        assertEquals(2f, ScreenUtils.scale(), 0f);
        // Plain values are expected at this frame.
        composition.startFrame = 10;
        // The "a" key is skipped, and 7 is scaled by density 2 to 14.
        List<KeyframeItem<Float>> plain = RingtoneUtils.loadAnimation(json("{\"a\": 0, \"k\": 7}"), composition).keyframes;
        assertEquals(1, plain.size());
        assertEquals(10f, plain.get(0).startFrame, 0f);
        assertEquals(14f, plain.get(0).startValue, 0f);
        assertEquals(14f, plain.get(0).endValue, 0f);
        // With false, the array form [7] comes back unscaled as 7, not 14.
        assertEquals(7f, RingtoneUtils.loadScaledAnimation(json("{\"k\": [7]}"), composition, false).keyframes.get(0).startValue, 0f);

        // The scalar loader leaves values unscaled.
        List<KeyframeItem<Float>> list = RingtoneUtils.loadScalarAnimation(json(
                "{\"a\": 1, \"k\": [{\"t\": 0, \"s\": [1], \"e\": [3]}, {\"t\": 30, \"s\": [5]}, {\"t\": 60, \"s\": [9]}]}"), composition).keyframes;
        assertEquals(3, list.size());
        assertEquals(30f, list.get(1).startFrame, 0f);
        // An explicit "e" is kept: 3.
        assertEquals(3f, list.get(0).endValue, 0f);
        // A keyframe without "e" ends at the next keyframe's start, 9.
        assertEquals(9f, list.get(1).endValue, 0f);
        // The last keyframe has no successor, so its end stays null.
        assertNull(list.get(2).endValue);

        PointF point = RingtoneUtils.loadPointAnimation(json("{\"k\": [{\"t\": 0, \"s\": [3, 4]}]}"), composition)
                .keyframes.get(0).startValue;
        // The point comes back as [3, 4], unscaled.
        assertEquals(new PointF(3, 4), point);
        // Red 1 becomes 255 and alpha 0.5 rounds from 127.5 to 128 (0x80), giving 0x80FF0000.
        assertEquals(0x80FF0000, (int) RingtoneUtils.loadColorAnimation(json("{\"k\": [1, 0, 0, 0.5]}"), composition)
                .keyframes.get(0).startValue);
    }

    @Test
    public void opensTheWebStorePageWhenNothingHandlesTheMarketLink() {
        // A one-element array lets the anonymous context record what was started.
        Intent[] started = new Intent[1];
        // The first startActivity throws, as if no app handled the market link, and the second
        // records its intent.
        ContextWrapper noStore = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public void startActivity(Intent intent) {
                if (started[0] == null) {
                    started[0] = new Intent();
                    throw new ActivityNotFoundException();
                }
                started[0] = intent;
            }
        };
        RingtoneUtils.openMarketPage(noStore);
        // The fallback is the web store page for this package.
        assertEquals("https://play.google.com/store/apps/details?id=com.DorviRex.Ringtone2021", started[0].getDataString());
        // The fallback intent must carry FLAG_ACTIVITY_NEW_TASK.
        assertTrue((started[0].getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // A null intent starts nothing, and no exception escapes.
        RingtoneUtils.startActivityLogged(RuntimeEnvironment.getApplication(), null);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void showsADialogThatOkCloses() {
        // showDialog keeps the dialog it shows in the static RingtoneUtils.dialog, which the
        // checks below read.
        RingtoneUtils.showDialog(Robolectric.setupActivity(android.app.Activity.class), "Title", "Text", false);
        assertEquals("Text", shadowOf(RingtoneUtils.dialog).getMessage());
        assertTrue(RingtoneUtils.dialog.isShowing());
        RingtoneUtils.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the click's handling finish before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(RingtoneUtils.dialog.isShowing());
    }

    @Test
    public void checksTextAndListsTheFortyRingtones() {
        assertFalse(RingtoneUtils.isNonEmpty(""));
        // Only length counts: "" is empty, but a single space is not.
        assertTrue(RingtoneUtils.isNonEmpty(" "));
        List<RingtoneItem> tones = RingtoneUtils.getRingtones();
        assertEquals(40, tones.size());
        assertEquals("XiaomiMi Ringtone 40", tones.get(39).name);
        // The 40th entry uses raw resource m40.
        assertEquals(R.raw.m40, tones.get(39).resId);
    }
}
