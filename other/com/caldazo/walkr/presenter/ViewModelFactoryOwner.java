package com.caldazo.walkr.presenter;

import androidx.lifecycle.h0_2;

public interface ViewModelFactoryOwner {
    h0_2.b_2 getViewModelFactory();
}
