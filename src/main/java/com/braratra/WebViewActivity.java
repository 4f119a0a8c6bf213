/*
 * Shows a web page inside the app, either HTML read from a local cache or a URL passed in the
 * launching intent, and reports outcomes to the caller through activity results. onCreate
 * configures the WebView, chooses the content source from intent extras, and installs PageClient,
 * ChromeClient, DownloadHandler and RewardBridge only when no cached HTML was loaded. PageClient
 * toggles the loading view and the container through page start, finish and error callbacks,
 * sharing the progress flag so the container reappears only after an error. ChromeClient forwards
 * file picks to openFileChooser, whose answer comes back in onActivityResult through the stored
 * filePathCallback.
 */
package com.braratra;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jh.tydzz.vivo.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;
import ad.sdk.core.AppContextHolder;
import app.asset.cipher.ByteStringCodec;
import app.asset.cipher.CacheStore;
import app.asset.cipher.Logger;
import app.asset.cipher.ResourceLoader;
import app.cache.meta.DownloadManager2;
import app.share.ShareItem;

public class WebViewActivity extends Activity {

	public WebView webView;
	/**
	 * May be null if the layout lacks the view, so every use checks it first.
	 */
	public View loadingView = null;
	/**
	 * Hidden while a page loads and shown after a load error; shouldOverrideUrlLoading and
	 * onPageStarted use it without a null check.
	 */
	public RelativeLayout webContainer;
	/**
	 * Empty means no cached page was found, which makes onCreate fall back to urlString and
	 * install the clients and bridge.
	 */
	public String htmlContent = "";
	/**
	 * Last value from onProgressChanged, 0 to 100.
	 */
	public int loadState;
	/**
	 * Works as a flag: the error callbacks set it to 1 and a retry click resets it to 0, and
	 * onPageFinished shows the container only when it is 1.
	 */
	public int progress = 0;
	public TextView retryView;
	/**
	 * Pending callback from onShowFileChooser, cleared in onActivityResult once an answer has been
	 * delivered.
	 */
	public ValueCallback<Uri[]> filePathCallback;

	public class PageClient extends WebViewClient {

		@TargetApi(Build.VERSION_CODES.M)
		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			Logger.d2(StringDecryptor.decode(new byte[]{}, 79), StringDecoder.decode(new byte[]{}, 8) + error);
			// Sub-frame failures such as a broken iframe are ignored, so only a failure of the
			// main document switches to the error state.
			if (!request.isForMainFrame())
				return;
			// Set before the error page loads so that its onPageFinished keeps the container
			// visible even though onPageStarted hid it.
			progress = 1;
			if (loadingView != null)
				loadingView.setVisibility(View.GONE);
			if (view != null) {
				// One URL goes to the view that reported the error and one built from two parts
				// goes to the activity's webView; both are normally the same WebView, so the
				// second load wins.
				view.loadUrl(StringDecryptor.decode(new byte[]{}, 20));
				webView.loadUrl(StringDecoder.decode(new byte[]{}, 114) + StringDecryptor.decode(new byte[]{}, 99));
			}

			if (webContainer != null)
				webContainer.setVisibility(View.VISIBLE);

		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Logger.d2(StringDecoder.decode(new byte[]{}, 70), StringDecryptor.decode(new byte[]{}, 132));
			webContainer.setVisibility(View.GONE);
			// URLs that start with neither prefix are handed to an outside activity and kept out
			// of the WebView; if no activity can handle the intent, returning false lets the
			// WebView try the URL itself.
			if (!(url.startsWith(StringDecryptor.decode(new byte[]{}, 143)) || url.startsWith(StringDecoder.decode(new byte[]{}, 236)))) {
				try {
					Uri uri = Uri.parse(url);
					Intent intent = new Intent(StringDecoder.decode(new byte[]{}, 207), uri);
					startActivity(intent);
					return true;
				} catch (Exception e) {
					return false;
				}
			}
			return false;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);

			Logger.d2(StringDecryptor.decode(new byte[]{}, 90), StringDecryptor.decode(new byte[]{}, 228));

			// The container is hidden at every page start, so only the error path can bring it
			// back.
			webContainer.setVisibility(View.GONE);
			if (loadingView != null)
				loadingView.setVisibility(View.VISIBLE);

		}

		@Override
		public void onPageFinished(WebView view, String url) {
			Logger.d2(StringDecryptor.decode(new byte[]{}, 80), StringDecryptor.decode(new byte[]{}, 224));

			if (loadingView != null)
				loadingView.setVisibility(View.GONE);

			if (progress == 1 && webContainer != null) {
				webContainer.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			Logger.d2(StringDecoder.decode(new byte[]{}, 208), StringDecoder.decode(new byte[]{}, 151) + description);
			progress = 1;
			if (loadingView != null)
				loadingView.setVisibility(View.GONE);
			if (view != null) {
				view.loadUrl(StringDecoder.decode(new byte[]{}, 135));
				webView.loadUrl(StringDecryptor.decode(new byte[]{}, 85) + StringDecoder.decode(new byte[]{}, 182));
			}

			if (webContainer != null)
				webContainer.setVisibility(View.VISIBLE);

		}
	}

	public class ChromeClient extends WebChromeClient {
		@Override
		public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
			Logger.d2(StringDecoder.decode(new byte[]{}, 30), StringDecryptor.decode(new byte[]{}, 143) + message);
			AlertDialog.Builder localBuilder = new AlertDialog.Builder(view.getContext());
			String str1 = StringDecoder.decode(new byte[]{}, 219);
			String str2 = StringDecoder.decode(new byte[]{}, 72);
			Configuration config = getResources().getConfiguration(); // 获取系统的语言状态
			String language = config.locale.getLanguage();
			if (!language.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 66))) {
				str1 = StringDecryptor.decode(new byte[]{}, 37);
				str2 = StringDecryptor.decode(new byte[]{}, 167);
			}
			localBuilder.setTitle(str1).setMessage(message).setPositiveButton(str2, null);
			// The key listener consumes every key, including back, and the dialog cannot be
			// cancelled, so only its button closes it.
			localBuilder.setOnKeyListener(new DialogInterface.OnKeyListener() {

				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

					Logger.w2(StringDecryptor.decode(new byte[]{}, 129), StringDecryptor.decode(new byte[]{}, 3) + keyCode + StringDecoder.decode(new byte[]{}, 251) + event);
					return true;
				}
			});
			localBuilder.setCancelable(false);
			localBuilder.create().show();
			// Confirming right after show lets the page script continue at once instead of waiting
			// for the user to tap the button.
			result.confirm();
			return true;
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
			Logger.d2(StringDecryptor.decode(new byte[]{}, 219), StringDecryptor.decode(new byte[]{}, 236) + newProgress);
			loadState = newProgress;
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
			Logger.d2(StringDecryptor.decode(new byte[]{}, 134), StringDecoder.decode(new byte[]{}, 127) + title);
			Intent intent = getIntent();
			// The page title is used only when the intent supplied no title (null or empty);
			// otherwise the toolbar keeps the text set in onCreate.
			String tt = intent.getStringExtra(StringDecoder.decode(new byte[]{}, 4));
			TextView tx = (TextView) findViewById(R.id.lff);
			if (tt == null || tt.length() == 0) {
				tx.setText(title);
			}
			return;
		}

		/// --- 处理input type='file'

		@Override
		public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
			Logger.d2(StringDecryptor.decode(new byte[]{}, 125), StringDecoder.decode(new byte[]{}, 190));
			// Returning true commits to answering this callback, which onActivityResult does with
			// a chosen URI or null.
			WebViewActivity.this.filePathCallback = filePathCallback;
			WebViewActivity.this.openFileChooser();
			return true;
		}
	}

	public final void openFileChooser() {
		Intent intent = new Intent(StringDecryptor.decode(new byte[]{}, 126));
		intent.addCategory(StringDecoder.decode(new byte[]{}, 173));
		intent.setType(StringDecryptor.decode(new byte[]{}, 77));// 设置文件类型
		// The request code 0x9001 (36865) is matched in onActivityResult to recognise this
		// picker's answer.
		startActivityForResult(Intent.createChooser(intent, StringDecoder.decode(new byte[]{}, 224)), 0x9001);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Logger.d2(StringDecoder.decode(new byte[]{}, 183), StringDecoder.decode(new byte[]{}, 172) + requestCode + StringDecoder.decode(new byte[]{}, 177));

		// OK with the matching request code delivers a one-element array that holds null when no
		// data came back; cancel delivers null whatever the request code; any other result code
		// returns early and leaves the callback pending.
		switch (resultCode) {
			case RESULT_OK:
				if (requestCode != 0x9001 || filePathCallback == null)
					return;
				Uri[] results = new Uri[]{data == null ? null : data.getData()};
				filePathCallback.onReceiveValue(results);

				break;
			case RESULT_CANCELED:
				if (filePathCallback == null)
					return;
				filePathCallback.onReceiveValue(null);
				break;
			default:
				return;
		}

		// Cleared so a later result cannot answer the same callback twice.
		filePathCallback = null;
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getPackageName();
		setContentView(R.layout.yfv);
		loadingView = findViewById(R.id.j67);
		webContainer = (RelativeLayout) findViewById(R.id.dog);
		retryView = (TextView) findViewById(R.id.ahd);

		// Stays hidden until a load error or until a page finishes after an error.
		webContainer.setVisibility(View.GONE);

		TextView loadingText = (TextView) findViewById(R.id.bl6);
		if (loadingText != null) {
			String language = getResources().getConfiguration().locale.getLanguage();
			// The loading text is replaced only when the device language differs from one language
			// code.
			if (!language.equalsIgnoreCase(StringDecryptor.decode(new byte[]{}, 126))) {
				loadingText.setText(StringDecoder.decode(new byte[]{}, 189));
			}
		}

		webView = (WebView) findViewById(R.id.eio);

		WebSettings s = webView.getSettings();

		s.setJavaScriptEnabled(true); // 设置支持javascript脚本
		s.setDomStorageEnabled(true);
		// Content and file access, including from file URLs, let pages reach local files; mixed
		// content is always allowed from API 21 on.
		s.setAllowContentAccess(true);
		s.setAllowFileAccess(true);
		s.setAllowFileAccessFromFileURLs(true);
		s.setUseWideViewPort(true);


		s.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

		s.setJavaScriptCanOpenWindowsAutomatically(true);

		s.setLoadWithOverviewMode(true);
		s.setDisplayZoomControls(false);//隐藏zoom缩放按钮
		int sysVersion = Build.VERSION.SDK_INT;
		if (sysVersion >= Build.VERSION_CODES.LOLLIPOP) {
			s.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
		}
		//WebView 安全模式
		if (sysVersion >= Build.VERSION_CODES.O) {
			s.setSafeBrowsingEnabled(true);
		}


		Intent i = getIntent();
		final String urlString = i.getStringExtra(StringDecoder.decode(new byte[]{}, 142));
		String type = i.getStringExtra(StringDecryptor.decode(new byte[]{}, 13));
		String toolbartitle = i.getStringExtra(StringDecryptor.decode(new byte[]{}, 176));
		// Portrait is locked only for one type value; any exception from the request is ignored.
		if (type != null && type.equals(StringDecoder.decode(new byte[]{}, 144))) {
			try {
				setRequestedOrientation(
						ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			} catch (Exception e) {
			}
		}

		// Built-in zoom is enabled only for two toolbar titles; zoom buttons were hidden earlier,
		// so pinch works without on-screen controls.
		if (!TextUtils.isEmpty(toolbartitle)
				&& (toolbartitle.equals(StringDecryptor.decode(new byte[]{}, 111)) || toolbartitle.equals(StringDecoder.decode(new byte[]{}, 215)))) {
			s.setBuiltInZoomControls(true);
		} else {
			s.setBuiltInZoomControls(false);
		}

		int orientation = getResources().getConfiguration().orientation;
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
		} else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			if (!TextUtils.isEmpty(toolbartitle)) {
				if (toolbartitle.equals(StringDecoder.decode(new byte[]{}, 38))) {
					DisplayMetrics dm = getResources().getDisplayMetrics();
					// Example: a width of 720 px gives 720/860 = 0.837, rounded to 0.84, and text
					// zoom 230 * 0.84 = 193.2, truncated to 193; 1080 px gives 1.26, capped to 1,
					// so zoom 230.
					float dpi = dm.widthPixels;
					BigDecimal bf = new BigDecimal(dpi / 860);
					double scale = bf.setScale(2, RoundingMode.HALF_UP).doubleValue();
					if (scale > 1) {
						scale = 1;
					}
					s.setTextZoom((int) (230 * scale));
				}
			}
		}


		htmlContent = "";
		try {
			String url;
			// Two type values each select a cache key; any other type leaves url empty and skips
			// the cache.
			if (TextUtils.equals(StringDecoder.decode(new byte[]{}, 223), type)) {
				url = StringDecoder.decode(new byte[]{}, 173);
			} else if (TextUtils.equals(StringDecoder.decode(new byte[]{}, 246), type)) {
				url = StringDecoder.decode(new byte[]{}, 43);
			} else {
				url = "";
			}
			Logger.i2(StringDecoder.decode(new byte[]{}, 12), StringDecryptor.decode(new byte[]{}, 1) + url);

			if (!TextUtils.isEmpty(url)) {
				// The key is resolved to a file path and its first loaded entry is used; unless
				// the load mode is 3 it is decoded twice with ByteStringCodec. Any failure is
				// caught and leaves htmlContent empty.
				String pageFilePath = CacheStore.getInstance(this).resolve(url);
				Logger.i2(StringDecoder.decode(new byte[]{}, 70), StringDecryptor.decode(new byte[]{}, 215) + pageFilePath);
				List<String> list = ResourceLoader.loadResources(AppContextHolder.getInstance().getContext(), "", pageFilePath);
				if (list != null && list.size() > 0) {
					htmlContent = list.get(0);
					if (ResourceLoader.getLoadMode() != 3)
						htmlContent = ByteStringCodec.decode(ByteStringCodec.decode(list.get(0)));
				}
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}

		String xx = StringDecoder.decode(new byte[]{}, 178) + htmlContent.length();
		Logger.i2(StringDecryptor.decode(new byte[]{}, 20), xx);

		// Cached HTML wins over urlString; with neither, a toast is shown and the activity
		// finishes, though the rest of onCreate still runs.
		if (!TextUtils.isEmpty(htmlContent)) {
			if (loadingView != null)
				loadingView.setVisibility(View.GONE);
			// The base URL is empty, so relative links in the cached markup have no page origin to
			// resolve against.
			webView.loadDataWithBaseURL("", htmlContent, StringDecryptor.decode(new byte[]{}, 10), StringDecryptor.decode(new byte[]{}, 78), null);
		} else if (urlString != null) {
			webView.loadUrl(urlString);
		} else {
			String language = getResources().getConfiguration().locale.getLanguage();
			Toast msg;
			if (language.equalsIgnoreCase(StringDecryptor.decode(new byte[]{}, 239))) {
				msg = Toast.makeText(this, StringDecoder.decode(new byte[]{}, 20), Toast.LENGTH_SHORT);
			} else {
				msg = Toast.makeText(this, StringDecryptor.decode(new byte[]{}, 254), Toast.LENGTH_SHORT);
			}

			msg.show();
			finish();
		}

		String msg = StringDecoder.decode(new byte[]{}, 143) + urlString;
		Logger.v2(StringDecoder.decode(new byte[]{}, 223), msg);

		// Retry fades the view in over 300 ms, hides the container, shows the loading view, resets
		// progress and reloads urlString; it does nothing when urlString is empty.
		retryView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View paramView) {
				ObjectAnimator.ofFloat(paramView, View.ALPHA, new float[]{0.0F, 1.0F}).setDuration(300L).start();
				if (WebViewActivity.this.webView != null) {
					WebViewActivity.this.webContainer.setVisibility(View.GONE);
					if (!TextUtils.isEmpty(urlString)) {
						if (loadingView != null)
							loadingView.setVisibility(View.VISIBLE);
						progress = 0;
						WebViewActivity.this.webView.loadUrl(urlString);
					}
				}
			}
		});

		// When cached HTML was loaded the WebView keeps its default clients, so that page gets no
		// error handling, download prompt or script bridge.
		if (TextUtils.isEmpty(htmlContent)) {
			this.webView.setWebViewClient(new PageClient());
			this.webView.setWebChromeClient(new ChromeClient());
			this.webView.setDownloadListener(new DownloadHandler());
			this.webView.addJavascriptInterface(new RewardBridge(), StringDecoder.decode(new byte[]{}, 76));
		}

		if (toolbartitle != null) {
			TextView tt = (TextView) findViewById(R.id.lff);
			tt.setText(toolbartitle);
		}

		// Any type value removes the close button and stretches the WebView to fill the parent
		// below one view with no margins.
		if (type != null) {
			ImageButton closeBtn = (ImageButton) findViewById(R.id.gxa);
			if (closeBtn != null) {
				ViewGroup viewGroup = (ViewGroup) closeBtn.getParent();
				if (viewGroup != null) {
					viewGroup.removeView(closeBtn);
				}

				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				layoutParams.addRule(RelativeLayout.BELOW, R.id.ye5);
				layoutParams.setMargins(0, 0, 0, 0);
				webView.setLayoutParams(layoutParams);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back finishes the activity instead of walking the WebView history.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onBackPressed();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	public void onFreegetButtonClick(View paramView) {
		// Sets result code 2 without data, the same code giveReward sets with data.
		setResult(2);
		finish();
	}

	public void onCloseButtonClick(View paramView) {
		onBackPressed();
	}

	/**
	 * Keeps at most one prompt open; a download that starts while the prompt is showing only
	 * replaces url, so confirming fetches the latest request.
	 */
	public class DownloadHandler implements DownloadListener {
		public Dialog dialog;
		public String url;

		@Override
		public void onDownloadStart(String url, String s1, String s2, String s3, long l) {
			showDownloadPrompt(url);
		}

		public final void showDownloadPrompt(final String url) {
			this.url = url;
			if (dialog == null) {

				String hintTitle = StringDecryptor.decode(new byte[]{}, 9);
				String hintMsg = StringDecryptor.decode(new byte[]{}, 229);
				String hintConfirm = StringDecryptor.decode(new byte[]{}, 34);
				String hintCancel = StringDecryptor.decode(new byte[]{}, 115);

				Configuration config = getResources().getConfiguration(); //获取系统的语言状态
				String language = config.locale.getLanguage();
				if (!language.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 221))) {
					hintTitle = StringDecryptor.decode(new byte[]{}, 77);
					hintMsg = StringDecoder.decode(new byte[]{}, 51);
					hintConfirm = StringDecryptor.decode(new byte[]{}, 227);
					hintCancel = StringDecoder.decode(new byte[]{}, 181);
				}

				dialog = new AlertDialog.Builder(WebViewActivity.this).setTitle(hintTitle).setMessage(hintMsg)
						.setPositiveButton(hintConfirm, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// 下载最近一次请求的地址
								startDownload(DownloadHandler.this.url);
								// Confirm, cancel and dismissal all clear dialog so that the next
								// download can open a new prompt.
								DownloadHandler.this.dialog = null;
							}
						}).setNegativeButton(hintCancel, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								DownloadHandler.this.dialog = null;
							}
						}).setOnCancelListener(new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialog) {
								DownloadHandler.this.dialog = null;
							}
						}).show();
				// Outside touches are ignored, while back still cancels through the cancel
				// listener.
				dialog.setCanceledOnTouchOutside(false);
			}
		}

		public final void startDownload(final String url) {
			// The ShareItem only carries the URL and a title that depends on the device language
			// into the DownloadTask.
			ShareItem i = new ShareItem();

			i.columns = 0;
			i.offset = 0;
			i.scale = 1;
			String OK = StringDecoder.decode(new byte[]{}, 60);
			Configuration config = getResources().getConfiguration(); //获取系统的语言状态
			String language = config.locale.getLanguage();
			if (!language.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 234))) {
				OK = StringDecryptor.decode(new byte[]{}, 169);
			}

			i.subtitle = OK;
			i.imageUrl = url;
			i.flags = 0;

			DownloadManager2 dm = DownloadManager2.getInstance(WebViewActivity.this);

			DownloadManager2.DownloadTask task = new DownloadManager2.DownloadTask(i.imageUrl);
			task.setTitle(i.subtitle);
			// The current time in milliseconds is appended to a fixed prefix, so each submitted
			// task gets a different value.
			task.setMimeType(StringDecoder.decode(new byte[]{}, 195) + System.currentTimeMillis());

			dm.submit(task);
		}
	}

	/**
	 * Methods exposed to page script under a decoded name; the WebView calls them on its own
	 * script thread rather than the main thread.
	 */
	public final class RewardBridge {
		@JavascriptInterface
		public void giveReward(String info) {
			Intent data = new Intent();
			data.putExtra(StringDecryptor.decode(new byte[]{}, 254), info);
			// Only sets the result without finishing, so the caller receives code 2 and the info
			// extra once the page closes the activity.
			setResult(2, data);
		}

		@JavascriptInterface
		public void goback() {
			onBackPressed();
		}

		@JavascriptInterface
		public void jumpTo(String info) {
			Intent data = new Intent();
			data.putExtra(StringDecoder.decode(new byte[]{}, 1), info);
			// Same as giveReward but with result code 3 and a different extra key.
			setResult(3, data);
		}

	}

}
