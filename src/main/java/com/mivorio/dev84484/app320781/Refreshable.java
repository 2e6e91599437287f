/*
 * Marker interface with no methods; implementing it adds no behavior.
 */
package com.mivorio.dev84484.app320781;

public interface Refreshable {

}
