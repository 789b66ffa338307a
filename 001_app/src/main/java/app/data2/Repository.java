package app.data2;

import Ab.i_2;

import Ra.e_2;

import app.model.ContentEntity;

import java.util.List;

/**
 * fetchAll takes a raw List, so element types are not checked at compile time.
 */
public interface Repository {
    public i_2 getItems();
    public i_2 getErrors();
    public Object fetchAll(List ids, e_2 continuation);
    public Object fetchById(String id, e_2 continuation);
    public Object submit(ContentEntity item, e_2 continuation);
}
