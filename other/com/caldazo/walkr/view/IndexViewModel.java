package com.caldazo.walkr.view;

import androidx.lifecycle.g0_2;
import androidx.lifecycle.t_2;

public final class IndexViewModel extends g0_2 {
    /**
     * pageIndex is private with no getter. Only selectedIndex can be reached from outside.
     */
    private final t_2<Integer> pageIndex;
    private final t_2<Integer> selectedIndex;

    public IndexViewModel() {
        t_2<Integer> value = new t_2<>();
        pageIndex = value;
        t_2<Integer> value2 = new t_2<>();
        selectedIndex = value2;
        value2.k(Integer.valueOf(0));
        value.k(Integer.valueOf(0));
    }

    public final t_2<Integer> getSelectedIndex() {
        return selectedIndex;
    }
}
