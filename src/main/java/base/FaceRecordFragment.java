package base;

/**
 * 描述 : 带 Rx 生命周期的 Fragment，即 {@link gb.FaceRecordFragment}，另一名称。
 */
public abstract class FaceRecordFragment extends gb.FaceRecordFragment {
}
