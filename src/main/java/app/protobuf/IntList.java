/*
 * Marker interface with no members, implemented by IntArrayList.
 */
package app.protobuf;

public interface IntList {
}
