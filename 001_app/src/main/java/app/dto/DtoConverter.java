package app.dto;

import de.dradefen.apps.functionality.firestore.dto.FirestoreItemDto;

/**
 * Maps between stored Firestore items and app objects, keyed by item id.
 */
public abstract class DtoConverter {
    public abstract Object fromDto(String itemId, FirestoreItemDto dto);

    public abstract String toId(Object item);

    public abstract FirestoreItemDto toDto(Object item);
}
