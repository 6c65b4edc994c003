package app.lottie;

import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;

import java.util.concurrent.Callable;

public class AssetLoadTask implements Callable {
	
	public final String assetName;
	public final LottieAnimationView animationView;
	
	public AssetLoadTask(final LottieAnimationView lottieAnimationView, final String assetName) {
		this.animationView = lottieAnimationView;
		this.assetName = assetName;
	}

	@Override
	public Object call() throws Exception {
		if (animationView.cacheComposition) {
			Context context = animationView.getContext();
			// The key is the asset name with an "asset_" prefix, e.g. "anim.json" becomes
			// "asset_anim.json". A null key is used when cacheComposition is false.
			final String cacheKey = "asset_" + assetName;
			return CompositionLoader.loadAsset(context, assetName, cacheKey);
		}
		return CompositionLoader.loadAsset(animationView.getContext(), assetName, null);
	}
}
