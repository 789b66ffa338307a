/*
 * Maps entities to and from Firestore DTOs and derives each entity's id.
 */
package app.dto;

import de.dradefen.apps.functionality.firestore.dto.FirestoreItemDto;

public interface DtoConverter<E, D extends FirestoreItemDto> {
    E fromDto(String itemId, D dto);

    String toId(E item);

    D toDto(E item);
}
