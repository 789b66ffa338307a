/*
 * Defines an abstract logging tree and a companion forest that is itself a tree and forwards each
 * info, debug and error call to every tree in its array. The array starts empty, so calls reach no
 * tree until it is replaced.
 */
package logging2

abstract class Logger2 {

    abstract class LogTree {
        abstract fun info(msg: String?, vararg args: Any?)
        abstract fun debug(msg: String?, vararg args: Any?)
        abstract fun error(t: Throwable?)
        abstract fun errorFormat(t: Throwable?, msg: String?, vararg args: Any?)

        private val tag = ThreadLocal<String>()
    }

    /**
     * Forwards every call to all planted trees.
     */
    companion object LogForest : LogTree() {
        override fun info(msg: String?, vararg args: Any?) {
            trees.forEach {
                it.info(msg, *args)
            }
        }

        override fun debug(msg: String?, vararg args: Any?) {
            trees.forEach {
                it.debug(msg, *args)
            }
        }

        override fun error(t: Throwable?) {
            trees.forEach {
                it.error(t)
            }
        }

        override fun errorFormat(t: Throwable?, msg: String?, vararg args: Any?) {
            trees.forEach {
                it.errorFormat(t, msg, *args)
            }
        }

        private val pendingTrees = mutableListOf<LogTree>()
        /**
         * Volatile so a newly assigned array is visible to all threads; each forwarding call
         * iterates whichever array it read, without locking.
         */
        @Volatile private var trees: Array<LogTree> = arrayOf()
    }
}
