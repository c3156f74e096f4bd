/*
 * Imports a user's activities from the tracker's web API into the app's own run store, after an
 * OAuth login shown in a WebView. initialize stores the collaborators and opens RunkeeperAuth,
 * which reuses a saved token or catches the redirect to the callback URL and trades its code for a
 * token. The token sits in a static field guarded by tokenLock, and getToken blocks its callers
 * until a token is published. Each import runs on its own thread: it requests activities from the
 * start of a window up to today, hands each page to importActivityPage and follows "next" links
 * through importRunPages. importActivityPage fetches each qualifying activity, converts it to a
 * Run and inserts it, then waits on a per-page latch before asking the syncer for the latest
 * tracker run.
 */
package co.seldarel.squadr.trackers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.accessmodels.RunAccessModel;
import co.seldarel.squadr.accessmodels.SRRouter;
import co.seldarel.squadr.accessmodels.trackers.RunkeeperService;
import co.seldarel.squadr.accessmodels.trackers.TrackerServices;
import co.seldarel.squadr.data.models.company.CompanyActivities;
import co.seldarel.squadr.managers.ResourceResolver;
import co.seldarel.squadr.models.combined.RunResponse;
import co.seldarel.squadr.models.run.Run;
import co.seldarel.squadr.models.runner.User;
import co.seldarel.squadr.models.runner.UserProfile;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.models.trackers.RunKeeperRun;
import co.seldarel.squadr.accessmodels.trackers.SyncCallback;
import co.seldarel.squadr.util2.PreferencesHelper;
import co.seldarel.squadr.util2.UiHelper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import dagger.android.support.DaggerAppCompatActivity;

import io.reactivex.observers.DisposableMaybeObserver;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

// runkeeper tracker importer
public class Runkeeper extends TrackerBase {
	/**
	 * Created lazily by getInstance and set back to null by reset, so the next getInstance builds
	 * a fresh importer.
	 */
	private static Runkeeper instance;
	private LoggedUserProvider userProvider;
	private RunAccessModel syncer;
	private Retrofit retrofit;
	private PreferencesHelper session;
	/**
	 * Replaced by each importActivityPage call and sized to that page's item count; an item counts
	 * down when it is skipped or when its insert ends.
	 */
	private CountDownLatch importLatch = null;
	/**
	 * Holds the insert subscriptions so that reset can clear them and cancel inserts still
	 * pending.
	 */
	private CompositeDisposable disposables = new CompositeDisposable();
	/**
	 * Static and read once when the class loads; RunkeeperAuth uses these same two service
	 * objects.
	 */
	private static RunkeeperService.RunkeeperHTTP runkeeperHttp = TrackerServices.getInstance().runkeeperHttp;
	private static RunkeeperService.OAuthUrls runkeeperUrls = TrackerServices.getInstance().runkeeperHelper;
	private ResourceResolver stringProvider;


	@Override
	public String getTrackerName() {
		return "runkeeper";
	}

	@Override
	public boolean supportsImport() {
		return true;
	}

	/**
	 * Runs on a new thread because call.execute and getToken both block. Looper.prepare lets this
	 * thread create the Toasts below, and Looper.loop then runs the messages queued for them.
	 */
	private void importFitnessActivities(User user, Context context) {
		new Thread(() -> {
			Looper.prepare();
			// The window starts at the join date only when the user joined this month. Otherwise
			// it starts at midnight on the 1st of the current month. For example, with today on
			// the 10th, a join on the 5th of this month keeps the 5th, and a join on the 15th of
			// an earlier month gives the 1st of this month.
			DateTime lastSync = new DateTime(user.getDateJoinedDate());
			DateTime currentDateTime = new DateTime();
			//if not on the same year / month
			if (lastSync.getMonthOfYear() != currentDateTime.getMonthOfYear() || lastSync.getYear() != currentDateTime.getYear()) {
				lastSync = currentDateTime.withDayOfMonth(1).withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0);
			}
			// getToken blocks this worker thread until RunkeeperAuth has published a token.
			Call<JsonObject> call = runkeeperHttp.getFitnessActivitiesBetween(
					"Bearer " + Runkeeper.RunkeeperAuth.getToken(),
					new SimpleDateFormat("yyyy-MM-dd").format(lastSync.toDate()),
					new SimpleDateFormat("yyyy-MM-dd").format(new Date()),
					String.valueOf(25)
			);
			try {
				Response<JsonObject> response = call.execute();
				if (response.body() != null) {
					JsonObject page = response.body();
					importActivityPage(page);
					// A non-empty "next" link means more pages exist. importRunPages then shows
					// the done Toast after the last page, so in that case it is not shown here.
					if (page.get("next") != null && !page.get("next").getAsString().contentEquals("")) {
						importRunPages(page, context, () -> {
						});
					} else {
						Toast.makeText(context, String.format(stringProvider.getString2(R.string.import_tracker_done), "RunKeeper"), Toast.LENGTH_SHORT).show();
					}
				} else if (response.code() == 403) {
					//clear old token and relaunch auth
					TrackerBase.clearToken(session, "runkeeper");
					startAuth(context);
				}
			} catch (Exception e) {
				Timber.e(e, "importDatas");
			}
			Looper.loop();
		}).start();
	}

	/**
	 * Lazy singleton; the instance keeps whatever initialize last stored until reset is called.
	 */
	public static Runkeeper getInstance() {
		if (instance == null) {
			instance = new Runkeeper();
		}
		return instance;
	}

	@Override
	public void initialize(LoggedUserProvider userProvider, Retrofit retrofit, PreferencesHelper session, Context context, RunAccessModel syncer, RunTrackerState trackerState, ResourceResolver stringProvider) {
		this.userProvider = userProvider;
		this.retrofit = retrofit;
		this.session = session;
		this.syncer = syncer;
		this.stringProvider = stringProvider;
		startAuth(context);
	}

	@Override
	public void importRuns(User user, Context context) {
		importFitnessActivities(user, context);
	}

	private void startAuth(Context context) {
		// The callback URL is the package name plus a fixed path. RunkeeperAuth lowercases it and
		// watches for it as a URL prefix.
		Intent intent = new Intent(context, RunkeeperAuth.class);
		intent.putExtra("callback", context.getPackageName() + "://RunKeeperIsCallingBack");
		((Activity) context).startActivityForResult(intent, 0);
	}

	/**
	 * Fetches one page per call and recurses while a non-empty "next" link remains. The callback
	 * fires once: after the last page, or when a request or parse throws.
	 */
	private void importRunPages(JsonObject page, Context context, SyncCallback callback) {
		String next = page.getAsJsonObject().get("next").getAsString();
		if (next.contentEquals("")) {
			return;
		}
		// The "next" value is a relative path, so it is prefixed with the API base URL.
		Call<JsonObject> call = runkeeperHttp.getActivity("Bearer " + Runkeeper.RunkeeperAuth.getToken(), Runkeeper.runkeeperUrls.getBaseUrl() + next);
		try {
			Response<JsonObject> response = call.execute();
			JsonObject nextPage = response.body();
			if (nextPage != null) {
				importActivityPage(nextPage);
				if (nextPage.getAsJsonObject().get("next") != null && !nextPage.getAsJsonObject().get("next").getAsString().contentEquals("")) {
					importRunPages(nextPage, context, callback);
				} else {
					//Signal that synchro completed
					callback.onComplete();
					Toast.makeText(context, String.format(stringProvider.getString2(R.string.import_tracker_done), "RunKeeper"), Toast.LENGTH_SHORT).show();
				}
			}
		} catch (Exception e) {
			Timber.e(e, "importRunsPages");
			callback.onComplete();
		}
	}

	/**
	 * Nothing happens when userProvider is null, which is the case after reset. For each item this
	 * either counts the latch down at once or starts an async fetch and insert that counts it down
	 * when the insert ends.
	 */
	private void importActivityPage(JsonObject page) {
		if (userProvider != null) {
			JsonArray items = page.getAsJsonArray("items");
			importLatch = new CountDownLatch(items.size());
			for (int i = 0; i < items.size(); i++) {
				JsonElement item = items.get(i);
				UserProfile profile = userProvider.getCurrentProfile();
				if (profile != null && profile.getChallenge() != null) {
					CompanyActivities challengeActivities = profile.getChallenge().getActivities();
					// An item is skipped when its type is not enabled by the current challenge or
					// when has_path is false. Running needs running enabled, and Cycling or
					// Mountain Biking needs cycling enabled. For example, with only cycling
					// enabled, a "Running" item counts down here and is never fetched.
					if (!((challengeActivities.getRunning() != null && challengeActivities.getRunning() && item.getAsJsonObject().get("type").getAsString().equals("Running"))
						|| (challengeActivities.getCycling() != null && challengeActivities.getCycling() && (item.getAsJsonObject().get("type").getAsString().equals("Cycling") || item.getAsJsonObject().get("type").getAsString().equals("Mountain Biking")))) ||
						!item.getAsJsonObject().get("has_path").getAsBoolean()) {
						importLatch.countDown();
					} else {
						// The item's "uri" is relative, so it is joined to the base URL to form
						// the fetch address.
						final String rk_url = runkeeperUrls.getBaseUrl() + item.getAsJsonObject().get("uri").getAsString();
						runkeeperHttp.getRun("Bearer " + RunkeeperAuth.getToken(), rk_url)
							.subscribeOn(Schedulers.io())
							.observeOn(AndroidSchedulers.mainThread())
							.subscribe(new SingleObserver<RunKeeperRun>() {
								// Kept from onSubscribe so that both terminal callbacks can
								// dispose their own subscription.
								Disposable subscription = null;
								// This page's latch, taken when the fetch starts
								final CountDownLatch latch = importLatch;

								@Override
								public void onSuccess(RunKeeperRun runKeeperRun) {
									if (userProvider != null) {
										// Converts the fetched activity into the app's Run, owned
										// by the current user, and passes on this page's latch for
										// the insert to count down.
										Run run = runKeeperRun.transformToRun(userProvider.getUser());
										insertRun(run, latch);
									}
									UiHelper.Instance.disposeQuietly(subscription);
								}

								@Override
								public void onError(Throwable e) {
									Timber.e(e, "importRunsFromRKtoSR");
									UiHelper.Instance.disposeQuietly(subscription);
								}

								@Override
								public void onSubscribe(Disposable d) {
									subscription = d;
								}
							});
					}
				}
			}
			try {
				// Waits at most six seconds. The result of await is ignored, so the sync request
				// below is sent even if some inserts have not finished.
				importLatch.await(6, TimeUnit.SECONDS);
				if (userProvider != null && userProvider.getUser() != null && !TextUtils.isEmpty(userProvider.getUser().getId())) {
					// "RK" is passed as the tracker code for this source when fetching the latest
					// tracker run.
					syncer.fetchLastRunTracker(userProvider.getUser().getId(), "RK");
				}
			} catch (InterruptedException e) {
				Timber.e(e, "importRunsFromRKtoSR latch issue");
			}
		}
	}

	/**
	 * Same window and paging as importFitnessActivities, but it reports through callback and stops
	 * the spinner instead of showing a Toast. With a null user, nothing is requested and the
	 * callback is not called.
	 */
	@Override
	public void importRunsWithCallback(User usr, Context context, SyncCallback callback, ImageView spinner) {
		new Thread(() -> {
			Looper.prepare();
			if (usr != null) {
				DateTime lastSync = new DateTime(usr.getDateJoinedDate());
				DateTime currentDateTime = new DateTime();
				if (lastSync.getMonthOfYear() != currentDateTime.getMonthOfYear() || lastSync.getYear() != currentDateTime.getYear()) {
					lastSync = currentDateTime.withDayOfMonth(1).withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0);
				}
				Call<JsonObject> call = runkeeperHttp.getFitnessActivitiesBetween(
					"Bearer " + Runkeeper.RunkeeperAuth.getToken(),
					new SimpleDateFormat("yyyy-MM-dd").format(lastSync.toDate()),
					new SimpleDateFormat("yyyy-MM-dd").format(new Date()),
					String.valueOf(25)
				);
				try {
					Response<JsonObject> response = call.execute();
					if (response.body() != null) {
						JsonObject page = response.body();
						importActivityPage(page);
						// Single-page result: there is no "next" link, so the sync is complete
						// right after the first page.
						if (page != null && page.get("next") != null && !page.get("next").getAsString().contentEquals("")) {
							importRunPages(page, context, callback);
						} else {
							callback.onComplete();
						}
					} else if (response.code() == 403) {
						//clear old token and relaunch auth
						TrackerBase.clearToken(session, "runkeeper");
						// On this 403 path the callback is not called; only the spinner is
						// stopped, and the new login flow takes over.
						startAuth(context);
						// Stops the spinner on this 403 path.
						spinner.clearAnimation();
					} else {
						// Any other status with an empty body ends the sync at once.
						callback.onComplete();
						spinner.clearAnimation();
					}
				} catch (Exception e) {
					Timber.e(e, "importDatasCallback");
					callback.onComplete();
				}
			}
			Looper.loop();
		}).start();
	}

	/**
	 * Every terminal path counts down the latch of the page the run was fetched for.
	 */
	private void insertRun(Run run, CountDownLatch latch) {
		// A router is created from retrofit for each run. Success, empty completion and error are
		// the three terminal paths of the Maybe, and each counts the latch down once.
		disposables.add(retrofit.create(SRRouter.class).insertRunTracker(run)
			.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
			.subscribeWith(new DisposableMaybeObserver<RunResponse>() {
				@Override
				public void onSuccess(RunResponse response) {
					latch.countDown();
				}

				@Override
				public void onComplete() {
					latch.countDown();
				}

				@Override
				public void onError(Throwable e) {
					Timber.e(e, "importRun");
					latch.countDown();
				}
			})
		);
	}

	@Override
	public void disconnect() {
		// Revocation runs on its own thread and only when a token is cached. The null check on
		// session covers the case where reset has already cleared it.
		RunkeeperAuth.invalidateToken();
		if (session != null) {
			TrackerBase.clearToken(session, "runkeeper");
		}
	}

	@Override
	public void reset() {
		instance = null;
		this.userProvider = null;
		this.retrofit = null;
		this.session = null;
		// CompositeDisposable.clear disposes every pending insert, but the container stays usable
		// for later inserts.
		disposables.clear();
	}

	//Activity for getting the token using WebView
	public static class RunkeeperAuth extends DaggerAppCompatActivity {
		/**
		 * Guards accessToken: writers assign it inside this lock and call notifyAll, and getToken
		 * waits on it.
		 */
		private final static Object tokenLock = new Object();
		/**
		 * Package-private so that RunkeeperAuthMembersInjector can assign it. The Dagger activity
		 * base class injects it during super.onCreate.
		 */
		PreferencesHelper callbackHandler;
		/**
		 * Static, so the token stays after the activity finishes and is shared with the outer
		 * importer.
		 */
		private static String accessToken;
		private String callbackUrl;

		/**
		 * Trades the authorization code for a token on a background thread. When a token arrives,
		 * it publishes the token under the lock to wake any blocked getToken callers, saves or
		 * clears it in preferences, and closes the activity.
		 */
		private void exchangeCode(String code) {
			new Thread(() -> {
				Looper.prepare();
				Call<JsonObject> call = runkeeperHttp.loadAccessToken(code, callbackUrl);
				try {
					Response<JsonObject> response = call.execute();
					if (response.body() != null) {
						JsonObject result = response.body();
						synchronized (tokenLock) {
							// If "access_token" is missing, get returns null and getAsString
							// throws; the exception is logged below and the activity stays open.
							RunkeeperAuth.accessToken = result.get("access_token").getAsString();
							tokenLock.notifyAll();
						}
						if (RunkeeperAuth.accessToken != null) {
							TrackerBase.saveToken(callbackHandler, "runkeeper", RunkeeperAuth.accessToken);
						} else {
							TrackerBase.clearToken(callbackHandler, "runkeeper");
						}
						RunkeeperAuth.this.finish();
					}
				} catch (Exception e) {
					Timber.e(e, "loadAccessToken");
				}
				Looper.loop();
			}).start();
		}

		/**
		 * Loops until a token exists, and an interrupt is only logged before waiting again. A call
		 * made before any token is published therefore blocks its thread, so callers run it off
		 * the main thread.
		 */
		public static String getToken() {
			synchronized (RunkeeperAuth.tokenLock) {
				while (RunkeeperAuth.accessToken == null) {
					try {
						RunkeeperAuth.tokenLock.wait();
					} catch (InterruptedException e) {
						Timber.e(e, "getToken");
					}
				}
				return RunkeeperAuth.accessToken;
			}
		}

		/**
		 * Non-blocking read that may return null; invalidateToken uses it to avoid waiting in
		 * getToken.
		 */
		static String getCachedToken() {
			return RunkeeperAuth.accessToken;
		}

		static void invalidateToken() {
			if (RunkeeperAuth.getCachedToken() == null) {
				return;
			}
			new Thread(() -> {
				// The revoke address is the deauthorize URL with the token appended. Here getToken
				// returns at once, because a cached token was found above.
				Call<JsonObject> call = runkeeperHttp.invalidateToken(runkeeperUrls.getDeauthorizeUrl() + RunkeeperAuth.getToken());
				try {
					Response<JsonObject> response = call.execute();
					if (response.body() != null) {
						Timber.i("Token has been invalidated");
					}
				} catch (Exception e) {
					Timber.e(e, "invalidateToken");
				}
			}).start();
		}

		@SuppressLint("SetJavaScriptEnabled")
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			// Must come first: injection happens inside super.onCreate, and loadToken below reads
			// callbackHandler.
			super.onCreate(savedInstanceState);

			//Load token
			synchronized (tokenLock) {
				// Publishes the stored token, which may be null, and wakes any importer thread
				// that is waiting in getToken.
				accessToken = TrackerBase.loadToken(callbackHandler, "runkeeper");
				tokenLock.notifyAll();
			}
			// finish does not return from onCreate, so the layout and WebView setup below still
			// run before the activity closes.
			if (accessToken != null && !TextUtils.isEmpty(accessToken)) {
				//cached token already exists. Close auth window
				finish();
			}
			setContentView(R.layout.activity_runkeeper);
			if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("callback")) {
				callbackUrl = getIntent().getExtras().getString("callback");
				if (!TextUtils.isEmpty(callbackUrl)) {
					// Lowercased once; this same string goes into the authorize URL and is the
					// prefix matched in shouldOverrideUrlLoading.
					callbackUrl = callbackUrl.toLowerCase();
				}
			}

			final WebView authWebView = findViewById(R.id.activity_runkeeper_webview);
			TypedValue typedValue = new TypedValue();
			// Uses the theme's background colour so the WebView does not flash a different colour
			// while pages load.
			if (getTheme().resolveAttribute(R.attr.colorBackground, typedValue, true)) {
				authWebView.setBackgroundColor(typedValue.data);
			}
			WebSettings webSettings = authWebView.getSettings();
			webSettings.setJavaScriptEnabled(true);

			authWebView.setWebViewClient(new WebViewClient() {
				@Override
				public void onLoadResource(WebView view, String url) {
					// While the login page's resources load, the spinner is shown and the WebView
					// hidden; onPageFinished reverses this for the same URL prefix.
					if (url.startsWith("https://id.asics.com/login")) {
						findViewById(R.id.loading_spinner).setVisibility(View.VISIBLE);
						findViewById(R.id.activity_runkeeper_webview).setVisibility(View.GONE);
					}
					super.onLoadResource(view, url);
				}

				@Override
				public void onPageFinished(WebView view, String url) {
					if (url.startsWith("https://id.asics.com/login")) {
						findViewById(R.id.loading_spinner).setVisibility(View.GONE);
						findViewById(R.id.activity_runkeeper_webview).setVisibility(View.VISIBLE);
					}
					super.onPageFinished(view, url);
				}

				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					// Catches the redirect to the callback URL. An "error" query parameter revokes
					// and clears the token, and otherwise the "code" parameter is exchanged.
					// Returning true keeps the WebView from loading the callback address itself.
					if (url.startsWith(callbackUrl)) {
						if (Uri.parse(url).getQueryParameter("error") != null) {
							//ERR
							RunkeeperAuth.invalidateToken();
							TrackerBase.clearToken(callbackHandler, "runkeeper");
							finish();
							return true;
						}
						String code = Uri.parse(url).getQueryParameter("code");
						exchangeCode(code);
						return true;
					}
					return super.shouldOverrideUrlLoading(view, url);
				}
			});

			// Starts the login; the callback URL is passed along so the provider redirects back to
			// the prefix watched above.
			authWebView.loadUrl(runkeeperUrls.getAuthorizeUrl(callbackUrl));
		}
	}
}
