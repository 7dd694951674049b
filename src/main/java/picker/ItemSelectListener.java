/*
 * Callback a wheel picker calls with the index of the item the user settled on.
 */
package picker;

/**
 * 描述 : 滚轮选项选中回调，position 为选中项的下标。
 */
public interface ItemSelectListener {
    void onPositionPicked(int position);
}
