package com.garvidor.didi.psnger.ui;

public final class R {
}
