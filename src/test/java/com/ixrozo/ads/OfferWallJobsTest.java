package com.ixrozo.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Environment;

import com.sun.net.httpserver.HttpServer;
import com.velrevex.activity.Device;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;

import java.net.InetSocketAddress;
import java.util.Arrays;

/** An offer app handed in by the ad SDK (stand-in): its download, run-time credit, install and open. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OfferWallJobsTest {

	private static final String PKG = "com.example.offer";
	private HttpServer http;
	private String base;
	private Application app;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// the offer's link redirects to the apk, as an ad server's tracking link does
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/go", ex -> {
			ex.getResponseHeaders().add("Location", "/files/offer.apk");
			ex.sendResponseHeaders(302, -1);
			ex.close();
		});
		http.start();
		base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
		AdsManager.getInstance().openAds(app, "1001", "HT");
	}

	@After
	public void tearDown() {
		http.stop(0);
	}

	private JSONObject offer() throws Exception {
		return new JSONObject().put("appSize", "1M").put("appId", "77").put("appIcon", "").put("appDownloadUrl", base + "go")
				.put("taskType", "r").put("appDes", "").put("appSort", 1).put("appPackage", PKG).put("appName", "Offer")
				.put("appDetail", "").put("appVersion", "1.0").put("appAwords", "1").put("runTime", 5000);
	}

	private DownloadManager.Request awaitRequest() throws Exception {
		ShadowDownloadManager dm = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
		// the download thread sends the list update right after saving the id
		Device.waitFor(() -> shadowOf(app).getBroadcastIntents().stream()
				.anyMatch(b -> "com.ixrozo.adsdk.update.applist".equals(b.getAction())));
		return dm.getRequest(app.getSharedPreferences("com.ixrozo.adsdk.appdata", 0).getLong("downloadid." + PKG, -1));
	}

	private void install() {
		PackageInfo pi = new PackageInfo();
		pi.packageName = PKG;
		shadowOf(app.getPackageManager()).installPackage(pi);
		ResolveInfo ri = new ResolveInfo();
		ri.activityInfo = new ActivityInfo();
		ri.activityInfo.packageName = PKG;
		ri.activityInfo.name = PKG + ".Main";
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(PKG), ri);
	}

	@Test
	public void offerDownloadsThroughItsRedirectEarnsItsRunTimeInstallsAndOpens() throws Exception {
		AppInfo info = AppInfo.fromJson(offer());
		info.download(app);
		DownloadManager.Request request = awaitRequest();
		assertEquals(base + "files/offer.apk", shadowOf(request).getUri().toString());
		shadowOf(request).setStatus(DownloadManager.STATUS_PAUSED);
		assertEquals("暂停", info.getStatusText(app));
		assertTrue(shadowOf(app).getBroadcastIntents().stream()
				.anyMatch(i -> "com.ixrozo.adsdk.update.applist".equals(i.getAction())));

		int done = AdsManager.getInstance().doneApps.size();
		info.advanceRunTime(app);
		assertEquals(Arrays.asList("77"), AdsManager.getInstance().doneApps.subList(done, AdsManager.getInstance().doneApps.size()));

		shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
		info.getStatus(app);
		info.installApk(app);
		assertEquals("application/vnd.android.package-archive", shadowOf(app).getNextStartedActivity().getType());

		install();
		assertEquals("打开", info.getStatusText(app));
		info.launchApp(app);
		assertEquals(PKG + ".Main", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void olderAppDataVersionTakesTheSamePathsThroughTheOneEntryPoint() throws Exception {
		AppData data = AppData.dataFromJSON(offer());
		data.download(app);
		assertEquals(base + "files/offer.apk", shadowOf(awaitRequest()).getUri().toString());
		int done = AdsManager.getInstance().doneApps.size();
		data.addRuntime(app, 5000);
		assertEquals(Arrays.asList("77"), AdsManager.getInstance().doneApps.subList(done, AdsManager.getInstance().doneApps.size()));
		install();
		assertEquals("打开", data.getStateString(app));
		data.openApp(app);
		assertEquals(PKG + ".Main", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void offerApkIsKeptInTheAppsOwnFolderAndTheAppOpensThroughItsLauncherEntry() throws Exception {
		JSONObject apk = offer().put("appDownloadUrl", base + "files/offer.apk");
		String own = app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/" + PKG + ".apk";
		AppInfo info = AppInfo.fromJson(apk);
		info.download(app);
		assertEquals(own, shadowOf(awaitRequest()).getDestination().getPath());
		AppData data = AppData.dataFromJSON(apk);
		data.download(app);
		assertEquals(own, shadowOf(awaitRequest()).getDestination().getPath());

		install();
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		info.launchApp(app);
		assertNull(launcher.matchCategories(shadowOf(app).getNextStartedActivity().getCategories()));
		data.openApp(app);
		assertNull(launcher.matchCategories(shadowOf(app).getNextStartedActivity().getCategories()));
	}
}
