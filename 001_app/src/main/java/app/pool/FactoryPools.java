/*
 * Builds object pools that fall back to a factory when empty and run a reset hook on release.
 * FactoryPool wraps an inner Pools.Pool: acquire takes a pooled object or creates a new one, and
 * release resets the object and hands it back to the inner pool. Objects that implement Poolable
 * also get their pool state updated, through b(false) on acquire and b(true) on release. newPool
 * uses a reset hook that does nothing, while listPool pools ArrayLists and clears each one on
 * release.
 */
package app.pool;

import android.util.Log;

import androidx.core.util.Pools;

import app.pool.c_2;

import java.util.ArrayList;
import java.util.List;

public abstract class FactoryPools {
    private static final Resetter NO_OP_RESETTER = new Resetter() {
        @Override
        public void reset(Object instance) {
        }
    };

    public interface Factory {
        Object create();
    }

    public interface Poolable {
        c_2 getPoolState();
    }

    public interface Resetter {
        void reset(Object instance);
    }

    private static final class FactoryPool implements Pools.Pool {
        private final Pools.Pool pool;
        private final Factory factory;
        private final Resetter resetter;

        FactoryPool(Pools.Pool pool, Factory factory, Resetter resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public Object acquire() {
            Object created = this.pool.acquire();
            if (created == null) {
                created = this.factory.create();
                // Level 2 is Log.VERBOSE, so the creation message appears only when verbose
                // logging is enabled for the FactoryPools tag.
                if (Log.isLoggable("FactoryPools", 2)) {
                    Log.v("FactoryPools", "Created new " + created.getClass());
                }
            }
            if (created instanceof Poolable) {
                ((Poolable) created).getPoolState().b(false);
            }
            return created;
        }

        @Override
        public boolean release(Object instance) {
            if (instance instanceof Poolable) {
                ((Poolable) instance).getPoolState().b(true);
            }
            // The reset runs before the inner release and regardless of its result, so an object
            // that a full inner pool turns away is still reset and then not kept.
            this.resetter.reset(instance);
            return this.pool.release(instance);
        }
    }

    private static Pools.Pool withNoOpResetter(Pools.Pool pool, Factory factory) {
        return createPool(pool, factory, FactoryPools.noOpResetter());
    }

    private static Pools.Pool createPool(Pools.Pool pool, Factory factory, Resetter resetter) {
        return new FactoryPool(pool, factory, resetter);
    }

    private static Resetter noOpResetter() {
        return FactoryPools.NO_OP_RESETTER;
    }

    public static Pools.Pool newPool(int maxPoolSize, Factory factory) {
        // Pools.SynchronizedPool locks around acquire and release, so one pool can be shared
        // across threads.
        return FactoryPools.withNoOpResetter(new Pools.SynchronizedPool<>(maxPoolSize), factory);
    }

    public static Pools.Pool defaultListPool() {
        // Same as listPool(20), keeping up to 20 idle lists.
        return FactoryPools.listPool(20);
    }

    public static Pools.Pool listPool(int maxPoolSize) {
        return FactoryPools.createPool(new Pools.SynchronizedPool<>(maxPoolSize), new Factory() {
            @Override
            public List create() {
                return new ArrayList<>();
            }
        }, new Resetter() {
            @Override
            public void reset(Object instance) {
                clearList((List) instance);
            }

            public void clearList(List list) {
                list.clear();
            }
        });
    }
}
