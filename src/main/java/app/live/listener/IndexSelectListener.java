/*
 * One-method listener that reports a selected position as an index.
 */
package app.live.listener;

/**
 * 下标选中监听
 */
public interface IndexSelectListener {
    void onItemSelected(int currentIndex);
}
