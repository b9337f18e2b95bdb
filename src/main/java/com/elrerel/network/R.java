package com.elrerel.network;

public final class R {
  private R() {
  }
}
