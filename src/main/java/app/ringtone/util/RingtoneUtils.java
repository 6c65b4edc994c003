/*
 * Gathers static helpers for several jobs: parsing keyframe animations from a reader into typed
 * animation objects, blending colors in linear light, opening the app's store page, building the
 * built-in ringtone list and showing a simple alert dialog. Every parse helper delegates to
 * KeyframeListParser.parse; they differ only in value parser, scale factor and final flag. Color
 * blending converts each channel to a linear value, interpolates, then converts back to sRGB. The
 * dialog helper stores its builder and dialog in static fields, so each call replaces the
 * references left by the previous one.
 */
package app.ringtone.util;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.common.util.Helpers;
import app.lottie.model.animatable.ColorAnimation;
import app.lottie.model.animatable.NumberAnimation;
import app.lottie.model.animatable.PointAnimation;
import app.lottie.model.animatable.ScalarAnimation;
import app.lottie.parser.ColorValueParser;
import app.lottie.parser.KeyframeListParser;
import app.lottie.parser.NumberValueParser;
import app.lottie.parser.PointValueParser;
import app.lottie.parser.ScalarValueParser;
import app.lottie.parser.ValueParser;
import app.lottie.parser.json.AnimationReader;
import app.lottie.utils.ScreenUtils;
import app.lottie.value.KeyframeItem;
import app.lottie.LottieComposition;
import app.ringtone.model.RingtoneItem;

import com.DorviRex.Ringtone2021.R;
import com.safedk.android.utils.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class RingtoneUtils{
	
	/**
	 * Overwritten on every showDialog call, so only the most recent builder and dialog are kept.
	 */
	public static AlertDialog.Builder dialogBuilder;
  public static AlertDialog dialog;
	
	public static NumberAnimation loadAnimation(AnimationReader reader, LottieComposition composition) throws IOException {
		// Passes isDp as true, so parsed values are multiplied by the screen scale factor.
		return loadScaledAnimation(reader, composition, true);
	}
	
	public static NumberAnimation loadScaledAnimation(AnimationReader reader, LottieComposition composition, boolean isDp) throws IOException {
		// When isDp is true, each value is scaled by ScreenUtils.scale(). Otherwise a factor of 1
		// leaves values unchanged. The final flag is false, unlike in loadColorAnimation.
		return new NumberAnimation(KeyframeListParser.parse(reader, composition, isDp ? ScreenUtils.scale() : 1f, NumberValueParser.INSTANCE, false));
	}

	public static float toLinear(float value) {
		    // Converts an sRGB channel to linear light. Values at or below 0.04045 use the linear
		    // segment; larger ones use the 2.4 power curve, so 0.5 becomes about 0.214.
		    if (value <= 0.04045f) {
		      return value / 12.92f;
		    }
		    return (float) Math.pow((value + 0.055f) / 1.055f, 2.4f);
		  }
	public static int blendColors(float ratio, int color1, int color2) {
		    // Equal colors return immediately, which skips both conversions and any rounding
		    // drift.
		    if (color1 == color2) {
		      return color1;
		    }

		    // Alpha is only scaled to 0..1 and is not gamma-converted. The red, green and blue
		    // channels go through toLinear before mixing, so the blend happens in linear light.
		    float a1 = (color1 >> 24 & 0xff) / 255f;
		    float r1 = toLinear((color1 >> 16 & 0xff) / 255f);
		    float g1 = toLinear((color1 >> 8 & 0xff) / 255f);
		    float b1 = toLinear((color1 & 0xff) / 255f);
		    float a2 = (color2 >> 24 & 0xff) / 255f;
		    float r2 = toLinear((color2 >> 16 & 0xff) / 255f);
		    float g2 = toLinear((color2 >> 8 & 0xff) / 255f);
		    float b2 = toLinear((color2 & 0xff) / 255f);

		    float a = Helpers.interpolate(a2, a1, ratio, a1);
		    float r = Helpers.interpolate(r2, r1, ratio, r1);
		    float g = Helpers.interpolate(g2, g1, ratio, g1);
		    float b = Helpers.interpolate(b2, b1, ratio, b1);

		    // Converts each channel back to sRGB, scales it to 0..255, rounds it and packs the
		    // result as ARGB with alpha in the top byte.
		    return Math.round(a * 255f) << 24 | Math.round(toSrgb(r) * 255f) << 16 | Math.round(toSrgb(g) * 255f) << 8 | Math.round(toSrgb(b) * 255f);
		  }

		  public static float toSrgb(float c) {
		    // Inverse of toLinear. Small values use the linear segment and the rest use the 1/2.4
		    // power curve, so 0.214 returns about 0.5.
		    if (c <= 0.0031308f) {
		      return c * 12.92f;
		    }
		    return (float) (1.055f * Math.pow(c, 1f / 2.4f) - 0.055f);
		  }
	public static PointAnimation loadPointAnimation(AnimationReader reader, LottieComposition composition) throws IOException {
		// Point keyframes go through parseKeyframes with a factor of 1, so their values are not
		// multiplied by the screen scale.
		return new PointAnimation(parseKeyframes(reader, composition, PointValueParser.INSTANCE));
	}
	public static ScalarAnimation loadScalarAnimation(AnimationReader reader, LottieComposition composition) throws IOException {
		return new ScalarAnimation(parseKeyframes(reader, composition, ScalarValueParser.INSTANCE));
	}
	public static ColorAnimation loadColorAnimation(AnimationReader reader, LottieComposition composition) throws IOException {
		// Color keyframes pass the screen scale factor and set the final flag to true, the only
		// helper here that does so.
		return new ColorAnimation(KeyframeListParser.parse(reader, composition, ScreenUtils.scale(), ColorValueParser.INSTANCE, true));
	}
	
	public static <T> List<KeyframeItem<T>> parseKeyframes(AnimationReader reader, LottieComposition composition, ValueParser<T> valueParser) throws IOException {
		// Shared path for unscaled parsing, with a factor of 1 and the flag false. The value
		// parser passed in fixes the element type T.
		return KeyframeListParser.parse(reader, composition, 1f, valueParser, false);
	}
  public static boolean isNonEmpty(String string) {
    // A null argument throws NullPointerException. Only the empty string returns false; whitespace
    // counts as non-empty.
    return !string.isEmpty();
  }
	/**
	 * Opens the store listing for this app's own package. If no activity handles the market link,
	 * the web store page is opened once instead. A second ActivityNotFoundException reaches the
	 * caller.
	 */
	public static void openMarketPage(Context con) {
        try {
            Intent i = new Intent(Intent.ACTION_VIEW,
							Uri.parse("market://details?id=" + con.getPackageName()));
            // NEW_TASK lets the activity start from a context that is not an activity, such as the
            // application context.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivityLogged(con, i);
        } catch (ActivityNotFoundException e) {
            Intent i = new Intent(Intent.ACTION_VIEW,
							Uri.parse("https://play.google.com/store/apps/details?id=" + con.getPackageName()));
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivityLogged(con, i);
        }
    }
	
	public static final ArrayList<RingtoneItem> getRingtones() {
		  // Builds a new list on every call, so a caller can change it without affecting later
		  // calls. It holds 40 entries in insertion order, with titles numbered 1 to 40 that match
		  // resources m1 to m40.
		  ArrayList<RingtoneItem> list = new ArrayList<RingtoneItem>();
		  list.add(new RingtoneItem("XiaomiMi Ringtone 1", R.raw.m1, 0));
		  list.add(new RingtoneItem("XiaomiMi Ringtone 2", R.raw.m2, 0));
		  list.add(new RingtoneItem("XiaomiMi Ringtone 3", R.raw.m3, 0));
		  list.add(new RingtoneItem("XiaomiMi Ringtone 4", R.raw.m4, 0));
		  list.add(new RingtoneItem("XiaomiMi Ringtone 5", R.raw.m5, 0));
		  list.add(new RingtoneItem("XiaomiMi Ringtone 6", R.raw.m6, 0));
		  list.add(new RingtoneItem("XiaomiMi Ringtone 7", R.raw.m7, 0));
		  list.add(new RingtoneItem("XiaomiMi Ringtone 8", R.raw.m8, 0));
			list.add(new RingtoneItem("XiaomiMi Ringtone 9", R.raw.m9, 0));
		  list.add(new RingtoneItem("XiaomiMi Ringtone 10", R.raw.m10, 0));
		  list.add(new RingtoneItem("XiaomiMi Ringtone 11", R.raw.m11, 0));
	    list.add(new RingtoneItem("XiaomiMi Ringtone 12", R.raw.m12, 0));
		  list.add(new RingtoneItem("XiaomiMi Ringtone 13", R.raw.m13, 0));
		  list.add(new RingtoneItem("XiaomiMi Ringtone 14", R.raw.m14, 0));
		  list.add(new RingtoneItem("XiaomiMi Ringtone 15", R.raw.m15, 0));
		  list.add(new RingtoneItem("XiaomiMi Ringtone 16", R.raw.m16, 0));
		  list.add(new RingtoneItem("XiaomiMi Ringtone 17", R.raw.m17, 0));
		  list.add(new RingtoneItem("XiaomiMi Ringtone 18", R.raw.m18, 0));
		  list.add(new RingtoneItem("XiaomiMi Ringtone 19", R.raw.m19, 0));
		  list.add(new RingtoneItem("XiaomiMi Ringtone 20", R.raw.m20, 0));
		  
		  list.add(new RingtoneItem("XiaomiMi Ringtone 21", R.raw.m21, 0));
		  list.add(new RingtoneItem("XiaomiMi Ringtone 22", R.raw.m22, 0));
		  list.add(new RingtoneItem("XiaomiMi Ringtone 23", R.raw.m23, 0));
		  list.add(new RingtoneItem("XiaomiMi Ringtone 24", R.raw.m24, 0));
		  list.add(new RingtoneItem("XiaomiMi Ringtone 25", R.raw.m25, 0));
		  list.add(new RingtoneItem("XiaomiMi Ringtone 26", R.raw.m26, 0));
		  list.add(new RingtoneItem("XiaomiMi Ringtone 27", R.raw.m27, 0));
		  list.add(new RingtoneItem("XiaomiMi Ringtone 28", R.raw.m28, 0));
		  list.add(new RingtoneItem("XiaomiMi Ringtone 29", R.raw.m29, 0));

		  list.add(new RingtoneItem("XiaomiMi Ringtone 30", R.raw.m30, 0));
		  list.add(new RingtoneItem("XiaomiMi Ringtone 31", R.raw.m31, 0));
		  list.add(new RingtoneItem("XiaomiMi Ringtone 32", R.raw.m32, 0));
		  list.add(new RingtoneItem("XiaomiMi Ringtone 33", R.raw.m33, 0));
		  list.add(new RingtoneItem("XiaomiMi Ringtone 34", R.raw.m34, 0));
		  list.add(new RingtoneItem("XiaomiMi Ringtone 35", R.raw.m35, 0));
		  list.add(new RingtoneItem("XiaomiMi Ringtone 36", R.raw.m36, 0));
		  list.add(new RingtoneItem("XiaomiMi Ringtone 37", R.raw.m37, 0));
		  list.add(new RingtoneItem("XiaomiMi Ringtone 38", R.raw.m38, 0));
		  list.add(new RingtoneItem("XiaomiMi Ringtone 39", R.raw.m39, 0));
		  list.add(new RingtoneItem("XiaomiMi Ringtone 40", R.raw.m40, 0));

		  return list;
		}		
  public static void showDialog(Context ctx, String title, String content, boolean cancelable) {
        // A fresh builder is made on every call, and the static fields then point at this dialog.
        dialogBuilder = new AlertDialog.Builder(ctx);
        dialogBuilder.setTitle(title);
        dialogBuilder.setMessage(content);
        dialogBuilder.setCancelable(cancelable);
        // This single button closes the dialog even when cancelable is false, which blocks closing
        // it with back or an outside touch.
        dialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                dialog.cancel();
            }
        });
        dialog = dialogBuilder.create();
        // show needs a context that can host a window, such as an activity, and must run on the UI
        // thread.
        dialog.show();
    }

	public static void startActivityLogged(Context context, Intent intent) {
        // The fixed message is logged before every launch attempt, even when the intent turns out
        // to be null.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // A null intent returns quietly after logging, without starting anything.
        if (intent == null) return;

        // Can throw ActivityNotFoundException, and openMarketPage relies on that exception to
        // switch to its fallback.
        context.startActivity(intent);
	}
}
