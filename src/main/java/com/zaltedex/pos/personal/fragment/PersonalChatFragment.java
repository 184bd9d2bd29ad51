/*
 * Shows the customer-service chat page in a WebView, with a progress bar above it. initView
 * configures the WebView and loads a fixed chat address. ProgressChromeClient mirrors load
 * progress into the bar, and UrlWebViewClient decides which links load in the view.
 * PersonalChatActivity calls showExitDialog on back, and the confirm listener bound to this
 * fragment handles the exit.
 */
package com.zaltedex.pos.personal.fragment;

import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.zaltedex.dialog.DialogBuilder;
import com.zaltedex.pos.library.base.BaseFragment;
import com.zaltedex.pos.library.ui.TitleBar;
import com.zaltedex.pos.personal.R;

/**
 * 客服对话界面
 */
public class PersonalChatFragment extends BaseFragment {


    private ProgressBar progressBar;

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_personal_chat;
    }

    @Override
    protected final void initView(View view) {
        progressBar = view.findViewById(R.id.personal_chat_progress_bar);
        TitleBar titleBar = view.findViewById(R.id.personal_chat_title_bar);
        titleBar.setBackOnclickListener(new ChatBackListener(this));

        WebView webView = view.findViewById(R.id.personal_chat_webview);
        // Any exception during setup is only printed, which leaves the WebView unloaded on screen.
        try {

            webView.getSettings().setSupportZoom(false);

            webView.getSettings().setDisplayZoomControls(false);

            webView.getSettings().setBuiltInZoomControls(false);

            webView.getSettings().setAppCacheEnabled(true);

            webView.getSettings().setJavaScriptEnabled(true);

            webView.getSettings().setDefaultTextEncodingName("gbk");
            // setInitialScale takes a percentage, so 300 starts the page at three times its normal
            // size.
            webView.setInitialScale(300);
            webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

            webView.getSettings().setBlockNetworkImage(true);

            webView.getSettings().setBlockNetworkImage(false);
            webView.getSettings().setJavaScriptEnabled(true);

            webView.getSettings().setLoadWithOverviewMode(true);

            webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

            // LOAD_NO_CACHE sends every load to the network, whatever the app cache setting above.
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);

            webView.requestFocusFromTouch();

            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

            webView.loadUrl("https://chat.talk99.cn/chat/chat/p.do?c=CHAT_C_ID&f=CHAT_F_ID&g=CHAT_G_ID&refer=MerchantAPP");
            webView.setWebChromeClient(new ProgressChromeClient());
            webView.setWebViewClient(new UrlWebViewClient());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by PersonalChatActivity when back is pressed. The page only closes through the
     * confirm listener.
     */
    public final void showExitDialog() {
        new DialogBuilder(getActivity())
                .setMessage("是否确定退出？")
                .setOnConfirmListener(new ChatExitConfirmListener(this))
                .show();
    }

    private final class ProgressChromeClient extends WebChromeClient {
        @Override
        public final void onProgressChanged(WebView view, int newProgress) {
            // Example: progress 40 shows the bar at 40, and 100 hides it. A later value below 100,
            // such as a new navigation, shows the bar again.
            progressBar.setProgress(newProgress);
            progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            super.onProgressChanged(view, newProgress);
        }
    }


    private final class UrlWebViewClient extends WebViewClient {
        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Only https links load here; cleartext ones are not followed.
            if (URLUtil.isHttpsUrl(url)) {
                view.loadUrl(url);
            }
            return true;
        }
    }
}
