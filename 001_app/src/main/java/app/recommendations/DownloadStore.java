package app.recommendations;

import app.common.Store;

import reactive.Single;

/**
 * getItems returns an untyped Single; deleteAll returns nothing.
 */
public interface DownloadStore extends Store {
   Single getItems();

   void deleteAll();
}
