/*
 * Singleton whose class initializer creates INSTANCE and a shared ObjectPool constructed with 10.
 */
package systeminfo;

import app.pool.ObjectPool;

public final class PowerDefaults {
    public static final ObjectPool POOL_SIZE;
    public static final PowerDefaults INSTANCE;

    static {
        INSTANCE = new PowerDefaults();
        POOL_SIZE = new ObjectPool(10);
    }
}
