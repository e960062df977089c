// Plain stand-in for the ad service's full-screen ad: a load completes on the main thread after
// loadAd returns, with no network, and show uses the loaded ad up without drawing anything.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
  private final Handler handler = new Handler(Looper.getMainLooper());
  private AdListener listener;
  private boolean loaded;

  public InterstitialAd(Context context) {}

  public void setAdUnitId(String adUnitId) {}

  public void setAdListener(AdListener listener) {
    this.listener = listener;
  }

  public void loadAd(AdRequest request) {
    handler.post(new Runnable() {
      public void run() {
        loaded = true;
        if (listener != null) {
          listener.onAdLoaded();
        }
      }
    });
  }

  public boolean isLoaded() {
    return loaded;
  }

  public void show() {
    loaded = false;
  }
}
