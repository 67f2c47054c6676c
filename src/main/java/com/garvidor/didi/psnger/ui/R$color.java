/*
 * Ids for 25 color resources, all packed as package byte 0x7f, type byte 0x07 and a 16-bit entry
 * index in the low bits. The fields are listed alphabetically, but their indices do not follow
 * that order. Every index from 0x00 to 0x18 appears exactly once, so the 25 values cover that
 * range without a gap or a repeat.
 */
package com.garvidor.didi.psnger.ui;

public final class R$color {
     public static final int black=0x7f070001;
            public static final int blue=0x7f070013;
            public static final int brown=0x7f070008;
            public static final int crimson0=0x7f070005;
            public static final int crimson1=0x7f070004;
            public static final int darkgray=0x7f070010;
            public static final int font_color=0x7f070018;
            public static final int gray=0x7f070002;
            public static final int graywhite=0x7f070006;
            public static final int grey=0x7f07000e;
            public static final int lightgray=0x7f070003;
            public static final int lightorange=0x7f070007;
            public static final int lightred=0x7f07000a;
            public static final int line_color=0x7f070012;
            /**
             * orange holds entry 0x00, the lowest color index, even though it sits midway down the
             * alphabetical list.
             */
            public static final int orange=0x7f070000;
            public static final int oranges=0x7f07000f;
            public static final int red=0x7f070017;
            public static final int timer=0x7f070015;
            public static final int title=0x7f07000b;
            public static final int titlehover=0x7f07000d;
            public static final int transparent_background=0x7f070014;
            public static final int transparent_black=0x7f070016;
            public static final int white=0x7f070011;
            public static final int whitegray=0x7f070009;
            public static final int words=0x7f07000c;
}
