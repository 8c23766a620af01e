/*
 * ViewModel holding a page index and a selected index as LiveData. The constructor seeds both with
 * 0, so observers never see null, and only the selected index has a getter.
 */
package com.caldazo.walkr.view;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class IndexViewModel extends ViewModel {
    private final MutableLiveData<Integer> pageIndex;
    private final MutableLiveData<Integer> selectedIndex;

    public IndexViewModel() {
        pageIndex = new MutableLiveData<>();
        selectedIndex = new MutableLiveData<>();
        selectedIndex.setValue(0);
        pageIndex.setValue(0);
    }

    public final MutableLiveData<Integer> getSelectedIndex() {
        return selectedIndex;
    }
}
