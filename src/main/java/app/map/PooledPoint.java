/*
 * Mutable 2D point reused through a shared pool of capacity 32.
 */
package app.map;

import pool.ObjectPool;

/**
 * 通过对象池复用的二维坐标点
 *
 */
public final class PooledPoint {

    public static final ObjectPool<PooledPoint> POOL = new ObjectPool<>(32);

    //--------------------------------Properties--------------------------------
    public double x;
    public double y;

    //--------------------------------Methods-----------------------------------
    public static PooledPoint obtain() {
        // When acquire yields null a new point is made; a reused point is zeroed so it never
        // carries old coordinates.
        PooledPoint e = POOL.acquire();
        if (e == null) e = new PooledPoint();
        else {
            e.x = 0.0;
            e.y = 0.0;
        }
        return e;
    }

    /**
     * After this the same object may be handed out again by obtain and reset to zero.
     */
    public final void recycle() {
        POOL.release(this);
    }


    //--------------------------------Funcs-------------------------------------
    public PooledPoint() {
    }

    public PooledPoint(double x, double y) {
        this.x = x;
        this.y = y;
    }

}
