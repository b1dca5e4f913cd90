import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.FrameLayout;

import com.jh.a.AdPlatConfig;
import com.jh.a.InterstitialConfig;
import com.jh.a.NativeConfig;
import com.jh.a.SplashConfig;
import com.jh.adapters.NativeAdData;
import com.jh.c.InterstitialController;
import com.jh.c.NativeController;
import com.jh.c.SplashController;
import com.jh.d.InterstitialCallback;
import com.jh.d.NativeCallback;
import com.jh.d.SplashCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The app's part, under Robolectric: configs in code, a callback that prints each call, and the
 * three controllers over the stand-in network. Run: mvn -q test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

	/**
	 * The interstitial and splash callbacks share method names, so one body serves both, and the
	 * name prefix tells the controllers' lines apart.
	 */
	static class Printer implements InterstitialCallback, SplashCallback, NativeCallback {
		final String name;

		Printer(String name) {
			this.name = name;
		}

		public void onReceiveAdSuccess() {
			System.out.println(name + " onReceiveAdSuccess");
		}

		public void onReceiveAdFailed(String reason) {
			System.out.println(name + " onReceiveAdFailed " + reason);
		}

		public void onShowAd() {
			System.out.println(name + " onShowAd");
		}

		public void onClickAd() {
			System.out.println(name + " onClickAd");
		}

		public void onCloseAd() {
			System.out.println(name + " onCloseAd");
		}

		public void onReceiveNativeAdSuccess(List<NativeAdData> responses) {
			System.out.println(name + " onReceiveNativeAdSuccess " + responses.size() + " ads");
		}

		public void onReceiveNativeAdFailed(String reason) {
			System.out.println(name + " onReceiveNativeAdFailed " + reason);
		}
	}

	@Test
	public void run() {
		Context context = RuntimeEnvironment.getApplication();
		Looper looper = Looper.getMainLooper();

		InterstitialConfig intersConfig = new InterstitialConfig();
		intersConfig.adPlatDistribConfigs.add(new AdPlatConfig(1, 1, 70, "inters-a"));
		intersConfig.adPlatDistribConfigs.add(new AdPlatConfig(2, 1, 30, "inters-b"));
		intersConfig.adPlatDistribConfigs.add(new AdPlatConfig(3, 2, 0, ""));
		InterstitialController inters = new InterstitialController(intersConfig, context,
				new Printer("inters"));
		inters.load();
		shadowOf(looper).idle();
		for (int i = 0; i < 2; i++) {
			inters.show();
			shadowOf(looper).idle();
			inters.onBackPressed();
			shadowOf(looper).idle();
		}

		NativeConfig nativeConfig = new NativeConfig();
		nativeConfig.adPlatDistribConfigs.add(new AdPlatConfig(1, 1, 0, "native-a"));
		new NativeController(nativeConfig, context, new Printer("native")).requestAds(2);
		shadowOf(looper).idle();

		SplashConfig splashConfig = new SplashConfig();
		splashConfig.adPlatDistribConfigs.add(new AdPlatConfig(1, 1, 0, "splash-a"));
		SplashController splash = new SplashController(new FrameLayout(context), splashConfig,
				context, new Printer("splash"));
		splash.show();
		shadowOf(looper).idle();
		splash.onBackPressed();
	}
}
