package com.eldero.android.appupdate;

import java.io.File;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Shared callback that forwards to the handler selected by {@code kind}.
 */
public final class EventDispatcher implements ObservableOnSubscribe {
  public final int kind;

  public final Object target;

  public final Object argument;

  public EventDispatcher(Object target, Object argument, int kind) {
    this.kind = kind;
    this.target = target;
    this.argument = argument;

  }

  public EventDispatcher( Object argument, Object target,int kind,int variant) {
    this.kind = kind;
    this.argument = argument;
    this.target = target;

  }

  @Override
  public void subscribe(ObservableEmitter p1) {
    // Only kind 0 (unzipping the downloaded Weex package) is built; the other kinds named
    // handlers that no class has.
    VersionUpdateFragment.unzipAndSubscribe((File) this.target, (String) this.argument, p1);
  }
}
