package com.belvelio.library.mvp.view;

import android.content.Context;

/**
 * The view side of a presenter: a screen, fragment or dialog that gives the presenter its context.
 */
public interface UiView {
    Context getContext();
}
