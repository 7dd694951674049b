/*
 * Camera state whose setters keep one step of history in a parent CameraState. Each position,
 * tilt, rotation or offset setter first passes the current value to parent, then stores the new
 * one, so parent always holds the previous value. Only the constructor with true creates a parent,
 * and that parent is built with false, so the chain is one level deep.
 */
package app.map;

import com.amap.api.mapcore.util.e2_2;

/**
 * 地图相机的状态对象
 *
 */
public final class CameraState implements Cloneable {

    //--------------------------------Properties--------------------------------
    // 对象属性
    public String label;
    public final e2_2 buffer;

    // 相机属性
    public boolean locked;                      // 是否锁定
    public boolean dirty;                       // 脏
    public int posX, posY;                      // 相机世界坐标
    public float posZ;                          // 相机缩放层级
    public float tilt;                          // 相机倾斜角度
    public float rotation;                      // 相机旋转角度
    public int mode;                            // 相机变化的模式
    public float zoom;                          // 缩放比例
    public int marginLeft;                      // 左间隔距离
    public int marginRight;                     // 右间隔距离
    public int marginTop;                       // 上间隔距离
    public int marginBottom;                    // 下间隔距离
    public String language;                     // 使用的语言
    public boolean enabled;

    // 前一个相机状态
    public CameraState parent;

    // 相机偏移坐标
    public int offsetX, offsetY;

    //--------------------------------Funcs-------------------------------------
    public CameraState(boolean withParent) {
        language = "zh_cn";
        enabled = false;
        mode = 0;
        offsetX = 0;
        offsetY = 0;
        this.buffer = new e2_2(2);
        this.zoom = 19.0F;
        this.marginBottom = 0;
        this.marginRight = 0;
        this.marginTop = 0;
        this.marginLeft = 0;
        this.posZ = 10.0F;
        this.tilt = 0.0F;
        this.rotation = 0.0F;
        this.posX = 221010267;
        this.posY = 101697799;
        this.dirty = false;
        this.locked = false;
        this.parent = null;
        // The parent starts with the same defaults, then its offset, position, tilt and rotation
        // are set to zero; since it has no parent itself, these setters just assign.
        if (withParent) {
            this.parent = new CameraState(false);
            CameraState e = this.parent;
            e.setOffset(0, 0);
            e.setPosX(0);
            e.setPosY(0);
            e.setPosZ(0.0F);
            e.setTilt(0.0F);
            e.setRotation(0.0F);
        }
    }

    /**
     * Example: with offset (0,0), setOffset(5,7) leaves parent at (0,0); a later setOffset(9,9)
     * moves parent to (5,7). The other setters follow the same pattern.
     */
    public final void setOffset(int x, int y) {
        if (this.parent != null) {
            this.parent.setOffset(this.offsetX, this.offsetY);
        }
        this.offsetX = x;
        this.offsetY = y;
    }

    public final void setTilt(float value) {
        if (this.parent != null) {
            this.parent.setTilt(this.tilt);
        }
        this.tilt = value;
    }

    public final void setRotation(float value) {
        if (this.parent != null) {
            this.parent.setRotation(this.rotation);
        }
        this.rotation = value;
    }

    public final void setPosX(int value) {
        if (this.parent != null) {
            this.parent.setPosX(this.posX);
        }
        this.posX = value;
    }

    public final void setPosY(int value) {
        if (this.parent != null) {
            this.parent.setPosY(this.posY);
        }
        this.posY = value;
    }

    public final void setPosZ(float value) {
        if (this.parent != null) {
            this.parent.setPosZ(this.posZ);
        }
        this.posZ = value;
    }

    @Override
    public final String toString() {
        // The s_c label carries tilt.
        return " s_x: " + this.posX + " s_y: " + this.posY + " s_z: " + this.posZ + " s_c: " + this.tilt + " s_r: "
                + this.rotation;
    }

}
