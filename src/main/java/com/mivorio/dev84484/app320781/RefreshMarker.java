/*
 * Empty marker interface: it declares no methods, so implementing it only tags a type.
 */
package com.mivorio.dev84484.app320781;

public interface RefreshMarker {
}
