/*
 * Eleven style ids written in decimal: 2131361792 is 0x7f0a0000, so they share package byte 0x7f
 * and type byte 0x0a, with entries 0 to 10.
 */
package com.garvidor.didi.psnger.ui;

public final class R$style {
	public static final int CustomWindowTitleBackground = 2131361792;
	public static final int selectorDialog = 2131361794;
	/**
	 * test, 2131361793, is entry 1, between CustomWindowTitleBackground (0) and selectorDialog
	 * (2), though it is listed after both.
	 */
	public static final int test = 2131361793;

	public static final int main_tab_bottom = 2131361795;
	public static final int main_tab_bottom1 = 2131361796;
	public static final int time_progress= 2131361797;
    public static final int animation=2131361798;
    public static final int Transparent=2131361799;
    public static final int InfoPopAnimation=2131361800;
    public static final int Theme_IOSched = 2131361801;
    public static final int umeng_share_update_bottom_btn_style=2131361802;
}
