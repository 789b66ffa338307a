/*
 * Declares the data contract: two Flow streams for items and errors, plus three Kotlin
 * suspend-style fetch and submit operations that each take a Continuation.
 */
package app.data2;

import kotlinx.coroutines.flow.Flow;

import kotlin.coroutines.Continuation;

import app.auth.model.ContentEntity;

import java.util.List;

public interface Repository {
    public Flow getItems();
    public Flow getErrors();
    public Object fetchAll(List ids, Continuation continuation);
    public Object fetchById(String id, Continuation continuation);
    public Object submit(ContentEntity item, Continuation continuation);
}
