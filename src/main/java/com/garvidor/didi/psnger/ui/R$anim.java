/*
 * Resource ids for six animations, each packed as package byte 0x7f, type byte 0x04 and a 16-bit
 * entry index running from 0x00 (enter) to 0x05.
 */
package com.garvidor.didi.psnger.ui;

public final class R$anim {
     public static final int enter=0x7f040000;
            public static final int out=0x7f040001;
            public static final int share_dismiss=0x7f040002;
            public static final int share_show=0x7f040003;
            public static final int umeng_share_popup_enter=0x7f040004;
            public static final int umeng_share_popup_exit=0x7f040005;
}
