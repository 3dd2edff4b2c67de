/*
 * Shows web content in a WebView according to how the activity was started: text or a link shared
 * with ACTION_SEND, a URI sent with ACTION_VIEW, or otherwise a URL typed by the user. onCreate
 * configures the view and routes the intent, while showWebView reveals the view and enables
 * printing once content is chosen. The activity result starts as canceled and is only replaced by
 * a child result in onActivityResult.
 */
package com.lanletra;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Picture;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.google.android.gms.internal.ads.WebScreenViewClient;

public class ActivityWeb extends ActivityBase {

	public EditText urlField;
	public WebView webView;
	public static volatile Picture lastPicture;

	/**
	 * Called only after onCreate has assigned webView, and it is what enables the print button
	 * that onCreate leaves disabled.
	 */
	public final void showWebView() {
		webView.setVisibility(View.VISIBLE);
		webView.requestFocus();
		((Button) findViewById(R.id.print_button)).setEnabled(true);
	}

	@Override
	public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		switch (requestCode) {
			// The child's result code is passed through unchanged, and an OK result also closes
			// this activity, so the success travels back up to whoever started this one.
			case 10:
				setResult(resultCode);
				if (resultCode == RESULT_OK) finish();
				break;
			default:
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Any exit that sets no other result reports cancellation.
		setResult(RESULT_CANCELED);
		setTitle(R.string.activity_web_title);
		setLayoutWithBar(R.layout.activity_web_bar, R.layout.activity_web_main);

		urlField = findViewById(R.id.enter_url);
		webView = findViewById(R.id.web_view);
		// Kept hidden until one of the intent branches decides what to load.
		webView.setVisibility(View.INVISIBLE);
		final ProgressBar progressBar = findViewById(R.id.progress);

		webView.setWebChromeClient(new ProgressChromeClient(this, progressBar));
		webView.setWebViewClient(new com.google.android.gms.internal.ads.WebScreenViewClient(this, (byte) 9));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setBlockNetworkImage(false);
		webView.getSettings().setLoadsImagesAutomatically(true);
		webView.getSettings().setSupportMultipleWindows(false);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setDisplayZoomControls(false);
		// Wide viewport with overview mode makes pages open zoomed out to the full page width.
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
		webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		webView.setScrollbarFadingEnabled(false);

		urlField.setOnKeyListener(new UrlEnterKeyListener(this));

		final Button printButton = findViewById(R.id.print_button);
		printButton.setEnabled(false);
		printButton.setOnClickListener(new androidx.appcompat.app.c(this, (byte) 23));

		final Intent intent = getIntent();
		if (Intent.ACTION_SEND.equals(intent.getAction())) {
			final String type = intent.getType();
			final Bundle extras = intent.getExtras();
			String text = null;
			Object o;
			// The extra is read as any object and turned into a string with toString.
			if (extras != null && (o = extras.get(Intent.EXTRA_TEXT)) != null) text = o.toString();
			if (text != null) {
				urlField.setVisibility(View.INVISIBLE);
				showWebView();
				// Only text/plain gets escaping or link handling; for any other type the text is
				// loaded raw with the type it was shared with, for example text/html markup.
				if ("text/plain".equals(type)) {
					// plain text that is not a link is shown escaped in a wrapping preformatted block
					if (!text.startsWith("http:") && !text.startsWith("https:") && !text.startsWith("content:") && !text.startsWith("file:"))
						webView.loadDataWithBaseURL(null, "<html><head><meta name=\"viewport\" content=\"width=650, target-densitydpi=medium-dpi\"></head><body><pre style=\"font-size:12pt; white-space:pre-wrap\">" + text.replaceAll("<", "&lt;").replaceAll(">", "&gt;") + "</pre></body></html>", "text/html", "UTF-8", null);
					else {
						// A link is first handed to a VIEW activity in this same package, and this
						// activity closes only if that start succeeded; when no such activity
						// exists, the link loads here instead.
						try {
							final Intent viewIntent = new Intent();
							viewIntent.setAction(Intent.ACTION_VIEW);
							viewIntent.setPackage(getPackageName());
							viewIntent.setData(Uri.parse(text));
							startActivity(viewIntent);
							finish();
						}
						catch (final ActivityNotFoundException anfe) {
							webView.loadUrl(text);
						}
					}
				} else webView.loadDataWithBaseURL(null, text, type, "UTF-8", null);
			} else {
				// A share with no usable text closes at once as canceled.
				setResult(RESULT_CANCELED);
				finish();
			}
		} else if (Intent.ACTION_VIEW.equals(intent.getAction())) {
			final Uri uri = intent.getData();
			if (uri != null) {
				urlField.setVisibility(View.INVISIBLE);
				showWebView();
				webView.loadUrl(uri.toString());
			} else {
				setResult(RESULT_CANCELED);
				finish();
			}
		} else {
			// Without a send or view intent the user types a URL, and the task runs 250 ms after
			// focus is requested.
			urlField.requestFocus();
			urlField.postDelayed(new AdViewCheckTask(this, (byte) 14), 250);
		}
	}
}
