package com.zendetor.job.base;

import androidx.lifecycle.ViewModel;

/** The view model of screens that call no server. */
public class NormalViewModel extends ViewModel {
}
