/*
 * Builds a dialog builder whose body is a WebView that renders the given HTML, titled with the
 * given text.
 */
package Common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jaltano.EHS.AlertDialogBuilderBase;
import com.jaltano.EHS.R;

public class AlertViewHelper {
	
	public static AlertDialogBuilderBase GetGenericWebViewAlertDialog(Context context, LayoutInflater inflater, String htmlTitle, String htmlMessage) {
		View view = inflater.inflate(R.layout.genericwebview, null);
		WebView webView = (WebView)view.findViewById(R.id.uxpWebView);
		
		// A plain WebViewClient keeps link navigation inside the WebView instead of handing it to
		// another app.
		webView.setWebViewClient(new WebViewClient());
		// Loads the string as UTF-8 HTML with no base URL and no history URL.
		webView.loadDataWithBaseURL(null, htmlMessage, "text/html", "utf-8", null);
		
		return new AlertDialogBuilderBase(context, view, htmlTitle);
	}

}
