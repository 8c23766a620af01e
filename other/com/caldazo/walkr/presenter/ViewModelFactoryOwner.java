/*
 * Lets an object hand out the ViewModelProvider.Factory that builds ViewModel instances.
 */
package com.caldazo.walkr.presenter;

import androidx.lifecycle.ViewModelProvider;

public interface ViewModelFactoryOwner {
    ViewModelProvider.Factory getViewModelFactory();
}
