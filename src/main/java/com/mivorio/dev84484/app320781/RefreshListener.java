/*
 * Single-method callback interface whose implementers are invoked through the argument-less
 * onRefresh.
 */
package com.mivorio.dev84484.app320781;

public interface RefreshListener {
    void onRefresh();
}
