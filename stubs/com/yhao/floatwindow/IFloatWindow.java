// Stand-in for the yhao FloatWindow library: one floating window, found by its tag.
package com.yhao.floatwindow;

import android.view.View;

public interface IFloatWindow {
    void show();

    void hide();

    View getView();
}
