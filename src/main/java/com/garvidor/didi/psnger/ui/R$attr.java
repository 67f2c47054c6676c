/*
 * Declares no attribute ids, so there is nothing here to reference.
 */
package com.garvidor.didi.psnger.ui;

public final class R$attr {
        }
