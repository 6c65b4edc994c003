package app.lottie;

import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;

import java.util.concurrent.Callable;

public class ResourceLoadTask implements Callable {

	public final int resId;
	public final LottieAnimationView animationView;

	public ResourceLoadTask(final LottieAnimationView v, final int resId) {
		this.animationView = v;
		this.resId = resId;
	}

	/**
	 * When the view's cacheComposition flag is set, the result is loaded under a key from
	 * rawResKey. Otherwise a null key is passed.
	 */
	@Override
	public Object call() throws Exception {
		if (animationView.cacheComposition) {
			Context context = animationView.getContext();
			return CompositionLoader.loadRawRes(context, resId, CompositionLoader.rawResKey(context, resId));

		}
		return CompositionLoader.loadRawRes(animationView.getContext(), resId, null);
	}
}
