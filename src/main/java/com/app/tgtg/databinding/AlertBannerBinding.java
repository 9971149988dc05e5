/*
 * Binds the banner's icon, title, subtitle and countdown text by looking them up in the parent
 * that the layout's children are inflated into. The parent also serves as the root that getRoot
 * returns.
 */
package com.app.tgtg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.app.tgtg.R;

/** View binding of layout main_alert_banner (a merge layout, inflated into its AlertBanner). */
public final class AlertBannerBinding implements ViewBinding {
  private final ViewGroup rootView;
  public final ImageView bannerIcon;
  public final TextView bannerTitle;
  public final TextView bannerSubtitle;
  public final TextView bannerCountdown;

  private AlertBannerBinding(ViewGroup rootView) {
    this.rootView = rootView;
    this.bannerIcon = rootView.findViewById(R.id.bannerIcon);
    this.bannerTitle = rootView.findViewById(R.id.bannerTitle);
    this.bannerSubtitle = rootView.findViewById(R.id.bannerSubtitle);
    this.bannerCountdown = rootView.findViewById(R.id.bannerCountdown);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * The parent must be non-null, because a merge layout can only be inflated into an existing
   * group and the lookups run on it. Calling this twice on one parent adds the children a second
   * time.
   */
  public static AlertBannerBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    inflater.inflate(R.layout.main_alert_banner, parent);
    return new AlertBannerBinding(parent);
  }
}
