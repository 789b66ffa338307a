/*
 * Immutable value holder for one flag, cacheEnabled, which AppDatabaseProvider and
 * StreamRequestProvider pass on to their module methods.
 */
package app.di;

public final class SqlCacheConfig {
   private final boolean cacheEnabled;

   public SqlCacheConfig(boolean cacheEnabled) {
      this.cacheEnabled = cacheEnabled;
   }

   public final boolean getCacheEnabled() {
      return this.cacheEnabled;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SqlCacheConfig)) {
         return false;
      } else {
         SqlCacheConfig config = (SqlCacheConfig)other;
         return this.cacheEnabled == config.cacheEnabled;
      }
   }

   /**
    * Boolean.hashCode gives 1231 for true and 1237 for false, so equal configs get equal hashes,
    * as equals requires.
    */
   public int hashCode() {
      return Boolean.hashCode(this.cacheEnabled);
   }

   public String toString() {
      return "SqlCacheConfig(cacheEnabled=" + this.cacheEnabled + ")";
   }
}
