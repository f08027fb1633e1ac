/*
 * Binds WebActivity's WebView field and routes clicks on the back view to onClick. unbind clears
 * both, and it throws if called a second time.
 */
package com.zaldevex.cleanhelper.activities;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldevex.cleanhelper.R;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  private View commonBackView;

  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    // The back view is needed only for its listener, so no field is assigned; it is kept in
    // commonBackView for unbind.
    view = Utils.findRequiredView(source, R.id.common_back, "method 'onClick'");
    commonBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;

    commonBackView.setOnClickListener(null);
    commonBackView = null;
  }
}
