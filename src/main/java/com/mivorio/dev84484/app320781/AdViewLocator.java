/*
 * Finds an ad view again by id anywhere inside the header, the header itself included.
 */
package com.mivorio.dev84484.app320781;

import android.view.View;

final class AdViewLocator {
    /**
     * The view inside header with that id, or null when there is none.
     */
    static View findView(View header, int id) {
        return header.findViewById(id);
    }
}
