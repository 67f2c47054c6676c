/*
 * Seven raw resource ids under type byte 0x05, one per line in alphabetical order, from pick3 at
 * entry 0x00 to will3 at 0x06.
 */
package com.garvidor.didi.psnger.ui;

public final class R$raw {
        public static final int pick3=0x7f050000;
        public static final int pressed_down=0x7f050001;
        public static final int pressed_up=0x7f050002;
        public static final int taxi_come_preorder=0x7f050003;
        public static final int voice=0x7f050004;
        public static final int voice_guide=0x7f050005;
        public static final int will3=0x7f050006;
}
