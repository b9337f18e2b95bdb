package com.elrerel.base;

public final class R {

    private R() {
    }

}
