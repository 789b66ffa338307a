/*
 * Broadcast receiver base that injects its dependencies lazily, at the first onReceive, through
 * the Hilt component reached from the receiving Context.
 */
package app.downloads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import de.dradefen.dalletec.downloads.DownloadBroadcastReceiver;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectingBroadcastReceiver extends BroadcastReceiver {
  /**
   * Volatile so the unlocked first check sees a write made by another thread.
   */
  private volatile boolean injected = false;
  private final Object lock = new Object();

  // Injects dependencies once, on the first received broadcast.
  protected void injectIfNeeded(Context context) {
    if(!injected) {
      synchronized(lock) {
        // The second check inside the lock stops racing threads from both injecting; the cast of
        // this to DownloadBroadcastReceiver fails for any other subclass.
        if(!injected) {
          ((DownloadReceiverInjectable)BroadcastReceiverComponentManager.generatedComponent(context)).injectReceiver(((DownloadBroadcastReceiver)UnsafeCasts.unsafeCast(((Object)this))));
          // Set only after injectReceiver returns, so a failed injection is tried again on the
          // next broadcast.
          injected = true;
        }
      }
    }
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    this.injectIfNeeded(context);
  }
}
