/*
 * Ids of four array resources under type byte 0x06, one per line from contact_us at entry 0x00 to
 * minute at 0x03.
 */
package com.garvidor.didi.psnger.ui;

public final class R$array {
       public static final int contact_us=0x7f060000;
       public static final int date=0x7f060001;
       public static final int hour=0x7f060002;
       public static final int minute=0x7f060003;
}
