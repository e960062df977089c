// Plain stand-in for the ad service's listener: callbacks do nothing unless overridden.
package com.google.android.gms.ads;

public abstract class AdListener {
  public void onAdLoaded() {}
}
