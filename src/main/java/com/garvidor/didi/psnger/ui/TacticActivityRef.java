package com.garvidor.didi.psnger.ui;

/**
 * 持有TaxiTacticActivity的引用
 *
 */
final class TacticActivityRef {
    /**
     * Only holds the activity. It adds no behaviour of its own.
     */
    final TaxiTacticActivity activity;

    TacticActivityRef(TaxiTacticActivity activity){
        this.activity = activity;
    }
}
