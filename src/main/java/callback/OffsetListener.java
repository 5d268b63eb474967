/*
 * Single-method callback invoked with a new offset and the maxScroll value.
 */
package callback;

public interface OffsetListener {

    void onOffsetChanged(int offset, int maxScroll);
}
