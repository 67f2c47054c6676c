/*
 * Three dimension ids under type byte 0x08; the listing order differs from the index order, so
 * bottom_tab_font_size is entry 0x02 while bottom_tab_padding_drawable is 0x00.
 */
package com.garvidor.didi.psnger.ui;

public final class R$dimen{

       public static final int bottom_tab_font_size=0x7f080002;
        public static final int bottom_tab_padding_drawable=0x7f080000;
        public static final int bottom_tab_padding_up=0x7f080001;
            }
