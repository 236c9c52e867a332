/*
 * Shows a fixed web form inside a WebView fragment, hiding the activity's action bar while it is
 * open. onCreateView loads the form only when the network is online, keeps link clicks inside the
 * view and hides the spinner once loading completes; otherwise it shows the no-network view.
 * onViewCreated then wires the back button, which relies on onCreateView having already found it.
 */
package com.cysanix;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.elvalio.resume.GlobalTasks;
import com.elvalio.resume.MainActivity;
import com.elvalio.resume.R;

public class GoogleDocsWebview extends Fragment {

    ProgressBar progressBar;
    String url = "https://docs.google.com/forms/d/11zEoWab-7HOQ94YhKeo1hpTjSooOPubTEuJmhPtxvw0/viewform";
    ImageButton back;
    MainActivity main;
    WebView webView;
    String TAG = "GoogleDocsWebview";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View convertView = inflater.inflate(R.layout.google_docs_webview, container, false);
        main = (MainActivity) getActivity();

        main.getSupportActionBar().hide();

        webView = (WebView) convertView.findViewById(R.id.google_docs_webview);
        back = (ImageButton)convertView.findViewById(R.id.btn_prev);

        // JavaScript is turned on for every page this view loads, including links followed from
        // the form.
        webView.getSettings().setJavaScriptEnabled(true);
        if(GlobalTasks.isNetworkOnline(main)) {
            webView.loadUrl(url);

            // Loading each clicked link in this same view keeps navigation inside the fragment
            // instead of handing it to another app.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return false;
                }
            });

            progressBar = (ProgressBar) convertView.findViewById(R.id.loading_progress);

            webView.setWebChromeClient(new WebChromeClient() {

                @Override
                public void onProgressChanged(WebView view, int newProgress) {

                    // Progress runs from 0 to 100; the spinner is hidden only at 100, so a page
                    // that never finishes leaves it showing.
                    if (newProgress == 100) {
                        progressBar.setVisibility(View.GONE);
                        Log.d(TAG, "WebView done");
                    }
                }
            });
        }else {
            convertView.findViewById(R.id.no_network).setVisibility(View.VISIBLE);
            progressBar = (ProgressBar) convertView.findViewById(R.id.loading_progress);
            progressBar.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back defers to the activity, so the fragment leaves the same way as with the
                // system back key.
                main.onBackPressed();
            }
        });
    }
}
