package com.elsadex;

public final class R {
    private R() {}
}
